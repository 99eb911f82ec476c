// Stand-in for com.alimert.passportreader.mlkit.camera.CameraSourcePreview (passport reader
// library, not served): the camera preview container of activity_capture; no camera runs here.
package com.alimert.passportreader.mlkit.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraSourcePreview extends FrameLayout {

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
