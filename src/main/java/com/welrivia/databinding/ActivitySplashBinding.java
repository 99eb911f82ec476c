/*
 * Binds the activity_splash layout, rooted in a RelativeLayout, to five typed child fields: a
 * GifView from the gifview library, a SurfaceView and three TextViews. inflate loads the layout
 * and hands the root to bind. bind looks up each child by id and builds the binding only when all
 * five are present; otherwise it throws, naming the first absent id.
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

import com.cunoraz.gifview.library.GifView;
import com.welrivia.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so only TextView methods are reachable through this field without a cast.
   */
  @NonNull
  public final TextView editTextTextMultiLine;

  /**
   * The class comes from com.cunoraz.gifview.library, so the layout must declare that class or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final GifView sampleGif;

  @NonNull
  public final SurfaceView surfaceView1;

  @NonNull
  public final TextView txtLoading;

  @NonNull
  public final TextView txtSplashMessage;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView editTextTextMultiLine, @NonNull GifView sampleGif,
      @NonNull SurfaceView surfaceView1, @NonNull TextView txtLoading,
      @NonNull TextView txtSplashMessage) {
    this.rootView = rootView;
    this.editTextTextMultiLine = editTextTextMultiLine;
    this.sampleGif = sampleGif;
    this.surfaceView1 = surfaceView1;
    this.txtLoading = txtLoading;
    this.txtSplashMessage = txtSplashMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out of this block with its id still in "id"
    int id;
    // Lookups run in the listed order, so if both sample_gif and txt_loading are missing, the
    // message names sample_gif and txt_loading is never searched.
    missingId: {
      id = R.id.editTextTextMultiLine;
      TextView editTextTextMultiLine = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextMultiLine == null) { break missingId; }

      id = R.id.sample_gif;
      GifView sampleGif = ViewBindings.findChildViewById(rootView, id);
      if (sampleGif == null) { break missingId; }

      id = R.id.surfaceView1;
      SurfaceView surfaceView1 = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView1 == null) { break missingId; }

      id = R.id.txt_loading;
      TextView txtLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtLoading == null) { break missingId; }

      id = R.id.txt_splash_message;
      TextView txtSplashMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtSplashMessage == null) { break missingId; }

      // The cast throws ClassCastException, rather than the missing-view message, if the layout
      // root is not a RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, editTextTextMultiLine, sampleGif,
          surfaceView1, txtLoading, txtSplashMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
