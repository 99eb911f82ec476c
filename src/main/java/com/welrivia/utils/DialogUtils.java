/*
 * Gives one static helper for a plain message dialog, closed by its OK button. The guard skips
 * activities that can no longer host a window.
 */
package com.welrivia.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public class DialogUtils {

    /**
     * Shows message in a dialog with an OK button, unless the activity is already closing.
     */
    public static void show(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
