/*
 * Serializable argument for the beautify screen that carries image paths and a replace flag.
 * startActivity puts it under KEY, which BLBeautifyImageActivity reads back.
 */
package com.lorvoto.xiangces.entity;

import android.app.Activity;
import android.content.Intent;

import com.lorvoto.xiangces.activty.BLBeautifyImageActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 美化页的参数：图片路径，以及保存时是否覆盖原文件
 */
public class BLBeautifyParam implements Serializable {
    public static final String KEY = "beautify_param";
    /**
     * Must hold at least one path; the beautify screen reads only index 0.
     */
    private final ArrayList<String> images;
    private final boolean replace;

    /**
     * Defaults to replace false, so saving creates a new album file instead of overwriting the
     * source.
     */
    public BLBeautifyParam(ArrayList<String> images) {
        this(images, false);
    }

    public BLBeautifyParam(ArrayList<String> images, boolean replace) {
        this.images = images;
        this.replace = replace;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public boolean isReplace() {
        return replace;
    }

    public static void startActivity(Activity activity, BLBeautifyParam param) {
        Intent intent = new Intent(activity, BLBeautifyImageActivity.class);
        intent.putExtra(KEY, param);
        activity.startActivity(intent);
    }
}
