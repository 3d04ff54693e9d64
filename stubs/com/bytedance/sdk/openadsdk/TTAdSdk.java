// Stand-in for the Pangle ad SDK's entry point: init always succeeds, and every ad load
// answers "no fill" through its error callback, synchronously.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static boolean initDone;

    // The single manager; its TTAdNative reports no fill for every request.
    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative() {
                @Override
                public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
                    // Fails inside the call itself; the real SDK answers later, after fetching.
                    listener.onError(20001, "no fill");
                }

                @Override
                public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
                    listener.onError(20001, "no fill");
                }
            };
        }
    };

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        initDone = true;
        if (callback != null) {
            callback.success();
        }
    }

    public static boolean isInitSuccess() {
        return initDone;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
