// Replacement for beautifylib's BLToolBarActivity: a toolbar above the subclass's content
// layout, plus the template methods the subclass fills in.
package com.yyx.beautifylib.ui.activity.base;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public abstract class BLToolBarActivity extends AppCompatActivity {
    protected Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        mToolbar = new Toolbar(this);
        mToolbar.setBackgroundColor(0xFF1E90FF);
        mToolbar.setTitleTextColor(Color.WHITE);
        root.addView(mToolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight()));

        View content = getLayoutInflater().inflate(getContentLayoutId(), root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        customToolBarStyle();
        initView();
        setListener();
        otherLogic();
    }

    // The theme's actionBarSize, or 56dp when the theme has none.
    private int toolbarHeight() {
        TypedValue value = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());
        }
        return Math.round(56 * getResources().getDisplayMetrics().density);
    }

    protected abstract int getContentLayoutId();

    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void otherLogic();

    protected abstract void customToolBarStyle();
}
