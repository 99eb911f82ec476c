/*
 * Binds the activity_scanner_barcode layout's SurfaceView and value TextView to typed fields.
 * inflate loads the layout and hands the root to bind. bind resolves both ids in order and either
 * returns a complete instance or throws, naming the first id it could not find.
 */
package com.welrivia.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.R;

public final class ActivityScannerBarcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView txtBarcodeValue;

  /**
   * Only bind calls this, after both views were found, so neither field is null.
   */
  private ActivityScannerBarcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull SurfaceView surfaceView, @NonNull TextView txtBarcodeValue) {
    this.rootView = rootView;
    this.surfaceView = surfaceView;
    this.txtBarcodeValue = txtBarcodeValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching waits for the addView
    // below so bind gets the layout root itself.
    View root = inflater.inflate(R.layout.activity_scanner_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerBarcodeBinding bind(@NonNull View rootView) {
    // Returns the binding when all views are found; otherwise leaves the block
    // with the id of the first missing view.
    int id;
    // id keeps the last id tried, so a break leaves it pointing at the missing view; surfaceView
    // is checked before txtBarcodeValue and is reported if both are absent.
    missingId: {
      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.txtBarcodeValue;
      TextView txtBarcodeValue = ViewBindings.findChildViewById(rootView, id);
      if (txtBarcodeValue == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityScannerBarcodeBinding((RelativeLayout) rootView, surfaceView,
          txtBarcodeValue);
    }
    // The resource name replaces the numeric id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
