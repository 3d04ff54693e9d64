// Stand-in for the Pangle ad SDK's TTAdConstant: the one constant the app reads.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
