/*
 * Opens a URL passed as an intent extra in a ProgressWebView under a titled top bar; the two
 * showUrl helpers build that intent, with or without a title.
 */
package com.lorvoto.xiangces.activty;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.lorvoto.xiangces.R;
import com.lorvoto.xiangces.base.BaseActivity;
import com.lorvoto.xiangces.view.ProgressWebView;

/**
 *
 * @Description 网页详情
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;

    public static void showUrl(Context context,String url){
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void showUrl(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.web_ui;
    }

    @Override
    protected void init() {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // An empty or missing url closes the screen right away, and the return keeps init from
        // touching the views or loading anything.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        // Either showUrl overload works here: the one without a title leaves the extra null, which
        // falls back to 详情.
        if (title==null||title.isEmpty()) {
            title = "详情";
        }
        topBar.setTitle(title);
        // The left button only finishes this activity; it does not step back through the page's
        // own history.
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> {
            finish();
        });
        webView.loadUrl(url);
    }
}
