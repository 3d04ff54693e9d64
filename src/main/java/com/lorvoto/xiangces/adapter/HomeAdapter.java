/*
 * Binds album files to a grid of item_home cells. Each file's path is loaded into the cell's image
 * view through the shared Glide engine, and the list given to the constructor is the adapter's
 * data.
 */
package com.lorvoto.xiangces.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvoto.xiangces.R;
import com.lorvoto.xiangces.util.GlideEngine;

import java.io.File;
import java.util.List;

/**
 * 相册网格：每个文件显示一张缩略图
 */
public class HomeAdapter extends BaseQuickAdapter<File, BaseViewHolder> {

    public HomeAdapter(List<File> data) {
        super(R.layout.item_home, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, File item) {
        GlideEngine.createGlideEngine().loadImage(getContext(), item.getPath(), holder.getView(R.id.img));
    }
}
