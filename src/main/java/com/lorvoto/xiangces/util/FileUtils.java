/*
 * Helpers for media files: shareFile opens the system share chooser for a local path through this
 * app's FileProvider, and getGalleryMediaPath picks which path of a picker result to use.
 */
package com.lorvoto.xiangces.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

/**
 * 分享文件，取图库所选文件的路径
 */
public class FileUtils {

    public static void shareFile(Activity activity, String path) {
        // The authority is the package name plus ".fileprovider", and it must match the provider
        // declared for the app; getUriForFile throws if the path is outside that provider's
        // configured folders.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        String type = MediaFileUtil.isImageFileType(path) ? "image/*"
                : MediaFileUtil.isVideoFileType(path) ? "video/*"
                : MediaFileUtil.isAudioFileType(path) ? "audio/*" : "*/*";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * 压缩或裁剪过的以处理后的文件为准，否则取真实路径
     */
    public static String getGalleryMediaPath(LocalMedia media) {
        if (media.isCompressed()) {
            return media.getCompressPath();
        }
        if (media.isCut()) {
            return media.getCutPath();
        }
        return TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
    }
}
