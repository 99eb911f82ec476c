/*
 * Holds the views of the capture screen layout: its ConstraintLayout root, a CameraSourcePreview
 * and a GraphicOverlay. The inflate methods inflate the layout and pass its root to bind. bind
 * looks up both children in a fixed order and throws at the first one absent, so a caller gets
 * either a full holder or an exception.
 */
package com.welrivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alimert.passportreader.mlkit.camera.CameraSourcePreview;
import com.alimert.passportreader.mlkit.other.GraphicOverlay;
import com.welrivia.R;

public final class ActivityCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraSourcePreview cameraSourcePreview;

  @NonNull
  public final GraphicOverlay graphicsOverlay;

  private ActivityCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraSourcePreview cameraSourcePreview,
      @NonNull GraphicOverlay graphicsOverlay) {
    this.rootView = rootView;
    this.cameraSourcePreview = cameraSourcePreview;
    this.graphicsOverlay = graphicsOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so the returned view is the layout root; parent only lends layout
    // params here, and a true attachToParent with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id naming the view that was missing;
      // for example, with the preview present but the overlay absent, the message names
      // graphics_overlay.
      id = R.id.camera_source_preview;
      CameraSourcePreview cameraSourcePreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraSourcePreview == null) {
        break missingId;
      }

      id = R.id.graphics_overlay;
      GraphicOverlay graphicsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicsOverlay == null) {
        break missingId;
      }

      return new ActivityCaptureBinding((ConstraintLayout) rootView, cameraSourcePreview,
          graphicsOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
