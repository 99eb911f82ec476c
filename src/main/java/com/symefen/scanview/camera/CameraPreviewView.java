/*
 * Feeds legacy Camera preview frames into the CameraBridgeViewBase pipeline. b opens the camera
 * and sets an NV21 preview (openCamera), sizes buffers and starts the preview (setupPreview), then
 * starts a ProcessingLoop thread. onPreviewFrame copies each frame into one of four Mats under the
 * view's monitor and notifies; the loop advances a ring index and passes the matching CameraFrame
 * to a. c sets stopRequested, wakes and joins the thread, then calls releaseCamera; all of these
 * paths lock the same monitor.
 */
package com.symefen.scanview.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;

import com.symefen.codelib.util.LogUtil;

import java.util.Arrays;
import java.util.List;

import org.opencv.core.CameraBridgeViewBase;
import org.opencv.core.Mat;
import org.opencv.core.d;
import org.opencv.imgproc.Imgproc;

/**
 * This class is an implementation of the CameraBridgeViewBase for legacy camera.
 * The surface for preview is from {@link SurfaceTexture}.
 */
public class CameraPreviewView extends CameraBridgeViewBase implements Camera.PreviewCallback {
    /**
     * Used unchanged as the preview size when the camera lists no supported sizes, and otherwise
     * passed as the limits to a.
     */
    private static final int preferredWidth = LogUtil.previewWidth;
    private static final int preferredHeight = LogUtil.previewHeight;
    /**
     * Connected camera object
     */
    public Camera camera;
    /**
     * Four frames, each wrapping the Mat at the same index of yuvMats.
     */
    protected CameraFrame[] frameHolders;
    /**
     * Index of the Mat that onPreviewFrame writes next; ProcessingLoop cycles it 0,1,2,3,0 under
     * the monitor.
     */
    private int frameIndex = 0;
    private boolean previewStarted = false;
    private String isoParamName = null;
    private String lastParamValue = null;
    private String isoValues = null;
    protected boolean orientationFixed = false;
    protected boolean autoFitPreview = true;
    private byte[] previewBuffer;
    /**
     * Set by onPreviewFrame and cleared by the loop, both under the view's monitor; it is the
     * condition the loop waits on.
     */
    private boolean frameReady = false;
    private SurfaceTexture surfaceTexture;
    private Thread processingThread;
    /**
     * Set by c to end ProcessingLoop; b clears it before starting a new thread.
     */
    private boolean stopRequested;
    private Mat[] yuvMats;

