// Replacement for PictureSelector's ImageEngine: the app's image loader (kept, never called here).
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
