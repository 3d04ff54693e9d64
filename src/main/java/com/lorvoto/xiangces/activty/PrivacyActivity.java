/*
 * Shows one of three bundled HTML documents in a WebView, chosen by an int extra that showRule
 * puts in the launching intent. After each page finishes loading, the company name and app name
 * string resources are passed into the page through JavaScript calls. The top bar title matches
 * the chosen document, and its left button closes the screen.
 */
package com.lorvoto.xiangces.activty;

import android.content.Context;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.lorvoto.xiangces.R;
import com.lorvoto.xiangces.base.BaseActivity;

/**
 * @Description 隐私政策
 */
public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Values for the type extra. showRule accepts any int, and init treats every value other than
     * ShowPolicy and VIPRULE as the user agreement.
     */
    public static final int ShowPolicy=0;
    public static final int ShowUserAgreement=1;
    public static final int VIPRULE=2;

    public static void showRule(Context ctx, int type){
        Intent intent=new Intent(ctx,PrivacyActivity.class);
        intent.putExtra("type",type);
        ctx.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void init() {
        // A missing extra falls back to 0, so starting this screen without showRule shows the
        // privacy policy.
        int type=getIntent().getIntExtra("type",0);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs in onPageFinished so the page's own scripts are loaded when setCompany and
                // textModify are called. Both returned values are ignored.
                webView.evaluateJavascript("setCompany('"+getString(R.string.companyname)+"')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
                webView.evaluateJavascript("textModify('"+getString(R.string.app_name)+"')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        });
        if (type == ShowPolicy) {//隐私政策
            topBar.setTitle("隐私政策");
            webView.loadUrl("file:///android_asset/privacy_policy.html");


        } else if(type==VIPRULE){
            topBar.setTitle("购买须知");
            webView.loadUrl("file:///android_asset/vip.html");
        }else { //用户协议
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");

        }
        topBar.addLeftImageButton(R.mipmap.login_backicon, R.id.topbar_right_btn).setOnClickListener(v -> finish());
    }

}
