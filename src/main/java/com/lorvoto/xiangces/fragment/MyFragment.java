/*
 * Settings tab. init reads a boolean stored under key "isshow" in the "xcmm" preferences file,
 * with a default of true, shows the matching switch icon, and routes every row's clicks to the
 * single onClick. The switch row flips isShow, the icon and the stored value together, so all
 * three stay in step. The other rows open MiMaActivity, feedback, about, and the two
 * PrivacyActivity documents.
 */
package com.lorvoto.xiangces.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.lorvoto.xiangces.R;
import com.lorvoto.xiangces.activty.AboutActivity;
import com.lorvoto.xiangces.activty.FeedbackActivity;
import com.lorvoto.xiangces.activty.MiMaActivity;
import com.lorvoto.xiangces.activty.PrivacyActivity;
import com.lorvoto.xiangces.base.BaseFragment;

public class MyFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.my_kg)
    ImageView my_kg;
    @BindView(R.id.my_upmima)
    View my_upmima;
    @BindView(R.id.my_jianyi)
    View my_jianyi;
    @BindView(R.id.my_guanyu)
    View my_guanyu;
    @BindView(R.id.my_yinsi)
    View my_yinsi;
    @BindView(R.id.my_xieyi)
    View my_xieyi;

    /**
     * Assigned in init; onClick relies on init having run before any click arrives.
     */
    SharedPreferences sharedPreferences;
    //开关状态，保存在 isshow 中
    boolean isShow;
    @Override
    protected int getLayoutId() {
        return R.layout.my_fragment;
    }

    @Override
    protected void init() {
        topBar.setTitle("我的");
        sharedPreferences = getActivity().getSharedPreferences("xcmm", Context.MODE_PRIVATE);

        my_kg.setOnClickListener(this);
        my_upmima.setOnClickListener(this);
        my_jianyi.setOnClickListener(this);
        my_guanyu.setOnClickListener(this);
        my_yinsi.setOnClickListener(this);
        my_xieyi.setOnClickListener(this);

        // A missing key counts as on, so a fresh install shows the my_mm_k icon.
        isShow = sharedPreferences.getBoolean("isshow", true);
        if (isShow) {
            my_kg.setImageResource(R.mipmap.my_mm_k);
        }else{
            my_kg.setImageResource(R.mipmap.my_mm_g);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Switching on view ids requires the R ids to be compile-time constants.
        switch (view.getId()) {
            case R.id.my_kg:
                if (isShow) {
                    //之前为开，切换为关
                    my_kg.setImageResource(R.mipmap.my_mm_g);
                    isShow = false;
                    // commit writes synchronously, so the stored value is saved before the click
                    // handler returns.
                    sharedPreferences.edit().putBoolean("isshow", false).commit();
                } else {
                    //之前为关，切换为开
                    my_kg.setImageResource(R.mipmap.my_mm_k);
                    isShow = true;
                    sharedPreferences.edit().putBoolean("isshow", true).commit();
                }
                break;
            case R.id.my_upmima:
                //修改密码
                intent = new Intent(getActivity(), MiMaActivity.class);
                // Passes type "up" as a string extra for MiMaActivity to read.
                intent.putExtra("type", "up");
                startActivity(intent);
                break;
            case R.id.my_jianyi:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.my_guanyu:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.my_yinsi:
                // Both document rows use the same PrivacyActivity entry and pick the document by
                // the constant passed.
                PrivacyActivity.showRule(getActivity(), PrivacyActivity.ShowPolicy);
                break;
            case R.id.my_xieyi:
                PrivacyActivity.showRule(getActivity(), PrivacyActivity.ShowUserAgreement);
                break;
        }
    }
}
