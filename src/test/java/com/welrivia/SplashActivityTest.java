/*
 * Runs SplashActivity under Robolectric against a local ticket server and checks where the splash
 * sends each device. setUp must run before any activity is built: it reroutes AsyncTask work onto
 * fresh threads and writes the server address and key into the app's preferences. Each test sets
 * the device id in Settings.Secure, builds the activity, and drives the main looper through
 * TestSupport.idleUntil until the splash hides its gif. It then reads the next started intent,
 * which that read removes, and the texts the activity shows. tearDown stops the server so the next
 * test starts its own on a new port.
 */
package com.welrivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ticketserver.TicketServer;

/**
 * The splash's check runs on an interrupted thread, which cuts its 7-second wait short as its
 * comment allows.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The application context the activity also uses, so preferences and Settings.Secure values
     * written here are the ones the splash reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Started anew in setUp for every test; its port ends up in wifi_server_url and in the
     * expected debug URL.
     */
    private TicketServer server;

    @Before
    public void setUp() throws Exception {
        // Every AsyncTask body runs on a new thread whose interrupt flag is already set, so its
        // first blocking sleep or wait throws InterruptedException at once instead of blocking.
        // The main-thread part of the task runs only when the test idles the main looper, which is
        // why each test polls with TestSupport.idleUntil.
        ShadowPausedAsyncTask.overrideExecutor(task -> new Thread(() -> {
            Thread.currentThread().interrupt();
            task.run();
        }).start());
        // Rewrites ApiKey and wifi_server_url before every test, so a test that removes or changes
        // them cannot affect the next one.
        server = TestSupport.startServer(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * ANDROID_ID is written before the activity is built, so the check already reads deviceId when
     * the activity is created. setup() takes the activity through create, start and resume. The
     * gif turning GONE is the sign these tests take that the check has finished.
     */
    private SplashActivity runSplash(String deviceId) throws InterruptedException {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.idleUntil(() -> activity.findViewById(R.id.sample_gif).getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void registeredDeviceOpensHome() throws Exception {
        SplashActivity activity = runSplash(TestSupport.REGISTERED_DEVICE);
        // getNextStartedActivity removes the intent it returns, so each intent can be read only
        // once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingTheSplashAndComingBackChecksAgainAndOpensHomeOnce() throws Exception {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, TestSupport.REGISTERED_DEVICE);
        // setup() starts the first check, and pause/stop then restart/resume leave and reenter the
        // screen before the looper is idled, so the result of that check is not yet handled.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.pause().stop();
        controller.restart().resume();
        SplashActivity activity = controller.get();
        TestSupport.idleUntil(() -> activity.findViewById(R.id.sample_gif).getVisibility() == View.GONE);
        assertEquals(SelectActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The home intent was removed by the read above, so a null here shows that the second
        // check queued no second start.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theSplashEntryOfTheSdkSetupAsksForItsPermissionsThroughTheSplash() {
        // The static field outlives a single test, so it is set to 0 to give the SDK setup the
        // same starting value whatever ran before.
        HsUsersActivity.initiliazedSDK = 0;
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).create().get();
        InitialSDK.splashInitilalizeSDK(activity);
        // The request is read from the splash's own shadow, so it passes only if the permission
        // was asked for through that activity, with request code 2.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void unregisteredDeviceShowsItsIdAndTheServersAnswer() throws Exception {
        // An id the server does not know. The message must show it together with the "not
        // registered" text.
        SplashActivity activity = runSplash("0badc0ffee");
        String message = ((TextView) activity.findViewById(R.id.txt_splash_message)).getText().toString();
        assertTrue(message, message.contains("not registered") && message.contains("0badc0ffee"));
        TextView debug = activity.findViewById(R.id.editTextTextMultiLine);
        assertEquals(View.VISIBLE, debug.getVisibility());
        // The debug view shows the request URL, built from wifi_server_url, the device path and
        // the id as the imei parameter, then the server's raw JSON answer on the next line.
        assertEquals("URL: http://127.0.0.1:" + server.port() + "/api/device/imei?imei=0badc0ffee\n"
                + "Response: {\"Success\":false}", debug.getText().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutApiKeyOrWithAFailingServerItOpensSetup() throws Exception {
        context.getSharedPreferences("WelriVia", 0).edit().remove("ApiKey").commit();
        Intent next = shadowOf(runSplash(TestSupport.REGISTERED_DEVICE)).getNextStartedActivity();
        assertEquals(SetupActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing FROM_SPLASH extra fail the check instead of passing.
        assertEquals(1, next.getIntExtra("FROM_SPLASH", -1));

        // A server that doesn't answer: the parser's null ends in code 0 too.
        context.getSharedPreferences("WelriVia", 0).edit().putString("ApiKey", TestSupport.API_KEY)
                .putString("wifi_server_url", "http://127.0.0.1:1").commit();
        // The second run happens in the same test with the key restored, so only the unreachable
        // address at port 1 can send it to setup.
        next = shadowOf(runSplash(TestSupport.REGISTERED_DEVICE)).getNextStartedActivity();
        assertEquals(SetupActivity.class.getName(), next.getComponent().getClassName());
    }
}
