/*
 * Formats the total byte size of a file tree with two decimals, in KB, MB or GB.
 */
package com.galbeno.bussiness.utils;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小
 */
public class CleanUtils {

    /**
     * Size of the folder and everything under it, e.g. "0.00KB", "12.30KB", "1.20MB".
     */
    public static String getCacheSize(File file) {
        // Each unit step happens at 1024. For example, 1,572,864 bytes is 1536 KB, which is shown
        // as "1.50MB".
        double kb = getFolderSize(file) / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }

    private static long getFolderSize(File file) {
        File[] files = file.listFiles();
        // listFiles returns null for a plain file, so its length is counted. A missing path counts
        // as 0 bytes.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }
}
