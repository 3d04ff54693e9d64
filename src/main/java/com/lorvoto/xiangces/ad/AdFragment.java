/*
 * Base for fragments that run a full-screen video ad before going on. showVideoAdDelay loads an ad
 * for the video slot and calls fragmentAdClose when the ad is closed or fails to load, or at once
 * when ads are disabled. Subclasses put their next step in fragmentAdClose, so that step runs
 * whichever way the ad flow ends.
 */
package com.lorvoto.xiangces.ad;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.lorvoto.xiangces.base.BaseFragment;

/**
 * 带全屏视频广告的 Fragment：广告关闭或加载失败后回调 fragmentAdClose
 */
public abstract class AdFragment extends BaseFragment {

    protected abstract void fragmentAdClose();

    protected abstract void fragmentAdDialogClose();

    protected void showVideoAdDelay() {
        // With ads off, no request is made and the next step runs synchronously, before this
        // method returns.
        if (AdConfig.adDisable) {
            fragmentAdClose();
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getVideoCodeId())
                .build();
        TTAdManagerHolder.get().createAdNative(getActivity()).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error, such as no ad being available, still moves the flow on instead of
                // leaving the user waiting.
                fragmentAdClose();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        fragmentAdClose();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // Counted when showing starts, not when the video completes or is skipped.
                AdConfig.showVideoCount++;
                ad.showFullScreenVideoAd(getActivity());
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }
}
