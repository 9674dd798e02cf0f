/*
 * Logs any object under one tag, at debug or error level; a null is printed as "null".
 */
package com.galbeno.bussiness.Base;

import android.util.Log;

public class DebugLog {
    private static final String TAG = "bussiness";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
