/*
 * Subclasses supply three callbacks and call checkPermissions from their activity. The manager
 * splits the requested permissions into granted and missing, then either reports authorized or
 * starts the system request. The system's answer goes to the activity's
 * onRequestPermissionsResult, and checkPermissions itself never calls noAuthorization.
 */
package com.welrivia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks runtime permissions for one activity and reports the outcome through its callbacks.
 */
public abstract class PermissionsManager {
    private final Activity activity;

    public PermissionsManager(Activity activity) {
        this.activity = activity;
    }

    public abstract void authorized(int requestCode);

    public abstract void noAuthorization(int requestCode, String[] lacksPermissions);

    public abstract void ignore(int requestCode);

    /**
     * Calls ignore before runtime permissions (API 23), authorized when every permission is
     * granted, and otherwise asks the user for the missing ones under requestCode.
     */
    public void checkPermissions(Context context, int requestCode, String... permissions) {
        // Below API 23, permissions are granted at install, so there is nothing to check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ignore(requestCode);
            return;
        }
        List<String> lacks = new ArrayList<>();
        for (String permission : permissions) {
            // Only missing permissions are requested. Asking for CAMERA and READ_PHONE_STATE with
            // CAMERA granted requests READ_PHONE_STATE alone.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                lacks.add(permission);
            }
        }
        // With no permissions passed, lacks stays empty and authorized is called.
        if (lacks.isEmpty()) {
            authorized(requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, lacks.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Opens this app's page in the system settings, where the user can grant what was denied.
     */
    public static void startAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a context that is not an activity start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
