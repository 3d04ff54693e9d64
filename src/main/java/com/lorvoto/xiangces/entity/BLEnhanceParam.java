/*
 * Parcelable marker for the mask screen that writes and reads no data. The picture travels in the
 * static bitmap field instead: the caller sets it before launching and reads it back after an OK
 * result, so only one edit at a time can use it.
 */
package com.lorvoto.xiangces.entity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 马赛克页的参数；图片放在静态字段 bitmap 中，进出马赛克页都经过它
 */
public class BLEnhanceParam implements Parcelable {
    public static Bitmap bitmap;

    public BLEnhanceParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<BLEnhanceParam> CREATOR = new Creator<BLEnhanceParam>() {
        @Override
        public BLEnhanceParam createFromParcel(Parcel in) {
            return new BLEnhanceParam();
        }

        @Override
        public BLEnhanceParam[] newArray(int size) {
            return new BLEnhanceParam[size];
        }
    };
}
