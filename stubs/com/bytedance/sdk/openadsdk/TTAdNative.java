// Stand-in for the Pangle ad SDK's TTAdNative: ad load requests and their listeners.
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
    void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout);

    void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener);

    interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }
}
