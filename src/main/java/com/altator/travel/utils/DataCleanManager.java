/*
 * Reports and clears the app's internal and external cache directories. getFileSize walks a file
 * tree and sums the file lengths, FormetFileSize turns that byte count into text, and the two trim
 * methods empty a cache directory but keep the directory itself.
 */
package com.altator.travel.utils;

import android.content.Context;

import java.io.File;

/**
 * 缓存的大小与清除(内部与外部缓存目录).
 */
public class DataCleanManager {

    /** 两个缓存目录的总大小, 已格式化. */
    public static String getTotalCacheSize(Context context) throws Exception {
        // The external cache directory can be null when there is no shared storage; getFileSize
        // counts a null directory as 0.
        return FormetFileSize(getFileSize(context.getCacheDir()) + getFileSize(context.getExternalCacheDir()));
    }

    /** 清空内部缓存目录. */
    public static void trimCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /** 清空外部缓存目录. */
    public static void trimExternalCache(Context context) {
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Deletes depth-first, so each subdirectory is already empty when its own delete runs. A
     * failed delete is logged and the loop goes on, and a null or unreadable directory is ignored.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteContents(f);
            }
            if (!f.delete()) {
                LogUtils.e("not deleted: " + f);
            }
        }
    }

    /** 文件或目录(含其下所有文件)的字节数; 没有时为0. */
    public static long getFileSize(File file) throws Exception {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFileSize(f);
            }
        }
        return size;
    }

    /** 字节数的文字: 0K, 123B, 1.50K, 2.30M, 1.00G. */
    public static String FormetFileSize(long size) {
        if (size == 0) {
            return "0K";
        }
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format("%.2fK", size / 1024.0);
        }
        // 1024 * 1024 * 1024 still fits in an int, so these thresholds do not overflow; for
        // example, 1536 bytes gives 1.50K.
        if (size < 1024 * 1024 * 1024) {
            return String.format("%.2fM", size / 1024.0 / 1024);
        }
        return String.format("%.2fG", size / 1024.0 / 1024 / 1024);
    }
}
