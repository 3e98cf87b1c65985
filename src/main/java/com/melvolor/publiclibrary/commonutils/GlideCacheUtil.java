/*
 * Reports the size of Glide's photo disk cache as readable text and clears Glide's caches.
 * getCacheSize walks the cache directory recursively through getFolderSize and formats the byte
 * total with getFormatSize. The instance is created on first use and holds no state.
 */
package com.melvolor.publiclibrary.commonutils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Glide图片缓存：计算大小、清除
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance;

    public static GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * Glide磁盘缓存目录的大小，如 1.2MB
     */
    public String getCacheSize(Context context) {
        return getFormatSize(getFolderSize(Glide.getPhotoCacheDir(context)));
    }

    /**
     * 清除磁盘缓存（主线程上调用时放到子线程做）和内存缓存（只能在主线程做）
     */
    public void clearImageAllCache(final Context context) {
        // Glide needs disk clearing off the main thread and memory clearing on it, so a
        // main-thread call splits the two; from any other thread only the disk cache is cleared.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }).start();
            Glide.get(context).clearMemory();
        } else {
            Glide.get(context).clearDiskCache();
        }
    }

    private long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null on an I/O error, and that folder then counts as 0 bytes.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        // Divides by 1024 until below 1024 or at TB, e.g. 1258291 bytes gives 1228.8, then 1.2,
        // shown as "1.2MB"; 500 stays "500.0B".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }
}
