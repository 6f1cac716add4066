/*
 * Empties the internal and external cache directories by deleting everything under them, depth
 * first; the two directories themselves are kept.
 */
package com.ap.astronomy.base.utils;

import android.content.Context;

import java.io.File;

/**
 * Deletes the app's cache folders.
 */
public class DataCleanManager {

    /**
     * 清除内部和外部缓存
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static void deleteDir(File dir) {
        // getExternalCacheDir returns null when shared storage is unavailable, so null is accepted
        // and skipped.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDir(file);
            }
            // A subdirectory is emptied first because File.delete fails on a non-empty directory;
            // failed deletions are ignored.
            file.delete();
        }
    }
}
