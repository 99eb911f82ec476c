/*
 * Wraps the activity_splash1 layout and holds only its ConstraintLayout root, since no child views
 * are bound.
 */
package com.welrivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welrivia.R;

public final class ActivitySplash1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivitySplash1Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplash1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, which leaves placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplash1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplash1Binding bind(@NonNull View rootView) {
    // A null root would pass the cast below unchanged, so this check makes it fail here rather
    // than yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new ActivitySplash1Binding((ConstraintLayout) rootView);
  }
}
