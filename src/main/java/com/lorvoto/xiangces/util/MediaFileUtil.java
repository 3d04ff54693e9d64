/*
 * Classifies a path as image, video or audio by looking up its lower-cased extension in fixed
 * lists.
 */
package com.lorvoto.xiangces.util;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 按扩展名判断文件是图片、视频还是音频
 */
public class MediaFileUtil {
    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic");
    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov");
    private static final List<String> AUDIO = Arrays.asList("mp3", "m4a", "aac", "wav", "amr", "ogg", "flac");

    public static boolean isImageFileType(String path) {
        return IMAGE.contains(extension(path));
    }

    public static boolean isVideoFileType(String path) {
        return VIDEO.contains(extension(path));
    }

    public static boolean isAudioFileType(String path) {
        return AUDIO.contains(extension(path));
    }

    private static String extension(String path) {
        int dot = path.lastIndexOf('.');
        // Takes the text after the last dot anywhere in the path and lower-cases it, so /x/A.JPG
        // gives jpg; a path with no dot matches no list.
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
