/*
 * Runs the launch screen: it fetches ad settings from the server, decides from them whether ads
 * are off for this build's channel, then either shows a full-screen splash ad or goes straight to
 * MainActivity. Control runs init → initAdConfig (up to three requests) → showMain (one-second
 * delay) → ad SDK setup → loadSplashAd. SDK init failure, load error, timeout, skip and the end of
 * the ad each call goToMainActivity. State is shared through static fields of AdConfig, chiefly
 * adDisable, which the config reply writes and showMain and the splash callback read.
 */
package com.lorvoto.xiangces.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.lorvoto.xiangces.MainActivity;
import com.lorvoto.xiangces.R;
import com.lorvoto.xiangces.ad.AdConfig;
import com.lorvoto.xiangces.ad.TTAdManagerHolder;
import com.lorvoto.xiangces.base.BaseActivity;
import com.lorvoto.xiangces.entity.AdConfigModel;
import com.lorvoto.xiangces.entity.ApiConfig;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

/**
 * 启动页
 */
public class LauncherActivity extends BaseActivity  {
    // 配置请求次数
    private int loadCount = 1;

    /**
     * Bound from R.id.splash_container by LauncherActivity_ViewBinding; the splash ad view is
     * placed here, and it is null-checked before each use.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    private TTAdNative mTTAdNative;

    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;

    /**
     * requestWindowFeature only takes effect before a content view is set, so the no-title and
     * full-screen window settings come ahead of super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_launcher;
    }


    protected void init() {
        // When the launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the page closes at once,
        // with no config request, delay or ad.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;//结束本页面
        }
        // The static ad counters on AdConfig are zeroed so each pass through this page starts them
        // from 0.
        AdConfig.showVideoCount = 0;
        AdConfig.showDialogAdCount = 0;

        initAdConfig();
    }

    /**
     * Sets up analytics with the key from ApiConfig and this build's channel string, with
     * automatic page tracking; showMain calls it only on the ads-enabled branch.
     */
    private void initUmeng() {
        UMConfigure.init(this, ApiConfig.UmengId,
                getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public void finish() {
        super.finish();
        // goToMainActivity and the early close in init both go through finish, so the zero
        // animations remove the exit transition on both paths.
        overridePendingTransition(0, 0); //去除activity跳转时的过渡效果
    }

    private void showMain() {
        new Handler().postDelayed(() -> {
            // adDisable holds the config reply's decision, or its earlier value if every request
            // failed; when true the ad SDK is never touched and the app moves on after the delay.
            if (!AdConfig.adDisable) {
                // 初始化友盟
                initUmeng();
                Log.i("广告TAG", "开始初始化");
                // If the ad SDK is already initialised in this process, the init call is skipped
                // and the splash ad loads directly.
                if (TTAdSdk.isInitSuccess()) {
                    Log.i("广告TAG", "初始化成功1");
                    loadSplashAd();
                } else {
                    TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            Log.i("广告TAG", "初始化成功");
                            loadSplashAd();
                        }

                        @Override
                        public void fail(int i, String s) {
                            Log.i("广告TAG", "初始化失败");
                            // Setting the static flag on init failure lets other code reading
                            // AdConfig.adDisable in this process see ads as off.
                            AdConfig.adDisable = true;
                            goToMainActivity();
                        }
                    });
                }

            } else {
                goToMainActivity();
            }
        }, 1000);
    }


    private void queryAdMethod() {
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", "com.lorvoto.xiangces")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        if (adConfigModel.getCode() == 200) {
                            Map<String, String> obj = adConfigModel.getObj();
                            if (obj != null) {
                                AdConfig.setAdAppId(obj.get("appName"));
                                AdConfig.setSplashCodeId(obj.get("huawei"));
                                AdConfig.setVideoCodeId(obj.get("vivo"));
                                AdConfig.setDialogCodeId(obj.get("xiaomi"));
                                AdConfig.setBannerCodeId(obj.get("oppo"));
                                String channel = getString(R.string.channel);
                                if (adConfigModel.getCloseAd() == -1){
                                    AdConfig.adDisable = "1.8".equalsIgnoreCase(obj.get(channel));
                                }else {
                                    if ("huawei".equals(channel) || "vivo".equals(channel)){
                                        AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                                    }else {
                                        AdConfig.adDisable = "1.8".equalsIgnoreCase(obj.get(channel));
                                    }
                                }
                                if (TextUtils.isEmpty(AdConfig.getAdAppId())){
                                    AdConfig.adDisable = true;
                                }
                            }
                        } else {
                            AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                        }

                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount += 1;
                            queryAdMethod();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Posts the config query keyed by the current AdConfig app id, sets AdConfig.adDisable from
     * the reply, then calls showMain; RxLife.toMain delivers results on the main thread and ties
     * the subscription to this activity.
     */
    private void initAdConfig() {
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", AdConfig.getAdAppId())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        // With code 200 and a map, closeAd of -1 lets the map entry named after
                        // this build's channel decide (ads off only when it equals "1.8", case
                        // ignored); any other closeAd makes the two channels checked below use
                        // closeAd == 1, while other channels again use their map entry. Example:
                        // channel "abc", closeAd 0, no "abc" key → get returns null,
                        // equalsIgnoreCase(null) is false, so ads stay on.
                        if (adConfigModel.getCode() == 200) {
                            Map<String, String> obj = adConfigModel.getObj();
                            // A 200 reply with a null map leaves adDisable unchanged; showMain
                            // still runs.
                            if (obj != null) {
                                String channel = getString(R.string.channel);
                                if (adConfigModel.getCloseAd() == -1){
                                    AdConfig.adDisable = "1.8".equalsIgnoreCase(obj.get(channel));
                                }else {
                                    if ("huawei".equals(channel) || "vivo".equals(channel)){
                                        AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                                    }else {
                                        AdConfig.adDisable = "1.8".equalsIgnoreCase(obj.get(channel));
                                    }
                                }
                            }
                        } else {
                            // Any code other than 200 uses closeAd alone: 1 turns ads off, any
                            // other value turns them on.
                            AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                        }
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // loadCount starts at 1 and survives retries: first failure 1→2 and retry,
                        // second 2→3 and retry, third sees 3 > 2 and goes on to showMain, so at
                        // most three requests are made.
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount += 1;
                            initAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        //创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setImageAcceptedSize(1080, 1920)
                .build();

        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // loadSplashAd gives the SDK AD_TIME_OUT (3000 ms) as its load timeout; a load error
            // and a timeout both drop the ad and open the main page.
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The ad is shown only if the SDK produced a view, the container is still bound
                // and the activity is not closing; otherwise the main page opens at once.
                if (view != null && mSplashContainer != null && !isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);

                    // With ads flagged off, the container and the splash view are made
                    // non-clickable and disabled, so they do not handle taps on the shown ad.
                    if (AdConfig.adDisable){
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                } else {
                    goToMainActivity();
                }


                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    // Clicks and impressions are only logged; skip and time-over below are the
                    // events that leave the page.
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        goToMainActivity();
                    }
                });
                // The download listener is attached only for download-type ads; its callbacks take
                // no action apart from setting hasShow on the first progress report.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    private void goToMainActivity() {
        // Starts MainActivity from mContext, then finishes this page so Back from the main page
        // does not return to the splash.
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The splash view is detached before super.onDestroy; the null check covers a container
        // that was never bound or already cleared.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }

}
