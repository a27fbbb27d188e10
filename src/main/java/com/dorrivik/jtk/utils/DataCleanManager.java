/*
 * Measures and empties the app's cache directories. getTotalCacheSize adds the recursive size of
 * the internal cache and, when external storage is mounted, of the external cache, then turns the
 * byte count into text with getFormatSize. clearAllCache walks the same two directories and
 * removes their children through the recursive deleteDir.
 */
package com.dorrivik.jtk.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and cleanup of the app's internal and external cache directories.
 */
public class DataCleanManager {

    /**
     * Total size of both cache directories as text, e.g. "0.0KB", "356.4KB", "1.2MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can return null, which getFolderSize counts as 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * Deletes everything inside both cache directories; the directories themselves stay.
     */
    public static void clearAllCache(Context context) {
        // deleteContents removes only the children, so the cache directories themselves stay in
        // place.
        deleteContents(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        if (dir != null && dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteDir(child);
                }
            }
        }
    }

    /**
     * Depth-first: children go before their directory because File.delete fails on a non-empty
     * directory. Failures of the child calls are ignored, so a child that cannot be removed makes
     * this call return false.
     */
    private static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteDir(child);
                }
            }
        }
        return dir.delete();
    }

    private static long getFolderSize(File file) throws Exception {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] fileList = file.listFiles();
        // listFiles returns null for a plain file or an unreadable directory, and the method then
        // falls back to that entry's own length.
        if (fileList == null) {
            return file.length();
        }
        for (File f : fileList) {
            if (f.isDirectory()) {
                size = size + getFolderSize(f);
            } else {
                size = size + f.length();
            }
        }
        return size;
    }

    /**
     * One decimal place: KB below 1 MB, then MB, GB and TB.
     */
    private static String getFormatSize(double size) {
        // Example: 1,258,291 bytes is 1228.8 KB and 1.2 MB, so the MB branch returns "1.2MB". Zero
        // bytes gives "0.0KB".
        double kiloByte = size / 1024;
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(gigaByte).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
