// Stand-in for com.alimert.passportreader.mlkit.other.GraphicOverlay (passport reader library,
// not served): the overlay view of activity_capture; no recognition results are drawn here.
package com.alimert.passportreader.mlkit.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GraphicOverlay extends View {

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
