/*
 * Deletes everything inside the app's internal cache directory, and inside its external cache
 * directory when storage is mounted. The directories themselves stay.
 */
package com.galbeno.bussiness.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

/**
 * 清理缓存: empties the app's cache folder and, when mounted, its external cache folder.
 */
public class Delect {

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        // A null directory, such as an unavailable external cache, ends the recursion, and so does
        // a plain file.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Symbolic links are removed but not followed, so nothing outside the cache is deleted
            // through them.
            if (!Files.isSymbolicLink(f.toPath())) {
                deleteContents(f);
            }
            f.delete();
        }
    }
}
