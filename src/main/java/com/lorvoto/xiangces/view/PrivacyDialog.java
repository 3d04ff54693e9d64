/*
 * Consent dialog governed by the "agreed" flag in the "privacy" preferences. showPrivacy shows it
 * only while the flag is unset and returns whether it did. The dialog cannot be cancelled by back
 * or by taps outside, so the user must pick a button. Agree stores the flag before notifying the
 * listener; disagree only notifies it.
 */
package com.lorvoto.xiangces.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.lorvoto.xiangces.R;
import com.lorvoto.xiangces.activty.PrivacyActivity;

/**
 * 首次使用时的隐私协议弹窗；同意过一次后不再显示
 */
public class PrivacyDialog extends Dialog {

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    private PrivacyDialog(Activity activity, OnClickBottomListener listener) {
        super(activity);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
        SharedPreferences sharedPreferences = activity.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        // The policy and agreement links open the rule screen without closing the dialog.
        findViewById(R.id.privacy_policy).setOnClickListener(v -> PrivacyActivity.showRule(activity, PrivacyActivity.ShowPolicy));
        findViewById(R.id.privacy_agreement).setOnClickListener(v -> PrivacyActivity.showRule(activity, PrivacyActivity.ShowUserAgreement));
        findViewById(R.id.privacy_agree).setOnClickListener(v -> {
            // commit writes synchronously, so the flag is stored before the listener runs and any
            // later showPrivacy call returns false.
            sharedPreferences.edit().putBoolean("agreed", true).commit();
            dismiss();
            listener.onPositiveClick();
        });
        findViewById(R.id.privacy_disagree).setOnClickListener(v -> {
            dismiss();
            listener.onNegtiveClick();
        });
    }

    /**
     * 已同意过时返回 false 且不显示；否则显示弹窗并返回 true
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        if (activity.getSharedPreferences("privacy", Context.MODE_PRIVATE).getBoolean("agreed", false)) {
            return false;
        }
        new PrivacyDialog(activity, listener).show();
        return true;
    }
}
