/*
 * Holds the views of the home layout: a RelativeLayout root, four MaterialButtons and two
 * TextViews. Both inflate methods inflate the layout and pass its root to bind, which also accepts
 * a view inflated elsewhere. bind finds the six children in a fixed order and throws at the first
 * one absent, so a returned holder never has a null field.
 */
package com.welrivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.welrivia.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton changePassword;

  @NonNull
  public final TextView email;

  @NonNull
  public final MaterialButton gotohsusers;

  @NonNull
  public final MaterialButton gotomain;

  @NonNull
  public final MaterialButton logout;

  @NonNull
  public final TextView name;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton changePassword, @NonNull TextView email,
      @NonNull MaterialButton gotohsusers, @NonNull MaterialButton gotomain,
      @NonNull MaterialButton logout, @NonNull TextView name) {
    this.rootView = rootView;
    this.changePassword = changePassword;
    this.email = email;
    this.gotohsusers = gotohsusers;
    this.gotomain = gotomain;
    this.logout = logout;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind expects; parent is still
    // used for layout params, and the attach that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // The order of lookups sets which id is reported when several are missing: with both logout
      // and name absent, the block breaks at logout and only it is named.
      id = R.id.change_password;
      MaterialButton changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.gotohsusers;
      MaterialButton gotohsusers = ViewBindings.findChildViewById(rootView, id);
      if (gotohsusers == null) {
        break missingId;
      }

      id = R.id.gotomain;
      MaterialButton gotomain = ViewBindings.findChildViewById(rootView, id);
      if (gotomain == null) {
        break missingId;
      }

      id = R.id.logout;
      MaterialButton logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityHomeBinding((RelativeLayout) rootView, changePassword, email, gotohsusers,
          gotomain, logout, name);
    }
    // The message carries the resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
