package com.evberio.clm.core.utils;

import android.os.Environment;

import java.io.File;

/**
 * 存储空间工具类
 */
public class StorageUtils {

    /**
     * Whether at least the given bytes are free: on the external storage when mounted, else in
     * the data directory.
     */
    public static boolean isAvailable(long bytes) {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
        return dir.getUsableSpace() >= bytes;
    }
}
