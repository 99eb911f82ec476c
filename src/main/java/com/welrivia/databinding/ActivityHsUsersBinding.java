/*
 * Binds the views of the activity_hs_users layout to typed fields, so calling code reaches 36
 * child views and the ConstraintLayout root without its own findViewById calls. Either inflate
 * overload builds the view tree and hands the root to bind. bind looks up every child id in one
 * fixed order and passes the results to the private constructor. If any id is absent, bind throws
 * a NullPointerException naming the first absent id, so a binding only exists with every field
 * set. Once built, the binding holds no other state, and all its fields are final.
 */
package com.welrivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.R;

public final class ActivityHsUsersBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot; the cast in bind has
   * already fixed its type as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set once by the constructor from the view bind found
   * under the matching R.id, for example btnHsUserBack from R.id.btn_hs_user_back. These
   * references stay fixed for the life of the binding and do not follow views later removed from
   * or replaced in the tree.
   */
  @NonNull
  public final Button btnHsUserBack;

  @NonNull
  public final Button btnMinus;

  @NonNull
  public final Button btnPlus;

  /**
   * The seven print-plan buttons are separate fields, not an array, so code that acts on all of
   * them has to name btnPrintPlan1 through btnPrintPlan7 one by one.
   */
  @NonNull
  public final Button btnPrintPlan1;

  @NonNull
  public final Button btnPrintPlan2;

  @NonNull
  public final Button btnPrintPlan3;

  @NonNull
  public final Button btnPrintPlan4;

  @NonNull
  public final Button btnPrintPlan5;

  @NonNull
  public final Button btnPrintPlan6;

  @NonNull
  public final Button btnPrintPlan7;

  @NonNull
  public final Button btnReprint;

  @NonNull
  public final Button btnUserPass;

  @NonNull
  public final Button btnVoucher;

  @NonNull
  public final ConstraintLayout constraintInner;

  /**
   * The id behind this field is R.id.cstrTicketQR, written in camelCase, while its neighbour
   * constraintInner comes from R.id.constraint_inner. Both spellings occur in this layout, so look
   * the id up in bind before searching the layout file for a field name.
   */
  @NonNull
  public final ConstraintLayout cstrTicketQR;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final ImageView imageNfc;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgTicketQR;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ScrollView mainLayout;

  @NonNull
  public final ScrollView scrollQR;

  @NonNull
  public final ScrollView scrollTicket;

  @NonNull
  public final TextView textResult;

  @NonNull
  public final TextView txtHowMany;

  @NonNull
  public final TextView txtHsUserQrCountDown;

  @NonNull
  public final TextView txtNfcMessage;

  @NonNull
  public final TextView txtNumb;

  @NonNull
  public final TextView txtPassword;

  @NonNull
  public final TextView txtPrintTicketBy;

  @NonNull
  public final TextView txtPrintTicketPassword;

  @NonNull
  public final TextView txtReprint;

  @NonNull
  public final TextView txtSelectTicketType;

  @NonNull
  public final TextView txtTest;

  @NonNull
  public final TextView txtUsername;

  @NonNull
  public final ImageView viewPhoto;

  /**
   * Private, so instances come only from bind, which reaches it only after every lookup succeeded.
   * Arguments must follow the field order exactly: many share a type, so swapping two Buttons or
   * TextViews would compile yet bind the wrong view.
   */
  private ActivityHsUsersBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnHsUserBack,
      @NonNull Button btnMinus, @NonNull Button btnPlus, @NonNull Button btnPrintPlan1,
      @NonNull Button btnPrintPlan2, @NonNull Button btnPrintPlan3, @NonNull Button btnPrintPlan4,
      @NonNull Button btnPrintPlan5, @NonNull Button btnPrintPlan6, @NonNull Button btnPrintPlan7,
      @NonNull Button btnReprint, @NonNull Button btnUserPass, @NonNull Button btnVoucher,
      @NonNull ConstraintLayout constraintInner, @NonNull ConstraintLayout cstrTicketQR,
      @NonNull LinearLayout imageLayout, @NonNull ImageView imageNfc, @NonNull ImageView imgLogo,
      @NonNull ImageView imgTicketQR, @NonNull LinearLayout loadingLayout,
      @NonNull ScrollView mainLayout, @NonNull ScrollView scrollQR, @NonNull ScrollView scrollTicket,
      @NonNull TextView textResult, @NonNull TextView txtHowMany,
      @NonNull TextView txtHsUserQrCountDown, @NonNull TextView txtNfcMessage,
      @NonNull TextView txtNumb, @NonNull TextView txtPassword,
      @NonNull TextView txtPrintTicketBy, @NonNull TextView txtPrintTicketPassword,
      @NonNull TextView txtReprint, @NonNull TextView txtSelectTicketType,
      @NonNull TextView txtTest, @NonNull TextView txtUsername, @NonNull ImageView viewPhoto) {
    this.rootView = rootView;
    this.btnHsUserBack = btnHsUserBack;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.btnPrintPlan1 = btnPrintPlan1;
    this.btnPrintPlan2 = btnPrintPlan2;
    this.btnPrintPlan3 = btnPrintPlan3;
    this.btnPrintPlan4 = btnPrintPlan4;
    this.btnPrintPlan5 = btnPrintPlan5;
    this.btnPrintPlan6 = btnPrintPlan6;
    this.btnPrintPlan7 = btnPrintPlan7;
    this.btnReprint = btnReprint;
    this.btnUserPass = btnUserPass;
    this.btnVoucher = btnVoucher;
    this.constraintInner = constraintInner;
    this.cstrTicketQR = cstrTicketQR;
    this.imageLayout = imageLayout;
    this.imageNfc = imageNfc;
    this.imgLogo = imgLogo;
    this.imgTicketQR = imgTicketQR;
    this.loadingLayout = loadingLayout;
    this.mainLayout = mainLayout;
    this.scrollQR = scrollQR;
    this.scrollTicket = scrollTicket;
    this.textResult = textResult;
    this.txtHowMany = txtHowMany;
    this.txtHsUserQrCountDown = txtHsUserQrCountDown;
    this.txtNfcMessage = txtNfcMessage;
    this.txtNumb = txtNumb;
    this.txtPassword = txtPassword;
    this.txtPrintTicketBy = txtPrintTicketBy;
    this.txtPrintTicketPassword = txtPrintTicketPassword;
    this.txtReprint = txtReprint;
    this.txtSelectTicketType = txtSelectTicketType;
    this.txtTest = txtTest;
    this.txtUsername = txtUsername;
    this.viewPhoto = viewPhoto;
  }

  /**
   * Returns the same root object each time; the ConstraintLayout return type narrows the View
   * declared by ViewBinding, so callers get the concrete type with no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: with parent null, the inflater creates no
   * LayoutParams for the root, so the root's own layout_ attributes are not applied at this point.
   */
  @NonNull
  public static ActivityHsUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHsUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become LayoutParams of the
    // parent's type. attachToRoot stays false so inflate returns the layout root itself rather
    // than the parent, and the optional attach is done by addView below.
    View root = inflater.inflate(R.layout.activity_hs_users, parent, false);
    // When attachToParent is true, parent must be non-null; the root is added as the parent's last
    // child before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView by its R.id in a fixed order, keeping the id being
   * tried in id; the first null result jumps out of the labelled block to the throw at the end.
   * Example: if btn_minus and txt_test were both absent, btnHsUserBack is found, the btn_minus
   * lookup returns null, id holds R.id.btn_minus, and the message names only that one. rootView
   * must be a ConstraintLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static ActivityHsUsersBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_hs_user_back;
      // findChildViewById returns null when no view under rootView carries the id. Because the
      // result is assigned to a typed local, a view with the right id but another class fails here
      // with ClassCastException instead of reaching the null check.
      Button btnHsUserBack = ViewBindings.findChildViewById(rootView, id);
      if (btnHsUserBack == null) {
        break missingId;
      }

      id = R.id.btn_minus;
      Button btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      Button btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btn_print_plan_1;
      Button btnPrintPlan1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintPlan1 == null) {
        break missingId;
      }

      id = R.id.btn_print_plan_2;
      Button btnPrintPlan2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintPlan2 == null) {
        break missingId;
      }

      id = R.id.btn_print_plan_3;
      Button btnPrintPlan3 = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintPlan3 == null) {
        break missingId;
      }

      id = R.id.btn_print_plan_4;
      Button btnPrintPlan4 = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintPlan4 == null) {
        break missingId;
      }

      id = R.id.btn_print_plan_5;
      Button btnPrintPlan5 = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintPlan5 == null) {
        break missingId;
      }

      id = R.id.btn_print_plan_6;
      Button btnPrintPlan6 = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintPlan6 == null) {
        break missingId;
      }

      id = R.id.btn_print_plan_7;
      Button btnPrintPlan7 = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintPlan7 == null) {
        break missingId;
      }

      id = R.id.btn_reprint;
      Button btnReprint = ViewBindings.findChildViewById(rootView, id);
      if (btnReprint == null) {
        break missingId;
      }

      id = R.id.btn_user_pass;
      Button btnUserPass = ViewBindings.findChildViewById(rootView, id);
      if (btnUserPass == null) {
        break missingId;
      }

      id = R.id.btn_voucher;
      Button btnVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnVoucher == null) {
        break missingId;
      }

      id = R.id.constraint_inner;
      ConstraintLayout constraintInner = ViewBindings.findChildViewById(rootView, id);
      if (constraintInner == null) {
        break missingId;
      }

      id = R.id.cstrTicketQR;
      ConstraintLayout cstrTicketQR = ViewBindings.findChildViewById(rootView, id);
      if (cstrTicketQR == null) {
        break missingId;
      }

      id = R.id.image_layout;
      LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.image_nfc;
      ImageView imageNfc = ViewBindings.findChildViewById(rootView, id);
      if (imageNfc == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgTicketQR;
      ImageView imgTicketQR = ViewBindings.findChildViewById(rootView, id);
      if (imgTicketQR == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.scrollQR;
      ScrollView scrollQR = ViewBindings.findChildViewById(rootView, id);
      if (scrollQR == null) {
        break missingId;
      }

      id = R.id.scrollTicket;
      ScrollView scrollTicket = ViewBindings.findChildViewById(rootView, id);
      if (scrollTicket == null) {
        break missingId;
      }

      id = R.id.text_result;
      TextView textResult = ViewBindings.findChildViewById(rootView, id);
      if (textResult == null) {
        break missingId;
      }

      id = R.id.txt_how_many;
      TextView txtHowMany = ViewBindings.findChildViewById(rootView, id);
      if (txtHowMany == null) {
        break missingId;
      }

      id = R.id.txtHsUserQrCountDown;
      TextView txtHsUserQrCountDown = ViewBindings.findChildViewById(rootView, id);
      if (txtHsUserQrCountDown == null) {
        break missingId;
      }

      id = R.id.txt_nfc_message;
      TextView txtNfcMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtNfcMessage == null) {
        break missingId;
      }

      id = R.id.txt_numb;
      TextView txtNumb = ViewBindings.findChildViewById(rootView, id);
      if (txtNumb == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      TextView txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txt_print_ticket_by;
      TextView txtPrintTicketBy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrintTicketBy == null) {
        break missingId;
      }

      id = R.id.txt_print_ticket_password;
      TextView txtPrintTicketPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPrintTicketPassword == null) {
        break missingId;
      }

      id = R.id.txt_reprint;
      TextView txtReprint = ViewBindings.findChildViewById(rootView, id);
      if (txtReprint == null) {
        break missingId;
      }

      id = R.id.txt_select_ticket_type;
      TextView txtSelectTicketType = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectTicketType == null) {
        break missingId;
      }

      id = R.id.txt_test;
      TextView txtTest = ViewBindings.findChildViewById(rootView, id);
      if (txtTest == null) {
        break missingId;
      }

      id = R.id.txtUsername;
      TextView txtUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      id = R.id.view_photo;
      ImageView viewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoto == null) {
        break missingId;
      }

      // Reached only when all 36 lookups returned non-null, so every constructor argument is set.
      // The arguments follow the constructor's parameter order, which is also the alphabetical
      // order of the field names and the order of the lookups above.
      return new ActivityHsUsersBinding((ConstraintLayout) rootView, btnHsUserBack, btnMinus,
          btnPlus, btnPrintPlan1, btnPrintPlan2, btnPrintPlan3, btnPrintPlan4, btnPrintPlan5,
          btnPrintPlan6, btnPrintPlan7, btnReprint, btnUserPass, btnVoucher, constraintInner,
          cstrTicketQR, imageLayout, imageNfc, imgLogo, imgTicketQR, loadingLayout, mainLayout,
          scrollQR, scrollTicket, textResult, txtHowMany, txtHsUserQrCountDown, txtNfcMessage,
          txtNumb, txtPassword, txtPrintTicketBy, txtPrintTicketPassword, txtReprint,
          txtSelectTicketType, txtTest, txtUsername, viewPhoto);
    }
    // getResourceName gives the full package:type/entry name of the id left by the break, so the
    // message points straight at the view to add to activity_hs_users. The exception is thrown,
    // not returned, so callers never get a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
