/*
 * Java side of the JNI bridge. The static block loads three native libraries. connect decides
 * whether decoding may run and records the answer in a static flag, which decodeImage checks
 * before calling the native decode. The static getters read from the LicenseManager saved by the
 * last connect, and the log text calls them jni callbacks; before any connect, getLoadPath, getMac
 * and getIM return empty strings.
 */
package com.symefen.codesetting.hsm.hw;

import android.content.Context;
import android.text.TextUtils;

import com.symefen.codelib.util.LicenseManager;
import com.symefen.codelib.util.LogUtil;

public class DecoderNative {
    /**
     * Static, so one connect result governs every instance, and each later connect call overwrites
     * it.
     */
    private static boolean connected = false;
    private static LicenseManager licenseManager;

    static {
        // Load failures are only printed, so the class still initialises and the error appears
        // instead when a native method is first called.
        try {
            System.loadLibrary("synochip_qrcode");
            System.loadLibrary("syno_getparam");
            System.loadLibrary("syno_jni");
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * In licence mode 1 it marks itself connected without touching the native library. Otherwise
     * an empty MAC from the manager fails fast, and only then does the native connect run, where 0
     * means success.
     */
    public boolean connect(Context context) {
        licenseManager = LicenseManager.getInstance(context);
        licenseManager.init();
        if (LogUtil.getLicenseMode() == 1) {
            DecoderNative.connected = true;
            return true;
        }
        if (TextUtils.isEmpty(licenseManager.getMac())) {
            LogUtil.debug("connectDecoderLibrary getMac is null");
            DecoderNative.connected = false;
            return false;
        }

        if (connectDecoderLibrary() == 0) {
            DecoderNative.connected = true;
            return true;
        } else {
            DecoderNative.connected = false;
            return false;
        }

    }


    /**
     * Returns 1 without calling native code when not connected; otherwise the native return code
     * passes straight through.
     */
    public int decodeImage(byte[] image, int width, int height, byte[] output, int[] resultInfo, byte[] key) {
        if (!connected) {
            return 1;
        }
        return this.decode(image, width, height, output, resultInfo, key);

    }

    public static long getLicenseTime() {
        return LogUtil.getLicenseTime();
    }

    public static int getLicenseMode() {
        return LogUtil.getLicenseMode();
    }

    public static String getID() {
        return licenseManager.getId();
    }

    public static String getLoadPath() {
        if (DecoderNative.licenseManager == null) {
            return "";
        }
        return DecoderNative.licenseManager.getLoadPath();
    }

    public static String getMac() {
        if (DecoderNative.licenseManager == null) {
            return "";
        }
        LogUtil.info("jni callback mac : " + licenseManager.getMac());
        return DecoderNative.licenseManager.getMac();
    }

    public static String getIM() {
        if (DecoderNative.licenseManager == null) {
            return "";
        }
        LogUtil.info("jni callback im : " + licenseManager.getIm());
        return DecoderNative.licenseManager.getIm();
    }

    public static int getAlgParam(int index) {
        return LicenseManager.getAlgParam(index);
    }

    /**
     * Returns the path and also writes its length into lengthOut[0], so lengthOut needs at least
     * one element.
     */
    public static String getLicPath(int[] lengthOut) {
        String path = licenseManager.getLicensePath();
        lengthOut[0] = path.length();
        return path;
    }

    public native int connectDecoderLibrary();

    public native void disconnectDecoderLibrary();

    public native String getAPIRevision();

    public native String getDecoderRevision();

    public native int signature(Object context, byte[] data);

    public native int decode(byte[] image, int width, int height, byte[] output, int[] resultInfo, byte[] key);

    public native int encode(byte[] input, int length, byte[] output, int[] outputInfo);

    public native int getAAID(byte[] buffer);

    public native String getSecret();

    public native String nativeGetAccessId();

    public native String nativeGetAccessIdKey();


    public native int nativeReadFile(String path, byte[] buffer);

    public native String nativeGetKey();
}
