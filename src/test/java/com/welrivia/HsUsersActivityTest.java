/*
 * Drives HsUsersActivity against a local ticket server started for each test and stopped after it.
 * Each test stores its layout and countdown settings in the shared preferences, loads them through
 * SetupActivity.getMySettings, and only then builds the activity. Plan taps ask the server for
 * accounts, print them on the ZCS printer collected by TestSupport, and show them on screen. The
 * tests check the printed job lines against the server's accounts, along with the reprint and
 * voucher modes and the clearing of the shown tickets by the countdown or by back.
 */
package com.welrivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import ticketserver.TicketServer;

@RunWith(RobolectricTestRunner.class)
public class HsUsersActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Assigned in setUp for each test; tests read created accounts back from it by username.
     */
    private TicketServer server;

    @Before
    public void setUp() throws Exception {
        // TestSupport starts the server against this context, so the activity's server URL
        // preference is expected to point at it; a later test reads that value back.
        server = TestSupport.startServer(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Stores the settings as SetupActivity would and loads them as SelectActivity does. */
    private HsUsersActivity open(boolean inLine, boolean counter, int seconds) {
        // The order matters: the preferences must be committed before getMySettings reads them,
        // and that read must happen before the activity is built.
        context.getSharedPreferences("WelriVia", 0).edit().putBoolean("tickets_in_line", inLine)
                .putBoolean("active_counter", counter).putInt("counter_seconds", seconds).commit();
        SetupActivity.getMySettings(context);
        return Robolectric.buildActivity(HsUsersActivity.class).setup().get();
    }

    private static String text(HsUsersActivity activity, int id) {
        TextView view = activity.findViewById(id);
        // Null when no view has that id, which is how a missing ticket field is detected.
        return view == null ? null : view.getText().toString();
    }

    private static void click(HsUsersActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void plansFillTheButtonsAndAPlanTapMakesPrintsAndListsTheTickets() throws Exception {
        HsUsersActivity activity = open(true, false, 30);
        assertEquals("Hotspot users", activity.getSupportActionBar().getTitle());
        assertEquals("1 Hour", text(activity, R.id.btn_print_plan_1));
        assertEquals("1 Week", text(activity, R.id.btn_print_plan_3));
        assertEquals("4. PLAN 4", text(activity, R.id.btn_print_plan_4));

        // A minus tap from the starting count leaves 1, and two plus taps then give 3, the number
        // of tickets the plan tap must make.
        click(activity, R.id.btn_minus);
        assertEquals("1", text(activity, R.id.txt_numb));
        click(activity, R.id.btn_plus);
        click(activity, R.id.btn_plus);
        assertEquals("3", text(activity, R.id.txt_numb));
        // The tap returns at once; the three prints follow a second apart.
        long start = System.nanoTime();
        // The tap must return within two seconds although it leads to three prints.
        click(activity, R.id.btn_print_plan_1);
        assertTrue(System.nanoTime() - start < 2_000_000_000L);

        List<List<String>> jobs = null;
        // For each print, the test waits until that many jobs exist, then advances the main looper
        // one second so the next queued print can run.
        for (int i = 1; i <= 3; i++) {
            jobs = TestSupport.awaitZcsJobs(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(3, jobs.size());
        for (int i = 0; i < 3; i++) {
            // The ticket views are found by the numeric ids the activity gives them: usernames
            // from 10502 upward and passwords from 15503 upward.
            String username = text(activity, 10502 + i);
            String password = text(activity, 15503 + i);
            assertEquals(6, username.length());
            // Plan 1 was tapped, so every account the server holds must carry plan id "1" and the
            // password shown on screen.
            assertEquals("1", server.account(username).get("internetPlanId"));
            assertEquals(password, server.account(username).get("password"));
            // For a 6-character username the printed line is the username, seven spaces, then the
            // password.
            assertEquals(List.of("bitmaps=0", " ", "1 Hour", "Internet access for one hour", " ",
                    "Username                 Password", username + "       " + password,
                    "____________________________", " "), jobs.get(i));
        }
        assertEquals("USERNAME", text(activity, R.id.txt_print_ticket_by));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scrollQR).getVisibility());
    }

    @Test
    public void aFailedTicketRequestLeavesReprintAsItWas() throws Exception {
        HsUsersActivity activity = open(true, false, 30);
        SharedPreferences prefs = context.getSharedPreferences("WelriVia", 0);
        String live = prefs.getString("wifi_server_url", null);
        // Port 1 on the loopback address is unreachable, so the request fails.
        prefs.edit().putString("wifi_server_url", "http://127.0.0.1:1").commit();
        click(activity, R.id.btn_print_plan_1);
        // After only a failed request there is nothing to reprint, so the button stays disabled.
        assertFalse(activity.findViewById(R.id.btn_reprint).isEnabled());

        // Restores the URL read earlier, so the next tap reaches the test server.
        prefs.edit().putString("wifi_server_url", live).commit();
        click(activity, R.id.btn_print_plan_1);
        List<String> printed = TestSupport.awaitZcsJobs(1).get(0);
        // Switching to voucher mode and failing again must still not replace the ticket kept from
        // the successful print.
        click(activity, R.id.btn_voucher);
        prefs.edit().putString("wifi_server_url", "http://127.0.0.1:1").commit();
        click(activity, R.id.btn_print_plan_1);
        click(activity, R.id.btn_reprint);
        // The reprint is the second job and must match the first print line for line.
        assertEquals(printed, TestSupport.awaitZcsJobs(2).get(1));
    }

    @Test
    public void withItsPermissionsGrantedTheScreenReadiesThePrinterSdk() throws Exception {
        // Reset because the flag is static; the wait below then proves this activity set it.
        HsUsersActivity.initiliazedSDK = 0;
        shadowOf((Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        open(true, false, 30);
        // The SDK is readied asynchronously, so the main looper is idled until the flag becomes 1.
        TestSupport.idleUntil(() -> HsUsersActivity.initiliazedSDK == 1);
    }

    @Test
    public void aPlanButtonStillShowingItsLabelIsIgnored() {
        HsUsersActivity activity = open(true, false, 30);
        // The tap is ignored: no ticket area is shown and reprint stays disabled.
        click(activity, R.id.btn_print_plan_6);
        assertEquals(View.GONE, activity.findViewById(R.id.scrollQR).getVisibility());
        assertFalse(activity.findViewById(R.id.btn_reprint).isEnabled());
    }

    @Test
    public void voucherPrintsTheCodeAloneInGroupLayoutAndReprintRepeatsIt() throws Exception {
        // False for tickets_in_line selects the group layout.
        HsUsersActivity activity = open(false, false, 30);
        click(activity, R.id.btn_voucher);
        click(activity, R.id.btn_print_plan_3);

        String code = TestSupport.awaitZcsJobs(1).get(0).get(6);
        assertEquals(code, text(activity, 10502));
        // Vouchers carry no password, so no view with the first password id exists.
        assertNull(text(activity, 15503));
        assertEquals("VOUCHER", text(activity, R.id.txt_print_ticket_by));
        assertEquals(List.of("bitmaps=0", " ", "1 Week", " ", " ", "Voucher", code,
                "____________________________", " "), TestSupport.zcsJobs().get(0));

        click(activity, R.id.btn_reprint);
        assertEquals(TestSupport.zcsJobs().get(0), TestSupport.awaitZcsJobs(2).get(1));
    }

    @Test
    public void theCountdownAndBackClearTheShownTickets() throws Exception {
        // The counter is on with 2 seconds.
        HsUsersActivity activity = open(true, true, 2);
        click(activity, R.id.btn_print_plan_2);
        ViewGroup tickets = activity.findViewById(R.id.cstrTicketQR);
        // Plan 2 adds two views to the ticket container.
        assertEquals(2, tickets.getChildCount());
        // 2.5 seconds is past the 2-second counter, so the tickets must be gone and the countdown
        // text empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(0, tickets.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scrollTicket).getVisibility());
        assertEquals("", text(activity, R.id.txtHsUserQrCountDown));

        click(activity, R.id.btn_print_plan_2);
        assertTrue(tickets.getChildCount() > 0);
        // Back clears the tickets at once and restores the prompt.
        click(activity, R.id.btn_hs_user_back);
        assertEquals(0, tickets.getChildCount());
        assertEquals("PRINT A TICKET BY TAPPING THE PLAN", text(activity, R.id.txt_print_ticket_by));
        // Idling past the counter afterwards shows that the countdown text stays empty once back
        // has been pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("", text(activity, R.id.txtHsUserQrCountDown));
    }
}
