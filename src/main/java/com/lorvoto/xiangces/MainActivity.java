/*
 * Hosts three tabs and shows one fragment at a time in the container. A tab click looks up the
 * index of the tapped view, and switchTab marks only that tab selected and swaps in a new
 * fragment. Once the first tab is shown, the password screen opens on top unless the stored
 * "isshow" flag is false; the flag defaults to true.
 */
package com.lorvoto.xiangces;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorvoto.xiangces.activty.MiMaActivity;
import com.lorvoto.xiangces.base.BaseActivity;
import com.lorvoto.xiangces.fragment.HouseFragment;
import com.lorvoto.xiangces.fragment.MeihuaFragment;
import com.lorvoto.xiangces.fragment.MyFragment;

/**
 * 主页面：相册、美化、我的三个标签
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private TextView[] tabs;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        tabs = new TextView[]{findViewById(R.id.tab_house), findViewById(R.id.tab_meihua), findViewById(R.id.tab_my)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        switchTab(0);
        // 我的 页的密码开关打开时，先进入密码页
        if (getSharedPreferences("xcmm", Context.MODE_PRIVATE).getBoolean("isshow", true)) {
            startActivity(new Intent(this, MiMaActivity.class));
        }
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) {
                switchTab(i);
            }
        }
    }

    private void switchTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        // Index 0 gives HouseFragment, 1 gives MeihuaFragment and any other value gives
        // MyFragment; a new instance is built on every switch, so a tab's fragment state is not
        // kept when the user leaves it.
        Fragment fragment = index == 0 ? new HouseFragment() : index == 1 ? new MeihuaFragment() : new MyFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
    }
}
