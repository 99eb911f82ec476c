/*
 * Binds the views of the activity_scan_passport layout to typed fields, so callers reach its two
 * buttons and nine text views without looking them up. Either inflate overload loads the layout
 * and passes its root to bind. bind looks up each child by id in a fixed order and builds the
 * binding only when every one is present. A missing view makes bind throw a NullPointerException
 * naming the first absent id; otherwise the root and all fields stay fixed for the life of the
 * object.
 */
package com.welrivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.R;

public final class ActivityScanPassportBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvDob;

  @NonNull
  public final TextView tvDocument;

  @NonNull
  public final TextView tvDoe;

  @NonNull
  public final TextView tvFirstname;

  @NonNull
  public final TextView tvLastname;

  @NonNull
  public final TextView tvMrz;

  @NonNull
  public final TextView tvPassportNo;

  @NonNull
  public final TextView tvSex;

  /**
   * Private, so bind is the only way to create an instance; bind calls it only after every lookup
   * succeeded, so no field is ever null.
   */
  private ActivityScanPassportBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnScan, @NonNull TextView tvCountry, @NonNull TextView tvDob,
      @NonNull TextView tvDocument, @NonNull TextView tvDoe, @NonNull TextView tvFirstname,
      @NonNull TextView tvLastname, @NonNull TextView tvMrz, @NonNull TextView tvPassportNo,
      @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnScan = btnScan;
    this.tvCountry = tvCountry;
    this.tvDob = tvDob;
    this.tvDocument = tvDocument;
    this.tvDoe = tvDoe;
    this.tvFirstname = tvFirstname;
    this.tvLastname = tvLastname;
    this.tvMrz = tvMrz;
    this.tvPassportNo = tvPassportNo;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanPassportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and is inflated without layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanPassportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // while leaving attachment to the explicit addView below, so bind always receives the layout's
    // own root and not the parent.
    View root = inflater.inflate(R.layout.activity_scan_passport, parent, false);
    // A true attachToParent requires a non-null parent, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanPassportBinding bind(@NonNull View rootView) {
    // Returns the binding when all views are found; otherwise leaves the block
    // with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id whose view was
    // not found.
    missingId: {
      // The lookup order decides which id is reported when several are missing: if both tv_dob and
      // tv_sex are absent, the message names tv_dob because it is checked first.
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_dob;
      TextView tvDob = ViewBindings.findChildViewById(rootView, id);
      if (tvDob == null) {
        break missingId;
      }

      id = R.id.tv_document;
      TextView tvDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument == null) {
        break missingId;
      }

      id = R.id.tv_doe;
      TextView tvDoe = ViewBindings.findChildViewById(rootView, id);
      if (tvDoe == null) {
        break missingId;
      }

      id = R.id.tv_firstname;
      TextView tvFirstname = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstname == null) {
        break missingId;
      }

      id = R.id.tv_lastname;
      TextView tvLastname = ViewBindings.findChildViewById(rootView, id);
      if (tvLastname == null) {
        break missingId;
      }

      id = R.id.tv_mrz;
      TextView tvMrz = ViewBindings.findChildViewById(rootView, id);
      if (tvMrz == null) {
        break missingId;
      }

      id = R.id.tv_passport_no;
      TextView tvPassportNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPassportNo == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new ActivityScanPassportBinding((LinearLayout) rootView, btnBack, btnScan, tvCountry,
          tvDob, tvDocument, tvDoe, tvFirstname, tvLastname, tvMrz, tvPassportNo, tvSex);
    }
    // getResourceName turns the numeric id into its readable package:type/name form, so the
    // message identifies the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
