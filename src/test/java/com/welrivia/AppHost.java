/*
 * Runs the app as a launcher would start it and prints the screen it settles on. The splash
 * activity is built from a launcher intent, then the main looper is pumped until its loader view
 * is hidden or thirty seconds pass. If the splash started another activity, that activity is built
 * from the same intent and shown instead. Its visible texts are then printed by a depth-first walk
 * of the view tree.
 */
package com.welrivia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's host here, run by the README's start command (not a test: it checks nothing). It
 * starts the launcher activity as Android would, lets its check run, starts the screen it routes
 * to, and prints that screen's name and visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        // The MAIN action with the LAUNCHER category mirrors the intent Android sends from the
        // home screen.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.welrivia", SplashActivity.class.getName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The check has run once the splash hides its loader.
        for (int i = 0; i < 300 && splash.findViewById(R.id.sample_gif).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Null when the splash started nothing, in which case the splash itself is printed.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = splash;
        if (next != null) {
            // The target class is loaded by the name in the started intent, and the intent itself
            // is passed so its extras reach the new screen.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        // Runs work posted during the new screen's setup, so the texts printed reflect it.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
    }

    /**
     * An invisible or gone view is skipped together with all its children, so hidden layouts print
     * nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so only labels that show something are printed, indented by
        // two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
