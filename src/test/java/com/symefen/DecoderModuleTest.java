/*
 * Checks the barcode decoder's licence gate and the camera preview path under Robolectric. Each
 * licence test builds a fresh BarcodeDecoder on the application context and judges the outcome by
 * its return values, the Robolectric log and LicenseManager's state. The preview test drives a
 * CameraPreviewView subclass: a surface change, then one camera frame, then surface destruction.
 * The subclass hands the converted frame back through a latch so the test can wait for it.
 */
package com.symefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.symefen.codelib.decoder.BarcodeDecoder;
import com.symefen.codelib.util.LicenseManager;
import com.symefen.codesetting.hsm.hw.DecoderNative;
import com.symefen.scanview.camera.CameraPreviewView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.Mat;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DecoderModuleTest {
    /**
     * One application context serves every test; the decoder, the settings store and the files
     * directory are all reached through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Needs an exact match on a message logged at any time during the current test, so a reworded
     * log line fails the assertion.
     */
    private static boolean logged(String msg) {
        return ShadowLog.getLogs().stream().anyMatch(log -> msg.equals(log.msg));
    }

    @Test
    public void decodeImageStopsWithoutLicence() {
        // No licence file or Android ID is set up here, so the decoder starts unlicensed.
        BarcodeDecoder decoder = new BarcodeDecoder(context);
        // A 64×48 image holds 3072 bytes, one grey byte per pixel, all set to 128; the content
        // does not matter because decoding must stop before it is read.
        byte[] gray = new byte[64 * 48];
        Arrays.fill(gray, (byte) 128);
        Bundle image = new Bundle();
        image.putInt("width", 64);
        image.putInt("height", 48);
        image.putByteArray("data", gray);

        // The image is rejected by the licence check, shown by the log line that follows, not by
        // anything in the pixels.
        assertFalse(decoder.decodeImage(image));
        assertTrue(logged("License is not activated"));
    }

    @Test
    public void activateLicenseAsksServerAndGetsNoLicence() {
        // A device has an Android ID; Robolectric's has none until set.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5e7a1c0de4d2b9f3");
        BarcodeDecoder decoder = new BarcodeDecoder(context);

        // True here does not mean a licence was obtained, because the next assertions show that
        // the server refused and that no file was written or loaded.
        assertTrue(decoder.activateLicense());
        assertTrue(logged("licence server refused download"));
        assertFalse(LicenseManager.getInstance(context).hasLicenseFile());
        assertFalse(LicenseManager.isLicenseLoaded());
    }

    @Test
    public void checkActiveStateIsFalse() {
        assertFalse(new BarcodeDecoder(context).checkActiveState());
    }

    @Test
    public void handWrittenLicenceDoesNotPass() throws Exception {
        // The Android ID and the Wi-Fi MAC are set to the same values as the id and mac fields
        // written into the file, so a rejection cannot come from a device mismatch.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5e7a1c0de4d2b9f3");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("02:1a:2b:3c:4d:5e");
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // The file goes into the app's files directory under the name the decoder looks for, with
        // plain key=value lines and nothing else.
        try (FileWriter lic = new FileWriter(new File(context.getFilesDir(), "decoder.lic"))) {
            lic.write("mode=1\ntime=0\nid=5e7a1c0de4d2b9f3\nmac=02:1a:2b:3c:4d:5e\n");
        }
        BarcodeDecoder decoder = new BarcodeDecoder(context);
        Bundle image = new Bundle();
        image.putInt("width", 8);
        image.putInt("height", 8);
        image.putByteArray("data", new byte[64]);

        assertFalse(decoder.checkActiveState());
        // The native licence mode stays 0, so the file's own mode=1 line was not taken over.
        assertEquals(0, DecoderNative.getLicenseMode());
        // An 8×8 all-zero image is 64 bytes; it still fails because the licence is not active.
        assertFalse(decoder.decodeImage(image));
    }

    @Test
    public void previewFrameIsHandedOnAsRgba() throws InterruptedException {
        Preview view = new Preview(context);
        // Both values are -1, which is MATCH_PARENT, so the view fills its parent.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // The fake surface change is what lets the view set up its camera; view.camera is read
        // only after it.
        shadowOf(view).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, 640, 480);
        // The frame is built at whatever preview size the camera reports, so the test does not
        // depend on the 640×480 surface.
        Camera.Size size = view.camera.getParameters().getPreviewSize();
        int w = size.width;
        int h = size.height;
        // One NV21 frame of pure red: Y 81, V 240, U 90 (BT.601).
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, 0, w * h, (byte) 81);
        // NV21 stores V then U in pairs after the Y plane; for example, with w 4 and h 2 the array
        // is 12 bytes, Y fills 0–7, V is at 8 and 10, and U is at 9 and 11.
        for (int i = w * h; i < nv21.length; i += 2) {
            nv21[i] = (byte) 240;
            nv21[i + 1] = (byte) 90;
        }

        // Delivers the frame through the camera's preview callback, as a real camera would.
        shadowOf(view.camera).invokePreviewCallback(nv21);

        // Waits at most five seconds for the override below to count down; a false result means no
        // frame reached it.
        assertTrue(view.handedOn.await(5, TimeUnit.SECONDS));
        assertEquals(h, view.rgba.rows());
        assertEquals(w, view.rgba.cols());
        byte[] rgba = view.rgba.data();
        // Each RGBA pixel takes 4 bytes, so the last pixel starts at (w·h − 1)·4; with w 4 and h 2
        // that is 28.
        int last = (w * h - 1) * 4;
        // The bytes are signed, so 254 and 255 must be masked to compare; red converts to 254
        // rather than 255, with G and B at 0 and full alpha.
        assertEquals(254, rgba[last] & 0xff);
        assertEquals(0, rgba[last + 1]);
        assertEquals(0, rgba[last + 2]);
        assertEquals(255, rgba[last + 3] & 0xff);

        // Kept in a local so that the release check looks at the instance that was in use,
        // whatever the field holds after destruction.
        Camera camera = view.camera;
        // Every callback registered on the fake holder is told the surface is gone, which is what
        // must release the camera.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks())
            callback.surfaceDestroyed(view.getHolder());
        assertTrue(shadowOf(camera).isReleased());
    }

    /** Keeps the first RGBA frame the view hands on. */
    static class Preview extends CameraPreviewView {
        /**
         * Released once, on the first frame, so later frames cannot make the await pass again.
         */
        final CountDownLatch handedOn = new CountDownLatch(1);
        Mat rgba;

        Preview(Context context) {
            // The second argument is passed through unchanged to CameraPreviewView.
            super(context, -1);
        }

        @Override
        protected void a(CvCameraViewFrame frame) {
            // The parent's handling runs first; only then is the Mat from frame.b() kept and the
            // latch released.
            super.a(frame);
            rgba = frame.b();
            handedOn.countDown();
        }
    }
}
