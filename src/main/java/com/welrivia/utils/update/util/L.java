/*
 * Log helper for update code that uses one tag. Setting ENABLE to false silences all output.
 */
package com.welrivia.utils.update.util;

import android.util.Log;

public final class L {

    private static final String TAG = "UpdatePluginLog";

    public static boolean ENABLE = true;

    /**
     * msg is a format string, so a stray percent sign makes String.format throw.
     */
    public static void d(String msg, Object... params) {
        if (ENABLE)
            Log.d(TAG, String.format(msg, params));
    }

    public static void e(Throwable t, String msg, Object... params) {
        if (ENABLE)
            Log.e(TAG, String.format(msg, params), t);
    }

}
