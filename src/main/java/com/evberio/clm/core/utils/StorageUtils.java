/*
 * Checks free space on external storage when it is mounted, otherwise on the data directory, using
 * getUsableSpace, which counts only the bytes this app may use.
 */
package com.evberio.clm.core.utils;

import android.os.Environment;

import java.io.File;

/**
 * 存储空间工具类
 */
public class StorageUtils {

    public static boolean isAvailable(long bytes) {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
        return dir.getUsableSpace() >= bytes;
    }
}