    /**
     * Class constructor.
     *
     * @param context  The context.
     * @param cameraId The device ID of the camera which will be used for frame retrieving (can be -1 for any camera, 99 for back camera or 98 for front camera)
     */
    public CameraPreviewView(Context context, int cameraId) {
        super(context, cameraId);
    }

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * turn on the noise reduction of the camera hardware
     */
    private void applyDenoise() {


        try {


            Camera.Parameters params = camera.getParameters();

            // The value list is searched as text, so the option is set only on cameras that
            // advertise it; failures in getParameters or setParameters are only printed.
            if (params.get("denoise-values") != null && params.get("denoise-values").contains("denoise-on")) {
                params.set("denoise", "denoise-on");
            }

            camera.setParameters(params);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Switch mothod to calculate exposure of camera hardware
     */
    private void applyAutoExposure() {
        try {
            Camera.Parameters params = camera.getParameters();
            if (params.get("auto-exposure-values") != null && params.get("auto-exposure-values").contains("center-weighted")) {
                params.set("auto-exposure", "center-weighted");
            }

            camera.setParameters(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void applyAutoHdr() {
        try {
            Camera.Parameters params = camera.getParameters();
            // Unlike the other two setters, only the key's presence is checked, not a list of
            // allowed values.
            if (params.get("auto-hdr-enable") != null) {
                params.set("auto-hdr-enable", "enable");
            }
            camera.setParameters(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String getISOValues() {

        // Stores the raw value list in isoValues and returns a message string instead of null when
        // no value is found.
        isoValues = camera.getParameters().get(getISOValuesParameter());
        if (isoValues == null) {
            return "ISO not supported";
        }
        return isoValues;
    }

    private String getISOValuesParameter() {
        // Scans the semicolon-separated key=value pairs and returns the first key containing both
        // iso and values, e.g. iso-values=auto,100,200 yields iso-values; null when none matches.
        String flat = camera.getParameters().flatten();
        String[] split = flat.split(";");
        for (String str : split) {
            LogUtil.debug("get " + str);
            if (str.contains("iso") && str.contains("values")) {
                return str.substring(0, str.indexOf('='));
            }
        }
        return null;
    }

    @SuppressWarnings("unused")
    private String getMinISO() {
        if (isoValues == null) {
            return null;
        }
        String[] strs = isoValues.split(",");
        Arrays.sort(strs);
        String s = strs[strs.length - 1];
        Log.i("dev", "dev--get minISO Values = " + s);
        return s;
    }

    protected void setupPreview() {

        try {
            applyDenoise();
            applyAutoExposure();
            applyAutoHdr();
            Camera.Parameters params = camera.getParameters();
            // g and h_2 receive the preview width and height, which the buffer, the Mats and the
            // CameraFrames below are sized from.
            g = params.getPreviewSize().width;
            h_2 = params.getPreviewSize().height;

            // -1 is the MATCH_PARENT layout value, so k becomes 1 only when both layout dimensions
            // use it.
            if (getLayoutParams().width == -1 && getLayoutParams().height == -1)
                k = 1;
            else
                k = 0;
            LogUtil.debug("get image resolution  " + g + " x " + h_2);
            camera.setPreviewCallbackWithBuffer(this);
            int bitsPerPixel = ImageFormat.getBitsPerPixel(params.getPreviewFormat());
            // One callback buffer sized from the format's bits per pixel, e.g. 640 x 480 NV21 at
            // 12 bits gives 460800 bytes. onPreviewFrame returns it to the camera after each copy,
            // so frames arrive one at a time.
            previewBuffer = new byte[g * h_2 * bitsPerPixel / 8];
            camera.addCallbackBuffer(previewBuffer);


            // With orientationFixed, q is applied as is. For m 98 the front sensor's angle picks
            // the rotation, e.g. q 90 gives 270 on a sensor at 90 and 90 on one at 270. Every
            // other case applies q directly.
            if (orientationFixed)
                camera.setDisplayOrientation(q);
            else if (m == 98) {
                Camera.CameraInfo camInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, camInfo);
                if (camInfo.orientation == 90) {
                    camera.setDisplayOrientation((q + 180) % 360);
                } else if (camInfo.orientation == 270)
                    camera.setDisplayOrientation((q % 360));
                else
                    camera.setDisplayOrientation((q + 180) % 360);
            } else
                camera.setDisplayOrientation(q);

            getISOValues();

            yuvMats = new Mat[4];
            // Each Mat has h_2 + h_2/2 rows and g columns, the NV21 layout of a full luma plane
            // followed by half-height interleaved chroma; e.g. 480 preview rows give 720.
            yuvMats[0] = new Mat(h_2 + (h_2 / 2), g, org.opencv.core.b.a);
            yuvMats[1] = new Mat(h_2 + (h_2 / 2), g, org.opencv.core.b.a);
            yuvMats[2] = new Mat(h_2 + (h_2 / 2), g, org.opencv.core.b.a);
            yuvMats[3] = new Mat(h_2 + (h_2 / 2), g, org.opencv.core.b.a);

            d();
            frameHolders = new CameraFrame[4];
            frameHolders[0] = new CameraFrame(yuvMats[0], g, h_2);
            frameHolders[1] = new CameraFrame(yuvMats[1], g, h_2);
            frameHolders[2] = new CameraFrame(yuvMats[2], g, h_2);
            frameHolders[3] = new CameraFrame(yuvMats[3], g, h_2);

            LogUtil.debug("startPreview");

            // Started last, after the preview callback is registered, so no frame reaches
            // onPreviewFrame before the Mats and frames exist.
            camera.startPreview();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected boolean openCamera(int width, int height) {
        LogUtil.debug("Initialize java camera");
        boolean result = false;
        // The whole open runs under the view's monitor, the same lock that onPreviewFrame and
        // releaseCamera take.
        synchronized (this) {
            camera = null;

            // With m -1 it tries the default open() first, then each index until one opens. With
            // 99 or 98 it searches for the first back- or front-facing index, and any other value
            // is used directly as the index.
            if (m == -1) {
                LogUtil.debug("Trying to open camera with old open()");
                try {
                    camera = Camera.open();
                } catch (Exception e) {
                    LogUtil.debug("Camera is not available (in use or does not exist): " + e.getLocalizedMessage());
                }

                if (camera == null) {
                    LogUtil.debug("get total Cameras = " + Camera.getNumberOfCameras());
                    boolean connected = false;
                    for (int camIdx = 0; camIdx < Camera.getNumberOfCameras(); ++camIdx) {
                        LogUtil.debug("Trying to open camera with new open(" + Integer.valueOf(camIdx) + ")");
                        try {
                            camera = Camera.open(camIdx);
                            connected = true;
                        } catch (RuntimeException e) {
                            LogUtil.debug("Camera #" + camIdx + "failed to open: " + e.getLocalizedMessage());
                        }

                        if (connected) {
                            break;
                        }
                    }
                }
            } else {
                int localCameraIndex = m;
                if (m == 99) {
                    LogUtil.info("Trying to open back camera");
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    for (int camIdx = 0; camIdx < Camera.getNumberOfCameras(); ++camIdx) {
                        Camera.getCameraInfo(camIdx, cameraInfo);
                        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                            localCameraIndex = camIdx;
                            break;
                        }
                    }
                } else if (m == 98) {
                    LogUtil.info("Trying to open front camera");
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    for (int camIdx = 0; camIdx < Camera.getNumberOfCameras(); ++camIdx) {
                        Camera.getCameraInfo(camIdx, cameraInfo);
                        LogUtil.debug("Get camerainfo " + cameraInfo.facing);
                        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            localCameraIndex = camIdx;
                            break;
                        }
                    }
                }
                // The search leaves the index at 99 or 98 when no camera of that facing exists,
                // which is how a missing camera is detected here.
                if (localCameraIndex == 99) {
                    LogUtil.debug("Back camera not found!");
                } else if (localCameraIndex == 98) {
                    LogUtil.debug("Front camera not found!");
                } else {
                    LogUtil.info("Trying to open camera with new open(" + Integer.valueOf(localCameraIndex) + ")");
                    try {
                        camera = Camera.open(localCameraIndex);
                    } catch (RuntimeException e) {
                        LogUtil.debug("Camera #" + localCameraIndex + "failed to open: " + e.getLocalizedMessage());
                    }
                }
            }

            try {
                if (camera == null) {
                    Log.e("JavaCameraView", "Camera open failed ");
                    return false;
                }
                LogUtil.info("Camera open success ");
                /* Now set camera parameters */
                surfaceTexture = new SurfaceTexture(10);
                camera.setPreviewTexture(surfaceTexture);
                if (p) {
                    camera.setPreviewDisplay(getHolder());
                }

                Camera.Parameters params = camera.getParameters();

                d frameSize;
                LogUtil.info("getSupportedPreviewSizes()");
                List<Camera.Size> sizes = params.getSupportedPreviewSizes();

                // Select the size that fits surface considering maximum size allowed. Without a
                // supported size list, the preferred size from LogUtil is used unchanged.
                if (sizes != null)
                    frameSize = a(sizes, new PreviewSizeGetter(), preferredWidth, preferredHeight);
                else
                    frameSize = new d(preferredWidth, preferredHeight);

                // Selecting optimal camera preview size
                // Forced to NV21 so setupPreview's buffer and mat sizes match the delivered frames.
                params.setPreviewFormat(ImageFormat.NV21);
                LogUtil.debug("Set preview size to " + Integer.valueOf((int) frameSize.a) + "x" + Integer.valueOf((int) frameSize.b));
                params.setPreviewSize((int) frameSize.a, (int) frameSize.b);

                // If the camera rejects these values, the exception is caught and result stays
                // false, so b returns before setupPreview.
                camera.setParameters(params);

                LogUtil.debug("camera connected ");
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    protected void releaseCamera() {
        LogUtil.debug("release camera");
        synchronized (this) {
            // Runs under the monitor, so it cannot interleave with onPreviewFrame's copy into a
            // Mat.
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
            }
            camera = null;
            // openCamera makes a new texture on every connect.
            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }
            // The null checks let this run even when setupPreview never created the Mats and
            // frames.
            if (yuvMats != null) {
                yuvMats[0].g();
                yuvMats[1].g();
                yuvMats[2].g();
                yuvMats[3].g();
            }
            if (frameHolders != null) {
                frameHolders[0].release();
                frameHolders[1].release();
                frameHolders[2].release();
                frameHolders[3].release();

            }
        }
        LogUtil.debug("release camera done");
    }

    @Override
    protected boolean b(int width, int height) {
        LogUtil.info("Connecting to camera");
        if (!openCamera(width, height))
            return false;
        setupPreview();
        frameReady = false;
        LogUtil.info("Starting processing thread");
        stopRequested = false;
        processingThread = new Thread(new ProcessingLoop());
        processingThread.start();

        return true;
    }

    @Override
    protected void c() {
        LogUtil.info("Disconnecting from camera");
        try {
            stopRequested = true;
            LogUtil.info("Notify thread");
            synchronized (this) {
                this.notify();
            }
            LogUtil.info("Wating for thread");
            if (processingThread != null)
                processingThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            processingThread = null;
        }

        releaseCamera();

        frameReady = false;
    }

    @Override
    public void onPreviewFrame(byte[] frame, Camera previewCamera) {
        // Copies into the Mat at frameIndex and wakes the loop under the monitor; the single
        // buffer goes back to the camera only after the copy, so the camera cannot refill it
        // meanwhile.
        synchronized (this) {
            yuvMats[frameIndex].a(0, 0, frame);
            frameReady = true;
            this.notify();
        }
        if (camera != null)
            camera.addCallbackBuffer(frame);
    }

    /**
     * Gives the base class's a the width and height of each Camera.Size in the supported list.
     */
    public static class PreviewSizeGetter implements CameraBridgeViewBase.b {
        @Override
        public int a(Object capSize) {
            return ((Camera.Size) capSize).width;
        }

        @Override
        public int b(Object capSize) {
            return ((Camera.Size) capSize).height;
        }
    }

    private class ProcessingLoop implements Runnable {

        @Override
        public void run() {
            // Waits until a frame is ready or a stop is requested, and advances frameIndex while
            // still holding the monitor so the next copy goes to the following Mat. The Mat just
            // filled sits one slot before the new index, e.g. index 2 selects frameHolders[1], and
            // it is passed to a outside the lock, subject to a check on that Mat.
            do {
                boolean hasFrame = false;
                synchronized (CameraPreviewView.this) {
                    try {
                        while (!frameReady && !stopRequested) {
                            CameraPreviewView.this.wait();
                        }
                    } catch (InterruptedException e) {
                        // An interrupt is only printed; the loop then falls through to the
                        // frameReady test.
                        e.printStackTrace();
                    }
                    if (CameraPreviewView.this.frameReady) {
                        if (frameIndex < 3)
                            frameIndex++;
                        else
                            frameIndex = 0;

                        frameReady = false;
                        hasFrame = true;
                    }
                }
                if (!stopRequested && hasFrame) {

                    if (!yuvMats[0].d() && frameIndex == 1)
                        a(frameHolders[0]);
                    else if (frameIndex == 2 && !yuvMats[1].d())
                        a(frameHolders[1]);
                    else if (frameIndex == 3 && !yuvMats[2].d())
                        a(frameHolders[2]);
                    else if (frameIndex == 0 && !yuvMats[3].d())
                        a(frameHolders[3]);
                }
            } while (!stopRequested);
            LogUtil.info("Finish processing thread");
        }
    }

    /**
     * Wraps one Mat from yuvMats together with its own rgbFrame and the preview size; release
     * calls g only on rgbFrame, while the shared Mat is handled by releaseCamera.
     */
    private class CameraFrame implements CvCameraViewFrame {
        private Mat yuvFrame;
        private Mat rgbFrame;
        private int width;
        private int height;

        @Override
        public Mat a() {
            return yuvFrame.a(0, height, 0, width);
        }


        @Override
        public Mat b() {
            Imgproc.a(yuvFrame, rgbFrame, 96, 4);
            return rgbFrame;
        }

        public CameraFrame(Mat Yuv420sp, int width, int height) {
            super();

            this.width = width;
            this.height = height;
            yuvFrame = Yuv420sp;
            rgbFrame = new Mat();
        }

        public void release() {
            rgbFrame.g();
        }
    }
}
