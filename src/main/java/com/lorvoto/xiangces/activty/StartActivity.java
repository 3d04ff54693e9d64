/*
 * Entry screen that hands over to LauncherActivity, possibly after a privacy dialog, and finishes
 * itself on every path.
 */
package com.lorvoto.xiangces.activty;

import android.content.Intent;

import com.lorvoto.xiangces.R;
import com.lorvoto.xiangces.base.BaseActivity;
import com.lorvoto.xiangces.view.PrivacyDialog;

/**
 * 启动页面，用于检测首次使用显示权限协议
 */
public class StartActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void init() {
        // A false return from showPrivacy means no answer is awaited, and the launcher opens at
        // once. Otherwise the listener decides, and a negative click closes the app screen without
        // opening the launcher.
        if(!PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                startActivity(new Intent(StartActivity.this,LauncherActivity.class));
                finish();
            }

            @Override
            public void onNegtiveClick() {
                finish();
            }
        })){
            startActivity(new Intent(StartActivity.this,LauncherActivity.class));
            finish();
        }
    }
}
