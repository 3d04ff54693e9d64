/*
 * Full-screen preview of one image. previewImg starts this screen with the path in the "path"
 * extra, and init reads it back and loads it through the shared Glide engine, under a title bar
 * whose back button finishes the screen.
 */
package com.lorvoto.xiangces.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.lorvoto.xiangces.R;
import com.lorvoto.xiangces.base.BaseActivity;
import com.lorvoto.xiangces.util.GlideEngine;

/**
 * 图片预览
 */
public class PreviewActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.img)
    ImageView img;

    /**
     * Starting the screen through this method keeps the extra key the same as the one init reads.
     */
    public static void previewImg(Context context, String path) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_preview;
    }

    @Override
    protected void init() {
        topBar.setTitle("预览");
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> finish());
        GlideEngine.createGlideEngine().loadImage(this, getIntent().getStringExtra("path"), img);
    }
}
