// Replacement for PictureSelector 2.x's PictureSelectionModel: collects the request options and
// starts PictureRequestActivity, which answers the listener.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

public class PictureSelectionModel {
    // The listener of the request in progress; PictureRequestActivity answers and clears it.
    static OnResultCallbackListener<LocalMedia> listener;

    private final Activity activity;
    private final boolean camera;
    private final int mimeType;
    private int max = 9;
    private int min = 0;

    PictureSelectionModel(Activity activity, boolean camera, int mimeType) {
        this.activity = activity;
        this.camera = camera;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        this.max = max;
        return this;
    }

    public PictureSelectionModel minSelectNum(int min) {
        this.min = min;
        return this;
    }

    // The system's picker and camera draw their own previews: the engine is not used.
    public PictureSelectionModel imageEngine(ImageEngine engine) {
        return this;
    }

    /**
     * Also ignored; PictureSelector uses the engine to draw its own grid.
     */
    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        PictureSelectionModel.listener = listener;
        Intent intent = new Intent(activity, PictureRequestActivity.class);
        intent.putExtra(PictureRequestActivity.EXTRA_CAMERA, camera);
        intent.putExtra(PictureRequestActivity.EXTRA_MIME_TYPE, mimeType);
        intent.putExtra(PictureRequestActivity.EXTRA_MAX, max);
        intent.putExtra(PictureRequestActivity.EXTRA_MIN, min);
        activity.startActivity(intent);
    }
}
