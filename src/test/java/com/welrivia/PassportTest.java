/*
 * Tests passport mode on the ticket screen and on the passport scan screen. Camera permission is
 * granted and a local ticket server is started before each test. Each test stores the NFC setting,
 * opens HsUsersActivity with the PASSPORT doc type, and switches to user/pass mode. The capture
 * activity it then starts is run by hand with MRZ text typed in, and its result is fed back. The
 * assertions then check whether plan buttons are enabled, which accounts the server created, what
 * was printed, and whether the NFC prompt replaced the main layout.
 */
package com.welrivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alimert.passportreader.model.DocType;
import com.alimert.passportreader.ui.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.util.List;

import ticketserver.TicketServer;

@RunWith(RobolectricTestRunner.class)
public class PassportTest {
    /** HsUsersActivity.readCard's sample: SMITH, document 999072776, born 19.08.1973. */
    private static final String MRZ = "P<GBPANGELA<ZOE<<SMITH<<<<<<<<<<<<<<<<<<<<<<\n"
            + "9990727768GBR7308196F2807041<<<<<<<<<<<<<<02";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Started fresh per test and stopped in tearDown; accounts are looked up in it by document
     * number.
     */
    private TicketServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer(context);
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The capture stand-in started by caller, with text typed in; returns what it answers. */
    private static Intent capture(Activity caller, String text) {
        // Takes the intent the caller started for a result; it must target CaptureActivity.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), request.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, request).setup().get();
        ((TextView) capture.findViewById(android.R.id.edit)).setText(text);
        capture.findViewById(android.R.id.button1).performClick();
        // Feeds the capture's result code and data back to the caller, which runs the caller's
        // result handling.
        shadowOf(caller).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return request;
    }

    private HsUsersActivity openPassportMode(boolean usesNfc) {
        context.getSharedPreferences("WelriVia", 0).edit().putBoolean("uses_nfc", usesNfc).commit();
        // Loads the stored NFC choice before the activity reads it during setup.
        SetupActivity.getMySettings(context);
        Intent intent = new Intent(context, HsUsersActivity.class).putExtra("DOC_TYPE", DocType.PASSPORT);
        HsUsersActivity activity = Robolectric.buildActivity(HsUsersActivity.class, intent).setup().get();
        // Passport tests work in user/pass mode, which this button selects.
        activity.findViewById(R.id.btn_user_pass).performClick();
        return activity;
    }

    @Test
    public void withoutNfcTheScannedDocumentGetsOneAccountOnATappedPlan() throws Exception {
        ShadowNfcAdapter.setNfcHardwareExists(false);
        HsUsersActivity activity = openPassportMode(false);
        // Plan buttons stay disabled until a document has been read.
        assertTrue(!activity.findViewById(R.id.btn_print_plan_1).isEnabled());
        capture(activity, MRZ);
        String shown = ((TextView) activity.findViewById(R.id.txt_how_many)).getText().toString();
        // The message is passed as the assertion text, so a failure shows what the screen held.
        assertTrue(shown, shown.contains("DOCUMENT ID: 999072776") && shown.contains("BIRTH DATE: 19.08.1973"));
        assertTrue(activity.findViewById(R.id.btn_print_plan_1).isEnabled());

        activity.findViewById(R.id.btn_print_plan_1).performClick();
        // Screen and password use day, month, year: 19.08.1973 becomes password 19081973, while
        // the server's birthday field gets month first, 08.19.1973.
        assertEquals("19081973", server.account("999072776").get("password"));
        assertEquals("08.19.1973", server.account("999072776").get("birthday"));
        assertEquals("SMITH", server.account("999072776").get("firstName"));
        List<String> job = TestSupport.awaitZcsJobs(1).get(0);
        // The printed line is the document number, two spaces, then the password.
        assertEquals("999072776" + "  " + "19081973", job.get(6));
        assertEquals("999072776", ((TextView) activity.findViewById(10502)).getText().toString());

        // A second tap for the same document is refused with a message, because the username is
        // the document number.
        activity.findViewById(R.id.btn_print_plan_1).performClick();
        shown = ((TextView) activity.findViewById(R.id.txt_how_many)).getText().toString();
        assertTrue(shown, shown.startsWith("Username 999072776 already exists"));
    }

    @Test
    public void anUnreadableMrzShowsTheInputError() {
        ShadowNfcAdapter.setNfcHardwareExists(false);
        HsUsersActivity activity = openPassportMode(false);
        capture(activity, "NOT AN MRZ");
        // The error is posted to the main thread, so the looper is run before the view tree is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestSupport.shows(activity.getWindow().getDecorView(), context.getString(R.string.error_input)));
        assertTrue(!activity.findViewById(R.id.btn_print_plan_1).isEnabled());
    }

    @Test
    public void withNfcOnTheTapPromptReplacesTheMainLayout() {
        // NFC needs all three: the hardware, the system feature and an enabled adapter.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true);
        HsUsersActivity activity = openPassportMode(true);
        capture(activity, MRZ);
        // Once the MRZ is read with NFC on, the main layout is hidden and the tap prompt is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.main_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_layout).getVisibility());
        assertEquals("Tap Passport via NFC...", ((TextView) activity.findViewById(R.id.txt_nfc_message)).getText().toString());
    }

    @Test
    public void scanPassportScreenShowsTheTypedDocument() {
        ScanPassportActivity activity = Robolectric.buildActivity(ScanPassportActivity.class).setup().get();
        activity.findViewById(R.id.btn_scan).performClick();
        capture(activity, MRZ);
        assertEquals("999072776", ((TextView) activity.findViewById(R.id.tv_passport_no)).getText().toString());
        assertEquals("SMITH", ((TextView) activity.findViewById(R.id.tv_firstname)).getText().toString());
        assertEquals("19.08.1973", ((TextView) activity.findViewById(R.id.tv_dob)).getText().toString());
        // Dates on this screen use day.month.year, including the expiry date.
        assertEquals("04.07.2028", ((TextView) activity.findViewById(R.id.tv_doe)).getText().toString());
    }
}
