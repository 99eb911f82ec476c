/*
 * Helpers the tests share. startServer launches the ticket server from its properties file on a
 * free port and writes that port and the API key into the "WelriVia" preferences the app reads.
 * idleUntil pumps the main looper between short sleeps until a condition holds. shows searches a
 * view tree for visible text. zcsJobs and awaitZcsJobs rebuild printed jobs from the "ZcsPrinter"
 * log lines, which begin with a bitmap count.
 */
package com.welrivia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import ticketserver.TicketServer;

/**
 * What the tests share: the ticket-server stand-in with its shipped data, the settings that point
 * the app at it, waiting on the main looper, and the jobs the ZCS printer stand-in logged.
 */
final class TestSupport {
    static final String API_KEY = "test-api-key-01";
    /**
     * The device id the tests expect the server's data to accept as registered; unknown ids take
     * the "not registered" path.
     */
    static final String REGISTERED_DEVICE = "3f9a1c7e5b2d4086";

    private TestSupport() {
    }

    static TicketServer startServer(Context context) throws IOException {
        // Port 0 lets the server pick any free port, and server.port() reports the real one. The
        // properties path is relative to the working directory of the test run.
        TicketServer server = TicketServer.start(0, Paths.get("stubs/ticketserver/ticket-server.properties"));
        // Mode 0 is a private file. commit() writes at once, so an activity built right after sees
        // both values.
        context.getSharedPreferences("WelriVia", 0).edit()
                .putString("ApiKey", API_KEY)
                .putString("wifi_server_url", "http://127.0.0.1:" + server.port())
                .commit();
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds of a 10 ms sleep give about ten seconds plus the time spent idling. The
        // condition is tested right after each idle, so a condition met on the first pass returns
        // without sleeping.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The sleep gives background threads time to post their results before the next idle
            // runs them.
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    /** Whether a shown TextView under view reads text. */
    static boolean shows(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so its children are not searched.
        // INVISIBLE views are skipped as well as GONE ones.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // The text must match exactly; a TextView that does not match may still have matching
        // children if it is a ViewGroup.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Each job the ZCS printer printed, as its lines (the first line counts the bitmaps). */
    static List<List<String>> zcsJobs() {
        List<List<String>> jobs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ZcsPrinter")) {
            // Splitting on newlines gives the "bitmaps=N" header first and then the job's strings.
            // A string that itself holds a newline shows up as several lines. The lists are
            // fixed-size.
            jobs.add(Arrays.asList(item.msg.split("\n")));
        }
        return jobs;
    }

    static List<List<String>> awaitZcsJobs(int count) throws InterruptedException {
        // Waits for at least count jobs and returns every logged job, so the result can hold more
        // than count.
        idleUntil(() -> zcsJobs().size() >= count);
        return zcsJobs();
    }
}
