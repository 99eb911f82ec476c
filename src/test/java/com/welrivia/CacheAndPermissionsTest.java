/*
 * Tests two small pieces: the SP settings cache and the permission request made by the ticket
 * screen. The cache test writes one value of each type, reads them back, then removes one key and
 * clears the rest. The permission test stores an API key and resets the SDK flag before opening
 * HsUsersActivity, then reads the permission request it made.
 */
package com.welrivia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.welrivia.utils.cache.SP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CacheAndPermissionsTest {

    @Test
    public void spPutAndGetKeepEachSupportedTypeAndForgetOnRemoveAndClear() {
        SP sp = SP.getInstance(RuntimeEnvironment.getApplication());
        // An int, long, boolean and String are kept; the float below is used to show an
        // unsupported type.
        sp.put("int", 7);
        sp.put("long", 8L);
        sp.put("bool", true);
        sp.put("text", "abc");
        sp.put("other", 1.5f);
        assertEquals(7, sp.get("int"));
        assertEquals(8L, sp.get("long"));
        assertEquals(true, sp.get("bool"));
        assertEquals("abc", sp.get("text"));
        // A float is not one of the kept types, so after put it reads back as null.
        assertNull(sp.get("other"));
        sp.remove("text");
        assertNull(sp.get("text"));
        // clear drops every key, including those never removed one by one.
        sp.clear();
        assertNull(sp.get("int"));
    }

    @Test
    public void ticketScreenAsksForStorageAndCameraWhenNotGranted() {
        Context context = RuntimeEnvironment.getApplication();
        // The key is written with commit, which is synchronous, so the activity finds it on
        // creation.
        context.getSharedPreferences("WelriVia", 0).edit().putString("ApiKey", "k").commit();
        // The flag is static, so it is set explicitly instead of relying on what an earlier test
        // left.
        HsUsersActivity.initiliazedSDK = 0;
        HsUsersActivity activity = Robolectric.buildActivity(HsUsersActivity.class).setup().get();
        // Robolectric grants no permissions by default, so the screen must have asked for them.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request uses code 2 and asks for storage then camera, in that order.
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"},
                request.requestedPermissions);
    }
}
