// Stand-in for com.alimert.passportreader.util.AppUtil (passport reader library, not served):
// the one-button dialog HsUsersActivity shows before asking for the camera.
package com.alimert.passportreader.util;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class AppUtil {

    public static void showAlertDialog(Activity activity, String title, String message, String button,
                                       boolean cancelable, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, listener)
                .setCancelable(cancelable)
                .show();
    }
}
