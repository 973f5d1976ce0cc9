/*
 * Measures and empties the app's internal and external cache directories through recursive walks.
 * getTotalCacheSize adds both trees in bytes and divides by 1024 into the largest unit that fits.
 * clearAllCache deletes everything below each directory but keeps the directories themselves. A
 * missing external cache counts as 0 bytes and is skipped when clearing.
 */
package com.evberio.clm.cache;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小统计与清除: the internal and the external cache directory.
 */
public class CacheHelper {

    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /**
     * The size of both cache directories, e.g. "0B", "12.5KB", "1.2MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        double size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        int unit = 0;
        // For example, 1,300,000 bytes becomes 1269.5 after one division and about 1.24 after two,
        // which formats as 1.2MB. Sizes beyond that stay in GB.
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        // Byte counts are shown as whole numbers with no decimal, for example 512B.
        return unit == 0 ? (long) size + UNITS[0] : String.format(Locale.US, "%.1f%s", size, UNITS[unit]);
    }

    public static void clearAllCache(Context context) throws Exception {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete fails on a directory that is not
                // empty.
                deleteChildren(child);
                child.delete();
            }
        }
    }
}
