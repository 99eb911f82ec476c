/*
 * Tests SetupActivity's controls, its SDK startup and its logo picker. Each entry goes through a
 * control's input dialog: tap, type, confirm, then idle the main looper. The test checks both the
 * shared preferences and what SetupActivity.getMySettings loads from them into its static fields.
 * Opening the screen with FROM_SPLASH set to 1 makes back return to the splash screen.
 */
package com.welrivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    private static void enter(SetupActivity activity, int control, String text) {
        activity.findViewById(control).performClick();
        // The control's tap opens an AlertDialog with an edit field; the latest dialog shown is
        // taken to be that one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs posted work so the stored value and the screen update before the next entry.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void controlsStoreWhatTheAppReadsAndBackFromSplashChecksAgain() {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("FROM_SPLASH", 1)
                .setClassName("com.welrivia", SetupActivity.class.getName());
        SetupActivity activity = Robolectric.buildActivity(SetupActivity.class, intent).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences("WelriVia", 0);

        // Surrounding spaces are trimmed, so " key-1 " is stored and shown as "key-1".
        enter(activity, R.id.btn_edit_api_key, " key-1 ");
        enter(activity, R.id.switch_wifi_server, "http://127.0.0.1:9/");
        // An empty entry leaves the stored URL unchanged, as the assertion below shows.
        enter(activity, R.id.edit_wifi_server, "");
        activity.findViewById(R.id.switch_counter_on_off).performClick();
        // Forty minus taps drive the seconds down to their lowest value, and one plus tap then
        // gives 2.
        for (int i = 0; i < 40; i++) {
            activity.findViewById(R.id.btn_minus_seconds).performClick();
        }
        activity.findViewById(R.id.btn_plus_seconds).performClick();
        // Choosing group tickets stores tickets_in_line as false.
        activity.findViewById(R.id.rbnt_group_tickets).performClick();

        assertEquals("key-1", prefs.getString("ApiKey", null));
        assertEquals("key-1", ((TextView) activity.findViewById(R.id.txt_api_key)).getText().toString());
        assertEquals("http://127.0.0.1:9/", prefs.getString("wifi_server_url", null));
        assertTrue(((CompoundButton) activity.findViewById(R.id.switch_wifi_server)).isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.constraint_inner_seconds).getVisibility());
        assertEquals("2", ((TextView) activity.findViewById(R.id.txt_numb_seconds)).getText().toString());
        // The statics are set to the opposite of what was stored, so the assertions prove the
        // values come from storage.
        SetupActivity.active_counter = false;
        SetupActivity.tickets_in_line = true;
        SetupActivity.getMySettings(activity);
        assertTrue(SetupActivity.active_counter);
        assertEquals(2, SetupActivity.counter_seconds);
        assertFalse(SetupActivity.tickets_in_line);

        // With FROM_SPLASH set to 1, back starts SplashActivity so the launch check runs again.
        activity.findViewById(R.id.btn_setup_back).performClick();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withItsPermissionsGrantedTheSetupScreenReadiesThePrinterSdk() throws Exception {
        // The flag is static and reset here, so only this screen's setup can set it to 1.
        HsUsersActivity.initiliazedSDK = 0;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Robolectric.buildActivity(SetupActivity.class).setup();
        TestSupport.idleUntil(() -> HsUsersActivity.initiliazedSDK == 1);
    }

    @Test
    public void aChosenLogoIsStoredWhereHomeAndPrintingReadIt() throws Exception {
        SetupActivity activity = Robolectric.buildActivity(SetupActivity.class).setup().get();
        activity.findViewById(R.id.btn_choose_logo).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri image = Uri.parse("content://images/logo");
        // The content URI is served from the bundled logo asset, so the picked image has real
        // data.
        shadowOf(activity.getContentResolver()).registerInputStream(image,
                activity.getAssets().open("wifi-tickets-logo.png"));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        // getLogo reads back what the screen stored, and the stored logo is 128 pixels wide.
        assertEquals(128, SelectActivity.getLogo(activity).getWidth());
    }
}
