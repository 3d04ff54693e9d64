/*
 * Shows a title bar whose back button finishes the screen, and a text of the app name and the
 * company name from string resources, one per line.
 */
package com.lorvoto.xiangces.activty;

import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.lorvoto.xiangces.R;
import com.lorvoto.xiangces.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("关于我们");
        topBar.addLeftImageButton(R.mipmap.login_backicon, R.id.topbar_right_btn).setOnClickListener(v -> finish());
        TextView about = findViewById(R.id.about_text);
        about.setText(getString(R.string.app_name) + "\n" + getString(R.string.companyname));
    }
}
