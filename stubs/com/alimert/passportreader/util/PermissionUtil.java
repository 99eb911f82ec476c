// Stand-in for com.alimert.passportreader.util.PermissionUtil (passport reader library, not
// served): runtime permission checks used before opening the capture screen.
package com.alimert.passportreader.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil {

    /** True when every permission is granted. */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** False after a denial with "don't ask again", when the system no longer shows the request. */
    public static boolean showRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
