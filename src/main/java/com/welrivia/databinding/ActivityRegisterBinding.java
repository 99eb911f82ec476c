/*
 * Binds the activity_register layout's ConstraintLayout root and five children to final fields:
 * the buttons button_login and button_register and the text inputs edit_email, edit_name and
 * edit_password. Either inflate overload ends in bind, which looks each id up in that order and
 * throws a NullPointerException naming the first absent one, so no binding exists with a field
 * unset.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.welrivia.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * buttonLogin, buttonRegister, editEmail and editPassword have the same field and id names as in
   * ActivityLoginBinding, but each binding looks them up under its own root, so the two sets of
   * views are separate.
   */
  @NonNull
  public final MaterialButton buttonLogin;

  @NonNull
  public final MaterialButton buttonRegister;

  @NonNull
  public final TextInputLayout editEmail;

  @NonNull
  public final TextInputLayout editName;

  @NonNull
  public final TextInputLayout editPassword;

  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonLogin, @NonNull MaterialButton buttonRegister,
      @NonNull TextInputLayout editEmail, @NonNull TextInputLayout editName,
      @NonNull TextInputLayout editPassword) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.buttonRegister = buttonRegister;
    this.editEmail = editEmail;
    this.editName = editName;
    this.editPassword = editPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attaching is left to addView below, so inflate returns
    // the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.button_login;
      MaterialButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.button_register;
      MaterialButton buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.edit_email;
      TextInputLayout editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      // edit_name is the one id here that ActivityLoginBinding.bind never checks. It is looked up
      // after edit_email, so if both are missing the message names edit_email.
      id = R.id.edit_name;
      TextInputLayout editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_password;
      TextInputLayout editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      // Argument order must match the constructor, where three TextInputLayout parameters sit side
      // by side and could be swapped without a compile error.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, buttonLogin, buttonRegister,
          editEmail, editName, editPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
