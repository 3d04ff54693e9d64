/*
 * Works on the folder at albumDir: copy streams a file into it under the same name, the listing
 * returns its plain files newest first, and deleteFile removes a path. albumDir must be set before
 * any of these calls, as App does on start.
 */
package com.lorvoto.xiangces.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 私密相册的文件夹：复制进来、按修改时间列出、删除
 */
public class AlbumManager {
    // 相册文件夹路径，末尾不带 "/"，由 App 启动时设置
    public static String albumDir;

    public static void copy(String path) {
        File source = new File(path);
        File dir = new File(albumDir);
        // Creates the folder on first use so that the output stream can be opened inside it.
        dir.mkdirs();
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(new File(dir, source.getName()))) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            // Failures are only logged; the caller gets no signal.
            Log.e("AlbumManager", "copy failed: " + path, e);
        }
    }

    /**
     * 最新修改的排在最前
     */
    public static List<File> listFileSortByModifyTime() {
        List<File> files = new ArrayList<>();
        File[] all = new File(albumDir).listFiles();
        // listFiles gives null when the folder is missing or unreadable, which yields an empty
        // list; subfolders are skipped.
        if (all != null) {
            for (File file : all) {
                if (file.isFile()) {
                    files.add(file);
                }
            }
        }
        // Comparing b to a sorts in descending order: files with times 2000000 and 1000000 come
        // out with the 2000000 one first.
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return files;
    }

    public static void deleteFile(String path) {
        // The boolean result of delete is not checked.
        new File(path).delete();
    }
}
