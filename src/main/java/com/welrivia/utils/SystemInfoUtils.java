/*
 * Reads hardware identifiers. getImeiAndMeid asks TelephonyManager for two IMEI slots and the
 * MEID, and getMac formats the wlan0 interface's hardware address. Neither throws; failures come
 * back as null values or an empty string.
 */
package com.welrivia.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SystemInfoUtils {

    /**
     * Keys imei1, imei2 and meid; a value the system does not give (or does not let this app
     * read) stays null.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static Map<String, String> getImeiAndMeid(Context context) {
        // All three keys are put first, so callers always find them, with null for any value that
        // was not read.
        Map<String, String> map = new HashMap<>();
        map.put("imei1", null);
        map.put("imei2", null);
        map.put("meid", null);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return map;
        }
        try {
            // The reads run in this order and a throw stops the rest. A failure at slot 1
            // therefore keeps imei1 but leaves imei2 and meid null.
            map.put("imei1", tm.getImei(0));
            map.put("imei2", tm.getImei(1));
            map.put("meid", tm.getMeid(0));
        } catch (Exception e) {
            // Not permitted or no such slot: the remaining values stay null.
        }
        return map;
    }

    /**
     * The MAC address of wlan0 as colon-separated hex pairs, or "" when there is none.
     */
    public static String getMac() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0, in any letter case, is used, and the first match
                // returns.
                if (!ni.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Each byte becomes two upper-case hex digits, so {0x02, 0xAB} gives "02:AB".
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // No interfaces can be listed: no MAC.
        }
        return "";
    }
}
