// Replacement for PictureSelector's OnResultCallbackListener: receives the chosen media.
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
