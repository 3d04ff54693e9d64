// Replacement for PictureSelector's LocalMedia: one captured or picked file, already on disk.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String realPath;
    private String cutPath;
    private String compressPath;
    private String androidQToPath;
    private String originalPath;
    /**
     * Nothing in this stub sets cut or compressed, so both stay false and getCutPath and
     * getCompressPath give null.
     */
    private boolean cut;
    private boolean compressed;

    public LocalMedia(String path) {
        this.path = path;
        this.realPath = path;
        this.originalPath = path;
    }

    public String getPath() {
        return path;
    }

    public String getRealPath() {
        return realPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public void setAndroidQToPath(String androidQToPath) {
        this.androidQToPath = androidQToPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public boolean isCut() {
        return cut;
    }

    public boolean isCompressed() {
        return compressed;
    }
}
