// Stand-in for xUtils3's LogUtil, written for this project.
package org.xutils.common.util;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String msg) {
        Log.d("xUtils", msg);
    }
}
