/*
 * Gives logging under the CodeLib tag, the requested camera preview size, a UTF-8 well-formedness
 * check, and readers of the loaded licence's mode and expiry through LicenseManager.licenseValue.
 */
package com.symefen.codelib.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "CodeLib";

    /**
     * The camera preview size the scanner asks for; the camera gives the largest supported size
     * within it.
     */
    public static final int previewWidth = 1280;
    public static final int previewHeight = 720;

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * True when the bytes are well-formed UTF-8 (ASCII included); GBK double bytes and stray high
     * bytes are not.
     */
    public static boolean isUtf8(byte[] data) {
        int i = 0;
        while (i < data.length) {
            int b = data[i] & 0xff;
            // n is the number of continuation bytes the lead byte announces: 0xC3 gives 1, 0xE4
            // gives 2 and 0xF0 gives 3. Bytes 0x80 to 0xC1, and 0xF5 and up, are never lead bytes.
            int n = b < 0x80 ? 0 : b >= 0xc2 && b < 0xe0 ? 1 : b >= 0xe0 && b < 0xf0 ? 2
                    : b >= 0xf0 && b < 0xf5 ? 3 : -1;
            // A sequence that would run past the end fails. For example, {0xE4, 0xB8} has i + 2 =
            // 2 >= 2.
            if (n < 0 || i + n >= data.length)
                return false;
            for (int k = 1; k <= n; k++) {
                // Each continuation byte must have the bit form 10xxxxxx.
                if ((data[i + k] & 0xc0) != 0x80)
                    return false;
            }
            i += n + 1;
        }
        return true;
    }

    /**
     * The mode of the loaded licence; 0 when none is loaded.
     */
    public static int getLicenseMode() {
        return (int) LicenseManager.licenseValue("mode");
    }

    /**
     * The expiry time (ms since the epoch) of the loaded licence; 0 when none is loaded or it never
     * expires.
     */
    public static long getLicenseTime() {
        return LicenseManager.licenseValue("time");
    }
}
