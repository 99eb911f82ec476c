/*
 * Keeps the decoder licence in a static Properties shared by every manager. init or loadLicense
 * reads the file in the files directory through DecoderNative into memory. The static readers
 * getAlgParam and licenseValue, which LogUtil uses, pick values out of it. isActivated compares
 * the licence's id and mac with this device's Android ID and Wi-Fi MAC and checks the expiry.
 * Until init or loadLicense has run, all of these answer as if no licence were installed.
 */
package com.symefen.codelib.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.symefen.codesetting.hsm.hw.DecoderNative;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Finds and loads the decoder licence installed in the app's files directory, and gives the device
 * identifiers a licence is bound to. The licence is a properties file: mode, time (expiry, ms since
 * the epoch, 0 for none), id and mac (the device it was activated for) and alg (comma-separated
 * decoder parameters), read only through the vendor's native reader. The app makes none; it is only
 * ever installed by the vendor's activation.
 */
public class LicenseManager {
    private static final String LICENSE_FILE = "decoder.lic";
    /**
     * Replaced whenever a different application context is passed. license is static, so the
     * loaded licence outlives that replacement.
     */
    private static LicenseManager instance;
    // The licence last loaded; null while none is.
    private static Properties license;
    private final Context context;

    private LicenseManager(Context context) {
        this.context = context;
    }

    /**
     * One manager per application context.
     */
    public static synchronized LicenseManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A manager is rebuilt only when the application context differs from the one held.
        // Because the application context is stored rather than the caller's, the static instance
        // never refers to a caller's activity.
        if (instance == null || instance.context != app)
            instance = new LicenseManager(app);
        return instance;
    }

    /**
     * Loads the installed licence afresh, or forgets the loaded one when none is installed.
     */
    public void init() {
        if (hasLicenseFile())
            loadLicense();
        else
            license = null;
    }

    public boolean hasLicenseFile() {
        return new File(getLicensePath()).isFile();
    }

    public static boolean isLicenseLoaded() {
        return license != null;
    }

    /**
     * Loads the licence through the vendor's native reader; loads nothing when it refuses.
     */
    public void loadLicense() {
        Properties p = new Properties();
        // The buffer is sized to the file's length on disk. The count the native reader returns,
        // not that length, decides how many bytes are parsed.
        byte[] buffer = new byte[(int) new File(getLicensePath()).length()];
        int read = new DecoderNative().nativeReadFile(getLicensePath(), buffer);
        // A negative count is taken as the reader's refusal, and any licence loaded earlier is
        // dropped rather than kept.
        if (read < 0) {
            LogUtil.info("license not loaded: native read refused");
            license = null;
            return;
        }
        // Parsing only the first read bytes keeps unused buffer space out of the properties.
        try (InputStream in = new ByteArrayInputStream(buffer, 0, read)) {
            p.load(in);
            license = p;
        } catch (IOException e) {
            LogUtil.info("license not loaded: " + e.getMessage());
            license = null;
        }
    }

    /**
     * True when a loaded licence was activated for this device (its id and MAC) and has not
     * expired.
     */
    public boolean isActivated(Context context) {
        if (license == null)
            return false;
        // time comes from the same licence through LogUtil, and 0 means it never expires.
        long time = LogUtil.getLicenseTime();
        // An empty identifier never matches, so a device that cannot read its Android ID or MAC is
        // never activated. For example, time 1000 with the clock past 1000 gives false even when
        // id and mac match.
        return !getId().isEmpty() && getId().equals(license.getProperty("id"))
                && !getMac().isEmpty() && getMac().equals(license.getProperty("mac"))
                && (time == 0 || time > System.currentTimeMillis());
    }

    /**
     * The Wi-Fi MAC address, "" when there is none.
     */
    public String getMac() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }

    /**
     * The IMEI/MEID, "" when there is none or it may not be read.
     */
    public String getIm() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId throws SecurityException when this app may not read it, and that is read
            // as no value.
            String im = tm == null ? null : tm.getDeviceId();
            return im == null ? "" : im;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The Android ID, "" when there is none.
     */
    public String getId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The directory the licence is looked for in.
     */
    public String getLoadPath() {
        return context.getFilesDir().getAbsolutePath();
    }

    public String getLicensePath() {
        return new File(getLoadPath(), LICENSE_FILE).getAbsolutePath();
    }

    /**
     * Decoder parameter number index of the loaded licence; 0 when there is none.
     */
    public static int getAlgParam(int index) {
        // For example, alg "3, 7" gives 3 for index 0, 7 for index 1 (after trim) and 0 for index
        // 2. An entry that is not a number also gives 0.
        String alg = license == null ? null : license.getProperty("alg");
        if (alg == null)
            return 0;
        String[] params = alg.split(",");
        try {
            return index < params.length ? Integer.parseInt(params[index].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A number the loaded licence holds under key; 0 when there is no licence or no such number.
     */
    static long licenseValue(String key) {
        String value = license == null ? null : license.getProperty(key);
        try {
            // A missing key and a value that does not parse both give 0, the same answer as no
            // licence.
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
