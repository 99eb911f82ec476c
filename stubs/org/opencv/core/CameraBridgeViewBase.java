/*
 * Stand-in for org.opencv.core.CameraBridgeViewBase of the vendor's OpenCV build, which no registry
 * serves: a SurfaceView that connects the camera (b) when its surface is ready, disconnects it (c)
 * when the surface goes, and draws each frame it is handed onto the surface.
 */
package org.opencv.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.nio.ByteBuffer;
import java.util.List;

public abstract class CameraBridgeViewBase extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Frame width and height.
     */
    protected int g;
    protected int h_2;
    /**
     * 1: frames are scaled to fill the view; else drawn centred at their size.
     */
    protected int k;
    /**
     * Camera index: -1 any camera, 99 the back one, 98 the front one.
     */
    protected int m;
    /**
     * true: the camera also previews onto this view's holder.
     */
    protected boolean p;
    /**
     * Display orientation in degrees.
     */
    protected int q;
    private Bitmap cache;
    private boolean connected;

    /**
     * Reads the width (a) and height (b) of a camera's size object.
     */
    public interface b {
        int a(Object size);

        int b(Object size);
    }

    /**
     * A camera frame: a() the gray (Y) image, b() the RGBA image.
     */
    public interface CvCameraViewFrame {
        Mat a();

        Mat b();
    }

    public CameraBridgeViewBase(Context context, int cameraId) {
        super(context);
        m = cameraId;
        getHolder().addCallback(this);
    }

    public CameraBridgeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        m = -1;
        getHolder().addCallback(this);
    }

    /**
     * Connects the camera; false when it can't be.
     */
    protected abstract boolean b(int width, int height);

    protected abstract void c();

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (!connected)
            connected = b(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (connected)
            c();
        connected = false;
    }

    /**
     * The largest of the sizes within maxWidth x maxHeight; the first size when none fits.
     */
    protected d a(List<?> sizes, b accessor, int maxWidth, int maxHeight) {
        int width = 0;
        int height = 0;
        for (Object size : sizes) {
            int w = accessor.a(size);
            int h = accessor.b(size);
            if (w <= maxWidth && h <= maxHeight && w * h > width * height) {
                width = w;
                height = h;
            }
        }
        if (width == 0 && !sizes.isEmpty()) {
            width = accessor.a(sizes.get(0));
            height = accessor.b(sizes.get(0));
        }
        return new d(width, height);
    }

    /**
     * Allocates the bitmap frames are drawn through, at the frame size g x h_2.
     */
    protected void d() {
        cache = Bitmap.createBitmap(g, h_2, Bitmap.Config.ARGB_8888);
    }

    /**
     * Draws the frame's RGBA image onto the surface.
     */
    protected void a(CvCameraViewFrame frame) {
        cache.copyPixelsFromBuffer(ByteBuffer.wrap(frame.b().data()));
        Canvas canvas = getHolder().lockCanvas();
        if (canvas == null)
            return;
        if (k == 1)
            canvas.drawBitmap(cache, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        else
            canvas.drawBitmap(cache, (canvas.getWidth() - g) / 2f, (canvas.getHeight() - h_2) / 2f, null);
        getHolder().unlockCanvasAndPost(canvas);
    }
}
