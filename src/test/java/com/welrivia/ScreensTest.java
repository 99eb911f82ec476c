/*
 * Smoke tests for layouts and for navigation from the select screen. PrazanActivity is started
 * first so its themed LayoutInflater can inflate every generated view binding, called by
 * reflection. The select test taps each button and reads the next started intent's target and
 * extras.
 */
package com.welrivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.alimert.passportreader.model.DocType;
import com.welrivia.databinding.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyBindingInflatesItsLayoutWithoutAMissingView() throws Exception {
        // The activity provides an inflater carrying the app's theme, which the layouts need.
        PrazanActivity activity = Robolectric.buildActivity(PrazanActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.button2));
        LayoutInflater inflater = activity.getLayoutInflater();
        Class<?>[] bindings = {ActionBarTitleBinding.class, ActivityCaptureBinding.class,
                ActivityCardsBinding.class, ActivityEmailVerifyBinding.class, ActivityHomeBinding.class,
                ActivityHsUsersBinding.class, ActivityLoginBinding.class, ActivityPrazanBinding.class,
                ActivityRegisterBinding.class, ActivityScanPassportBinding.class,
                ActivityScannerBarcodeBinding.class, ActivitySelectBinding.class, ActivitySetupBinding.class,
                ActivitySplash1Binding.class, ActivitySplashBinding.class, ActivityStartBinding.class};
        for (Class<?> binding : bindings) {
            // Each binding's static inflate(LayoutInflater) is called reflectively; a generated
            // binding throws when a view it requires is missing, which fails the test.
            ViewBinding b = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            // The binding's class name is the failure message, so a broken layout is named.
            assertNotNull(binding.getSimpleName(), b.getRoot());
        }
    }

    @Test
    public void selectButtonsOpenTicketsPassportAndSetup() {
        SelectActivity activity = Robolectric.buildActivity(SelectActivity.class).setup().get();

        activity.findViewById(R.id.btnCreateTickets).performClick();
        Intent tickets = shadowOf(activity).getNextStartedActivity();
        assertEquals(HsUsersActivity.class.getName(), tickets.getComponent().getClassName());
        // Creating tickets opens HsUsersActivity with DOC_TYPE OTHER, while scanning a passport
        // opens it with PASSPORT.
        assertEquals(DocType.OTHER, tickets.getSerializableExtra("DOC_TYPE"));

        activity.findViewById(R.id.btnScanPassport).performClick();
        assertEquals(DocType.PASSPORT, shadowOf(activity).getNextStartedActivity().getSerializableExtra("DOC_TYPE"));

        activity.findViewById(R.id.btnSetup).performClick();
        Intent setup = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupActivity.class.getName(), setup.getComponent().getClassName());
        // The -1 default tells a missing extra apart from the 0 that marks an entry not coming
        // from the splash.
        assertEquals(0, setup.getIntExtra("FROM_SPLASH", -1));
    }
}
