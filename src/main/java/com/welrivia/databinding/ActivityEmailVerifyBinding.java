/*
 * Holds the views of the email verification layout: a LinearLayout root, two MaterialButtons, a
 * countdown TextView and a TextInputLayout for the code. The inflate methods inflate the layout
 * and hand its root to bind. bind looks up the four children in order and throws, naming the first
 * one that is missing; otherwise it returns a holder whose fields are all non-null.
 */
package com.welrivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.welrivia.R;

public final class ActivityEmailVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnResendCode;

  @NonNull
  public final MaterialButton btnVerify;

  @NonNull
  public final TextView otpCountDown;

  @NonNull
  public final TextInputLayout verifyCode;

  private ActivityEmailVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnResendCode, @NonNull MaterialButton btnVerify,
      @NonNull TextView otpCountDown, @NonNull TextInputLayout verifyCode) {
    this.rootView = rootView;
    this.btnResendCode = btnResendCode;
    this.btnVerify = btnVerify;
    this.otpCountDown = otpCountDown;
    this.verifyCode = verifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout root for bind, while parent still gives it
    // layout params; a requested attach with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_email_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailVerifyBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, when a lookup fails, the code after the block
      // reports exactly that view; if only verify_code is absent, the three earlier finds succeed
      // and the message names verify_code.
      id = R.id.btnResendCode;
      MaterialButton btnResendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnResendCode == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      MaterialButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.otpCountDown;
      TextView otpCountDown = ViewBindings.findChildViewById(rootView, id);
      if (otpCountDown == null) {
        break missingId;
      }

      id = R.id.verify_code;
      TextInputLayout verifyCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root that is not a LinearLayout.
      return new ActivityEmailVerifyBinding((LinearLayout) rootView, btnResendCode, btnVerify,
          otpCountDown, verifyCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
