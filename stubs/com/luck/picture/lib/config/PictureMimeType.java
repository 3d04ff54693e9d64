// Replacement for PictureSelector's PictureMimeType: which kind of media to capture or pick.
package com.luck.picture.lib.config;

public class PictureMimeType {
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }
}
