// Stand-in for the Pangle ad SDK's TTAdConfig: the settings passed to init; the stand-in
// serves no ads, so the app id is accepted and not kept.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
