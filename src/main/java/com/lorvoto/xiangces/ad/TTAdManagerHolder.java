/*
 * Thin access to the ad SDK: init builds a config from AdConfig's app id and starts the SDK with
 * the application, reporting to the callback, while get returns the SDK's manager.
 */
package com.lorvoto.xiangces.ad;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lorvoto.xiangces.App;

/**
 * 广告 SDK 的初始化入口
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.InitCallback callback) {
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(AdConfig.getAdAppId())
                .build();
        TTAdSdk.init(App.getInstance(), config, callback);
    }
}
