/*
 * Binds the activity_select layout's three buttons and logo ImageView to typed fields, with a
 * ConstraintLayout as root. Either inflate overload loads the layout and passes the root to bind.
 * bind looks up the four ids in a fixed order and constructs the binding only if all are found.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing one.
 */
package com.welrivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.R;

public final class ActivitySelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreateTickets;

  @NonNull
  public final Button btnScanPassport;

  @NonNull
  public final Button btnSetup;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Private, so instances come only from bind and every field is guaranteed non-null.
   */
  private ActivitySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreateTickets, @NonNull Button btnScanPassport, @NonNull Button btnSetup,
      @NonNull ImageView imgLogo) {
    this.rootView = rootView;
    this.btnCreateTickets = btnCreateTickets;
    this.btnScanPassport = btnScanPassport;
    this.btnSetup = btnSetup;
    this.imgLogo = imgLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching, so the returned view is the layout root that
    // bind expects; the parent, when given, still provides layout params.
    View root = inflater.inflate(R.layout.activity_select, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectBinding bind(@NonNull View rootView) {
    // Returns the binding when all views are found; otherwise leaves the block
    // with the id of the first missing view.
    int id;
    // Because id is set before each lookup, breaking out leaves it holding the id of the view that
    // was not found.
    missingId: {
      // Order matters for the error: with btnSetup and imgLogo both missing, the message names
      // btnSetup.
      id = R.id.btnCreateTickets;
      Button btnCreateTickets = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateTickets == null) {
        break missingId;
      }

      id = R.id.btnScanPassport;
      Button btnScanPassport = ViewBindings.findChildViewById(rootView, id);
      if (btnScanPassport == null) {
        break missingId;
      }

      id = R.id.btnSetup;
      Button btnSetup = ViewBindings.findChildViewById(rootView, id);
      if (btnSetup == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // bind requires a ConstraintLayout root; any other type fails this cast with
      // ClassCastException.
      return new ActivitySelectBinding((ConstraintLayout) rootView, btnCreateTickets,
          btnScanPassport, btnSetup, imgLogo);
    }
    // getResourceName gives the id's package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
