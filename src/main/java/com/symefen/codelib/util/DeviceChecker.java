/*
 * Gathers the checks made before a licence can be activated. checkDeviceInfo reads the MAC and
 * Android ID through LicenseManager, canActivate looks at the active network, and reportError
 * turns a reason code into a log line.
 */
package com.symefen.codelib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Checks that this device can be given a licence: it has the identifiers a licence is bound to and
 * a network to reach the licence server.
 */
public class DeviceChecker {
    public static final int NO_MAC = 11;
    public static final int NO_DEVICE_ID = 12;
    public static final int NO_NETWORK = 13;

    private final Context context;

    public DeviceChecker(Context context) {
        this.context = context;
    }

    /**
     * True when the device has the identifiers a licence is bound to.
     */
    public boolean isDeviceAuthorized(Context context) {
        // Any non-zero reason from checkDeviceInfo counts as not authorized.
        return checkDeviceInfo() == 0;
    }

    /**
     * Activation asks the licence server, so it needs a connected network.
     */
    public boolean canActivate() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as having no network.
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * 0 when the device's MAC and ID can be read, else the reason (NO_MAC, NO_DEVICE_ID).
     */
    public int checkDeviceInfo() {
        LicenseManager manager = LicenseManager.getInstance(context);
        // The MAC is checked first, so a device lacking both identifiers reports NO_MAC.
        if (manager.getMac().isEmpty())
            return NO_MAC;
        if (manager.getId().isEmpty())
            return NO_DEVICE_ID;
        return 0;
    }

    public void reportError(int reason) {
        // Codes other than the three constants are logged by number, so 0 becomes "error 0".
        String what = reason == NO_MAC ? "no MAC address" : reason == NO_DEVICE_ID ? "no device ID"
                : reason == NO_NETWORK ? "no network to reach the licence server" : "error " + reason;
        LogUtil.info("device check failed: " + what);
    }
}
