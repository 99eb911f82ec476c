/*
 * Wraps a native decoder behind a process-wide singleton. The constructor connects the native
 * library and loads the shared feature switches. decodeImage copies width*height image bytes out
 * of a Bundle and passes them, with the feature bytes, to the native decode. It then turns the
 * return code and output buffers into a DecodeResult, which the getResult methods read afterwards.
 * Licence state gates decoding: checkActiveState and activateLicense combine the licence file, a
 * reconnect of the native library and the activation check, while activateLicense and verifyDevice
 * first run DeviceChecker and hand download or activation to LicenseActivator.
 */
package com.symefen.codelib.decoder;

import android.content.Context;
import android.os.Bundle;

import com.symefen.codelib.result.DecodeResult;
import com.symefen.codelib.activation.LicenseActivator;
import com.symefen.codelib.util.DeviceChecker;
import com.symefen.codelib.util.LicenseManager;
import com.symefen.codelib.util.LogUtil;
import com.symefen.codesetting.hsm.hw.DecoderNative;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class BarcodeDecoder {
    /**
     * Shared instance handed out by getInstance; it is created from the first caller's Context and
     * is not reassigned once set.
     */
    private static BarcodeDecoder instance;

    /**
     * Timing statistics updated only at the end of a successful fresh decode; being static, they
     * accumulate across every instance.
     */
    private static long lastDecodeTime = 0;
    private static long averageDecodeTime = 0;
    private static long totalDecodeTime = 0;
    private static int decodeCount = 0;
    /**
     * Keys are zero-based while getResultType looks up codeType minus one, so codeType 1 reads
     * CODEEAN13 and the failure codeType 25 reads ERROR.
     */
    static HashMap codeTypeNames = new HashMap();
    /**
     * Latest decode outcome; decodeImage overwrites its fields in place, except on the
     * continuous-mode replay path, where it is replaced by a copy of cachedResult.
     */
    private DecodeResult result = null;
    private DecoderNative nativeDecoder = null;
    private FeatureSwitches featureSwitches = null;
    /**
     * When set, successful non-QR results are copied into cachedResult with lastResultTime, so a
     * later decode returning the special code can replay them for up to 3000 ms.
     */
    private boolean continuousMode = false;
    private long lastResultTime = 0;
    private DecodeResult cachedResult = null;
    private Context context;
    private LicenseManager licenseManager;
    static {
        codeTypeNames.put(0, "CODEEAN13");
        codeTypeNames.put(1, "CODEEAN8");
        codeTypeNames.put(2, "CODEUPCA");
        codeTypeNames.put(3, "CODEUPCE0");
        codeTypeNames.put(4, "CODEUPCE1");
        codeTypeNames.put(5, "CODE128");
        codeTypeNames.put(6, "CODE39");
        codeTypeNames.put(7, "CODE93");
        codeTypeNames.put(8, "CODABAR");
        codeTypeNames.put(9, "INT25");
        codeTypeNames.put(10, "IND25");
        codeTypeNames.put(11, "MAT25");
        codeTypeNames.put(12, "CODE11");
        codeTypeNames.put(13, "CODEMSI");
        codeTypeNames.put(14, "RSS");
        codeTypeNames.put(15, "RSSLIM");
        codeTypeNames.put(16, "RSSEXP");
        codeTypeNames.put(17, "QR");
        codeTypeNames.put(18, "DM");
        codeTypeNames.put(19, "PDF417");
        codeTypeNames.put(20, "NONAME");
        codeTypeNames.put(21, "NONAME");
        codeTypeNames.put(22, "NONAME");
        codeTypeNames.put(23, "ISBN");
        codeTypeNames.put(24, "ERROR");
    }

    /**
     * Connects the native library at once and ignores the boolean result; a failed connect
     * surfaces later when decodeImage gets code 1, reported as NO PERMISSION.
     */
    public BarcodeDecoder(Context context) {
        result = new DecodeResult();
        this.context = context;
        licenseManager = LicenseManager.getInstance(context);
        nativeDecoder = new DecoderNative();
        nativeDecoder.connect(this.context);
        featureSwitches = FeatureSwitches.getInstance(context);
    }

    /**
     * Lazily creates the single instance; once it exists, later Context arguments are ignored.
     */
    public static BarcodeDecoder getInstance(Context context) {
        if (instance == null)
            instance = new BarcodeDecoder(context);
        return instance;
    }


    /**
     * Passes the context and bytes to the native signature routine and returns its int unchanged.
     */
    public int computeSignature(Context context, byte[] b) {
        return nativeDecoder.signature(context, b);
    }

    public String getResultText() {
        return result.text;
    }


    /**
     * Sets bit 45 when on and clears it when off; the change reaches the native decoder on the
     * next decodeImage, which reads the switch bytes afresh each call.
     */
    public void setFeature45(boolean on) {
        if (on)
            this.featureSwitches.set(45);
        else
            this.featureSwitches.clear(45);
    }

    public boolean decodeImage(Bundle bundle) {
        int width;
        int height;
        int retcode;
        byte data[];
        // The native decode fills this fixed 7100-byte buffer with the payload and writes the
        // payload length to ret[0] and the code type to ret[1].
        byte bytes[] = new byte[7100];
        int[] ret = new int[2];
        // Refused before any image work when the licence check fails; result then keeps its
        // previous contents.
        if (!licenseManager.isActivated(context)) {
            LogUtil.debug("License is not activated");
            return false;
        }
        byte[] features = featureSwitches.getBytes();
        long start = System.currentTimeMillis();
        width = bundle.getInt("width");
        height = bundle.getInt("height");
        LogUtil.debug("image size " + width + " X " + height);
        // Only width*height bytes are copied, e.g. 640 x 480 gives 307200, so any further bytes in
        // the bundle array never reach the decoder; a shorter array makes arraycopy throw.
        int sz = width * height;
        data = new byte[sz];
        byte[] databack = bundle.getByteArray("data");
        System.arraycopy(databack, 0, data, 0, sz);


        retcode = nativeDecoder.decodeImage(data, width, height, bytes, ret, features);

        long time = System.currentTimeMillis() - start;

        LogUtil.info("decode time " + time);


        // Tested before the generic negative branch because this code is itself negative. In
        // continuous mode it replays a cached result younger than 3000 ms and refreshes the
        // timestamp, so repeated hits keep the cache alive; otherwise it drops the cache and
        // fails, leaving result untouched.
        if (continuousMode && retcode == Integer.parseInt("-1FF", 16)) {
            if (System.currentTimeMillis() - lastResultTime <= 3000 && cachedResult != null) {
                result = cachedResult.copy();
                LogUtil.info("DecodeResult is " + result.toString());
                lastResultTime = System.currentTimeMillis();
                return true;
            } else {
                LogUtil.info("clean result ");
                cachedResult = null;
                return false;
            }
        } else if (retcode < 0) {
            // Each failure sets a marker text and codeType 25, so getResultType then reports ERROR
            // through key 24.
            result.text = "NULL";
            result.codeType = 25;
            return false;
        } else if (retcode == 1) {
            result.text = "NO PERMISSION";
            result.codeType = 25;
            return false;
        } else if (retcode == 2) {
            result.text = "NO DECODER";
            result.codeType = 25;
            return false;

        } else if (retcode == 3) {
            result.text = "NO MEMORY";
            result.codeType = 25;
            return false;
        }


        try {
            String encode;
            // The charset is chosen by inspecting the whole 7100-byte buffer, not only the first
            // ret[0] bytes.
            if (LogUtil.isUtf8(bytes)) {
                encode = "UTF-8";
            } else {
                encode = "gbk";
            }
            result.text = new String(bytes, 0, ret[0], encode);
            result.codeType = ret[1];
            // result.bytes gets a copy trimmed to ret[0] bytes, e.g. 13 bytes for a 13-character
            // payload, rather than the full buffer.
            byte[] o = new byte[ret[0]];
            System.arraycopy(bytes, 0, o, 0, ret[0]);
            result.bytes = o;
            if (continuousMode) {
                // Code type 18, QR through map key 17, is never cached, and it also clears any
                // earlier cached result.
                if (ret[1] == 18)
                    cachedResult = null;
                else {
                    cachedResult = result.copy();
                    lastResultTime = System.currentTimeMillis();
                }
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        LogUtil.info("Decode success");

        // The average uses integer division over successful fresh decodes only, e.g. 90 ms total
        // over 4 decodes gives 22; failures and replays are not counted.
        lastDecodeTime = System.currentTimeMillis() - start;
        totalDecodeTime += lastDecodeTime;
        averageDecodeTime = totalDecodeTime / (++decodeCount);
        return true;

    }

    /**
     * Inverted relative to the other setters: on clears bit 46 and off sets it.
     */
    public void setFeature46(boolean on) {
        if (on)
            this.featureSwitches.clear(46);
        else
            this.featureSwitches.set(46);
    }

    public byte[] getResultBytes() {
        return result.bytes;
    }

    public String getResultType() {

        // Yields null when codeType minus one has no key, e.g. codeType 0 or 26, and NONAME for
        // codeType 21 to 23.
        return (String) codeTypeNames.get(result.codeType - 1);

    }

    public void setFeature47(boolean on) {
        if (on)
            this.featureSwitches.set(47);
        else
            this.featureSwitches.clear(47);
    }

    public void setFeature49(boolean on) {
        if (on)
            this.featureSwitches.set(49);
        else
            this.featureSwitches.clear(49);
    }

    /**
     * Reconnecting re-initialises the LicenseManager and recomputes the static connected flag that
     * gates every native decode.
     */
    public boolean connectDecoder() {
        return nativeDecoder.connect(context);
    }

    public void setFeature48(boolean on) {
        if (on)
            this.featureSwitches.set(48);
        else
            this.featureSwitches.clear(48);
    }

    /**
     * Stops at the first failed step, in this order: a licence file must exist, it is loaded only
     * if not already loaded, the native library must connect, and the manager must report
     * activation. Each failure only logs and returns false.
     */
    public boolean checkActiveState() {
        LogUtil.info("check active state");
        if (!licenseManager.hasLicenseFile()) {
            LogUtil.info("active file not found");
            return false;
        }
        if (!LicenseManager.isLicenseLoaded())
            licenseManager.loadLicense();
        if (!connectDecoder()) {
            LogUtil.info("lic validate fail");
            return false;
        }
        if (!licenseManager.isActivated(context)) {
            LogUtil.info("active validate fail");
            return false;
        }
        return true;
    }


    public void setFeature50(boolean on) {
        if (on)
            this.featureSwitches.set(50);
        else
            this.featureSwitches.clear(50);
    }

    /**
     * Builds a fresh DeviceChecker and inverts its answer, so true means the device is not
     * authorised.
     */
    public boolean isDeviceInfoInvalid() {
        DeviceChecker devicecheck = new DeviceChecker(context);
        return !devicecheck.isDeviceAuthorized(context);
    }

    public void setContinuousMode(boolean m) {
        this.continuousMode = m;
    }

    /**
     * Returns false only when a device check fails, after reporting the reason, with code 13 when
     * activation is not possible. Once those checks pass, every path returns true, even when it
     * has only started a download or an activation, so true does not mean the licence is active
     * yet.
     */
    public boolean activateLicense() {
        DeviceChecker devicecheck = new DeviceChecker(context);

        LogUtil.info("try to active ");
        if (!devicecheck.canActivate()) {
            devicecheck.reportError(13);
            return false;
        }
        LogUtil.info("check device info");
        int reason;
        if ((reason = devicecheck.checkDeviceInfo()) != 0) {
            devicecheck.reportError(reason);
            return false;
        }
        LogUtil.info("check file exist ");
        if (!licenseManager.hasLicenseFile()) {
            LogUtil.info("no lic file found ");
            new LicenseActivator(context).downloadLicense();
            return true;
        } else {
            LogUtil.info("validate file ");
            licenseManager.loadLicense();
            // A licence file that is present but fails the native connect is treated as wrong and
            // replaced by a fresh download.
            if (nativeDecoder.connect(context)) {
                if (!licenseManager.isActivated(context)) {
                    LogUtil.info("Lic found but not activated,try to active");
                    LicenseActivator activator = new LicenseActivator(context);
                    activator.activate();

                }
                return true;
            } else {
                LogUtil.info("Lic found but not correct,try to download one");
                new LicenseActivator(context).downloadLicense();
                return true;
            }

        }

    }

    /**
     * Runs the same device checks as activateLicense, but on success requests activation without
     * looking at any licence file.
     */
    public void verifyDevice() {
        DeviceChecker devicecheck = new DeviceChecker(context);
        if (!devicecheck.canActivate()) {
            devicecheck.reportError(13);
            return;
        }
        int reason;
        if ((reason = devicecheck.checkDeviceInfo()) != 0) {
            devicecheck.reportError(reason);
            return;
        }
        LicenseActivator activator = new LicenseActivator(context);

        activator.requestActivation();

    }

    public String getVersion() {
        // Joins the two native revision strings with a hyphen.
        return nativeDecoder.getAPIRevision() + "-" + nativeDecoder.getDecoderRevision();
    }

}
