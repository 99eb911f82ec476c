/*
 * Binds the views of the activity_setup layout to typed final fields, so callers reach each widget
 * of that screen without their own lookups. A caller either inflates the layout through one of the
 * two inflate methods, which both end in bind, or hands an already inflated root straight to bind.
 * bind looks up forty-five child ids in a fixed order and calls the private constructor only when
 * every lookup succeeds. Otherwise it throws, naming the first id that was absent. All fields are
 * final, so a binding stays tied to the one view tree it was built from.
 */
package com.welrivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrivia.R;

/**
 * Holds only view references: the root plus forty-five children, each of them non-null once
 * construction finishes, because bind rejects any missing one.
 */
public final class ActivitySetupBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout because bind casts the root to that class; outside code
   * reaches it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChooseLogo;

  @NonNull
  public final Button btnEditAdminId;

  @NonNull
  public final Button btnEditApiKey;

  @NonNull
  public final Button btnMinusSeconds;

  @NonNull
  public final Button btnPlusSeconds;

  @NonNull
  public final Button btnScanAdminQrCode;

  @NonNull
  public final Button btnScanQrCode;

  @NonNull
  public final Button btnSetupBack;

  @NonNull
  public final Button button;

  /**
   * A nested ConstraintLayout held as a container, so calls such as setVisibility on it affect
   * everything it contains.
   */
  @NonNull
  public final ConstraintLayout constraintInnerSeconds;

  /**
   * Typed as TextView, so only TextView methods are reachable through this field without a cast;
   * the same holds for editWifiServer below.
   */
  @NonNull
  public final TextView editAdminKey;

  @NonNull
  public final TextView editWifiServer;

  @NonNull
  public final TextView printTestResult2;

  /**
   * Found by its own id, independently of rbtnGroupGroupTickets; bind checks only that the view
   * exists and is a RadioButton, not which group contains it.
   */
  @NonNull
  public final RadioButton rbntGroupTickets;

  @NonNull
  public final RadioGroup rbtnGroupGroupTickets;

  /**
   * Holds a ConstraintLayout, not a RadioGroup, so RadioGroup methods such as check and
   * getCheckedRadioButtonId are not available on it.
   */
  @NonNull
  public final ConstraintLayout rbtnGroupWifiServer;

  @NonNull
  public final RadioButton rbtnLineTickets;

  @NonNull
  public final TextView securityTestResult2;

  /**
   * Holds the view with id security_test_result2_, which has a trailing underscore, while
   * securityTestResult2 holds security_test_result2; using one for the other compiles but reaches
   * the other view.
   */
  @NonNull
  public final TextView securityTestResult21;

  /**
   * Typed as android.widget.Switch, so the matching layout widget must be that class or a subclass
   * for the cast in bind to succeed; the same applies to the other Switch fields.
   */
  @NonNull
  public final Switch switchCounterOnOff;

  @NonNull
  public final Switch switchLandscapeScan;

  @NonNull
  public final Switch switchScanPassportToCode;

  @NonNull
  public final Switch switchUsesNfc;

  @NonNull
  public final Switch switchWifiServer;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView txtApiKey;

  @NonNull
  public final TextView txtCounterOnOff;

  @NonNull
  public final TextView txtIMEI;

  @NonNull
  public final TextView txtImgPath;

  @NonNull
  public final TextView txtLandscapeScan2;

  @NonNull
  public final TextView txtNumbSeconds;

  @NonNull
  public final TextView txtPlzSpecApi;

  @NonNull
  public final TextView txtPlzSpecLogo;

  @NonNull
  public final TextView txtPlzSpecResell;

  @NonNull
  public final TextView txtScanPassportToCode;

  @NonNull
  public final TextView txtTimerSeconds;

  @NonNull
  public final TextView txtUsesNfc;

  @NonNull
  public final TextView txtWifiServer;

  /**
   * view through view7 are typed as plain View, so only View methods such as setVisibility or
   * setBackgroundColor are available on them without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  /**
   * Private so that instances come only from bind, which passes a non-null reference for every
   * parameter; the parameter order must match bind's argument list exactly.
   */
  private ActivitySetupBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnChooseLogo,
      @NonNull Button btnEditAdminId, @NonNull Button btnEditApiKey,
      @NonNull Button btnMinusSeconds, @NonNull Button btnPlusSeconds,
      @NonNull Button btnScanAdminQrCode, @NonNull Button btnScanQrCode,
      @NonNull Button btnSetupBack, @NonNull Button button,
      @NonNull ConstraintLayout constraintInnerSeconds, @NonNull TextView editAdminKey,
      @NonNull TextView editWifiServer, @NonNull TextView printTestResult2,
      @NonNull RadioButton rbntGroupTickets, @NonNull RadioGroup rbtnGroupGroupTickets,
      @NonNull ConstraintLayout rbtnGroupWifiServer, @NonNull RadioButton rbtnLineTickets,
      @NonNull TextView securityTestResult2, @NonNull TextView securityTestResult21,
      @NonNull Switch switchCounterOnOff, @NonNull Switch switchLandscapeScan,
      @NonNull Switch switchScanPassportToCode, @NonNull Switch switchUsesNfc,
      @NonNull Switch switchWifiServer, @NonNull TextView textView, @NonNull TextView txtApiKey,
      @NonNull TextView txtCounterOnOff, @NonNull TextView txtIMEI, @NonNull TextView txtImgPath,
      @NonNull TextView txtLandscapeScan2, @NonNull TextView txtNumbSeconds,
      @NonNull TextView txtPlzSpecApi, @NonNull TextView txtPlzSpecLogo,
      @NonNull TextView txtPlzSpecResell, @NonNull TextView txtScanPassportToCode,
      @NonNull TextView txtTimerSeconds, @NonNull TextView txtUsesNfc,
      @NonNull TextView txtWifiServer, @NonNull View view, @NonNull View view2,
      @NonNull View view3, @NonNull View view4, @NonNull View view5, @NonNull View view6,
      @NonNull View view7) {
    // The assignments only store references and touch no view, so building a binding has no effect
    // on the tree itself.
    this.rootView = rootView;
    this.btnChooseLogo = btnChooseLogo;
    this.btnEditAdminId = btnEditAdminId;
    this.btnEditApiKey = btnEditApiKey;
    this.btnMinusSeconds = btnMinusSeconds;
    this.btnPlusSeconds = btnPlusSeconds;
    this.btnScanAdminQrCode = btnScanAdminQrCode;
    this.btnScanQrCode = btnScanQrCode;
    this.btnSetupBack = btnSetupBack;
    this.button = button;
    this.constraintInnerSeconds = constraintInnerSeconds;
    this.editAdminKey = editAdminKey;
    this.editWifiServer = editWifiServer;
    this.printTestResult2 = printTestResult2;
    this.rbntGroupTickets = rbntGroupTickets;
    this.rbtnGroupGroupTickets = rbtnGroupGroupTickets;
    this.rbtnGroupWifiServer = rbtnGroupWifiServer;
    this.rbtnLineTickets = rbtnLineTickets;
    this.securityTestResult2 = securityTestResult2;
    this.securityTestResult21 = securityTestResult21;
    this.switchCounterOnOff = switchCounterOnOff;
    this.switchLandscapeScan = switchLandscapeScan;
    this.switchScanPassportToCode = switchScanPassportToCode;
    this.switchUsesNfc = switchUsesNfc;
    this.switchWifiServer = switchWifiServer;
    this.textView = textView;
    this.txtApiKey = txtApiKey;
    this.txtCounterOnOff = txtCounterOnOff;
    this.txtIMEI = txtIMEI;
    this.txtImgPath = txtImgPath;
    this.txtLandscapeScan2 = txtLandscapeScan2;
    this.txtNumbSeconds = txtNumbSeconds;
    this.txtPlzSpecApi = txtPlzSpecApi;
    this.txtPlzSpecLogo = txtPlzSpecLogo;
    this.txtPlzSpecResell = txtPlzSpecResell;
    this.txtScanPassportToCode = txtScanPassportToCode;
    this.txtTimerSeconds = txtTimerSeconds;
    this.txtUsesNfc = txtUsesNfc;
    this.txtWifiServer = txtWifiServer;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
  }

  /**
   * Returns the same root on every call, narrowed from ViewBinding's View to ConstraintLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: the view is not attached, and with no parent the
   * inflater has nothing to build the root's layout params from.
   */
  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params; attachToParent decides whether the root is
   * also added to it.
   */
  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that inflate returns the inflated root itself; with true,
    // LayoutInflater would return the parent instead, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.activity_setup, parent, false);
    // Attaching needs a non-null parent; with a null parent and true, addView would be called on
    // null and throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any root already inflated from activity_setup, for example one taken from an existing
   * activity tree, and searches its descendants with ViewBindings.findChildViewById.
   */
  @NonNull
  public static ActivitySetupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of this block with its id still in "id"
    int id;
    // The block's last statement returns, so control falls past it only through a break, and the
    // code after the block runs only on failure.
    missingId: {
      // Lookups run in this fixed order and stop at the first null: if btn_edit_admin_id and view7
      // are both absent, the second lookup breaks out, the message names btn_edit_admin_id, and
      // view7 is never searched.
      id = R.id.btn_choose_logo;
      // The generic result is cast to Button at this assignment, so an id that exists but names
      // another view class throws ClassCastException here instead of the missing-view message.
      Button btnChooseLogo = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseLogo == null) { break missingId; }

      id = R.id.btn_edit_admin_id;
      Button btnEditAdminId = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAdminId == null) { break missingId; }

      id = R.id.btn_edit_api_key;
      Button btnEditApiKey = ViewBindings.findChildViewById(rootView, id);
      if (btnEditApiKey == null) { break missingId; }

      id = R.id.btn_minus_seconds;
      Button btnMinusSeconds = ViewBindings.findChildViewById(rootView, id);
      if (btnMinusSeconds == null) { break missingId; }

      id = R.id.btn_plus_seconds;
      Button btnPlusSeconds = ViewBindings.findChildViewById(rootView, id);
      if (btnPlusSeconds == null) { break missingId; }

      id = R.id.btn_scan_admin_qr_code;
      Button btnScanAdminQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnScanAdminQrCode == null) { break missingId; }

      id = R.id.btn_scan_qr_code;
      Button btnScanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQrCode == null) { break missingId; }

      id = R.id.btn_setup_back;
      Button btnSetupBack = ViewBindings.findChildViewById(rootView, id);
      if (btnSetupBack == null) { break missingId; }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) { break missingId; }

      id = R.id.constraint_inner_seconds;
      ConstraintLayout constraintInnerSeconds = ViewBindings.findChildViewById(rootView, id);
      if (constraintInnerSeconds == null) { break missingId; }

      id = R.id.edit_admin_key;
      TextView editAdminKey = ViewBindings.findChildViewById(rootView, id);
      if (editAdminKey == null) { break missingId; }

      id = R.id.edit_wifi_server;
      TextView editWifiServer = ViewBindings.findChildViewById(rootView, id);
      if (editWifiServer == null) { break missingId; }

      id = R.id.print_test_result2;
      TextView printTestResult2 = ViewBindings.findChildViewById(rootView, id);
      if (printTestResult2 == null) { break missingId; }

      id = R.id.rbnt_group_tickets;
      RadioButton rbntGroupTickets = ViewBindings.findChildViewById(rootView, id);
      if (rbntGroupTickets == null) { break missingId; }

      // Only existence and type are checked; nothing here verifies that the radio buttons found
      // before and after this lookup sit inside this group.
      id = R.id.rbtn_group_group_tickets;
      RadioGroup rbtnGroupGroupTickets = ViewBindings.findChildViewById(rootView, id);
      if (rbtnGroupGroupTickets == null) { break missingId; }

      id = R.id.rbtn_group_wifi_server;
      ConstraintLayout rbtnGroupWifiServer = ViewBindings.findChildViewById(rootView, id);
      if (rbtnGroupWifiServer == null) { break missingId; }

      id = R.id.rbtn_line_tickets;
      RadioButton rbtnLineTickets = ViewBindings.findChildViewById(rootView, id);
      if (rbtnLineTickets == null) { break missingId; }

      id = R.id.security_test_result2;
      TextView securityTestResult2 = ViewBindings.findChildViewById(rootView, id);
      if (securityTestResult2 == null) { break missingId; }

      // This id has a trailing underscore, and its view goes to securityTestResult21.
      id = R.id.security_test_result2_;
      TextView securityTestResult21 = ViewBindings.findChildViewById(rootView, id);
      if (securityTestResult21 == null) { break missingId; }

      id = R.id.switch_counter_on_off;
      Switch switchCounterOnOff = ViewBindings.findChildViewById(rootView, id);
      if (switchCounterOnOff == null) { break missingId; }

      id = R.id.switch_landscape_scan;
      Switch switchLandscapeScan = ViewBindings.findChildViewById(rootView, id);
      if (switchLandscapeScan == null) { break missingId; }

      id = R.id.switch_scan_passport_to_code;
      Switch switchScanPassportToCode = ViewBindings.findChildViewById(rootView, id);
      if (switchScanPassportToCode == null) { break missingId; }

      id = R.id.switch_uses_nfc;
      Switch switchUsesNfc = ViewBindings.findChildViewById(rootView, id);
      if (switchUsesNfc == null) { break missingId; }

      id = R.id.switch_wifi_server;
      Switch switchWifiServer = ViewBindings.findChildViewById(rootView, id);
      if (switchWifiServer == null) { break missingId; }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) { break missingId; }

      id = R.id.txt_api_key;
      TextView txtApiKey = ViewBindings.findChildViewById(rootView, id);
      if (txtApiKey == null) { break missingId; }

      id = R.id.txt_counter_on_off;
      TextView txtCounterOnOff = ViewBindings.findChildViewById(rootView, id);
      if (txtCounterOnOff == null) { break missingId; }

      id = R.id.txtIMEI;
      TextView txtIMEI = ViewBindings.findChildViewById(rootView, id);
      if (txtIMEI == null) { break missingId; }

      id = R.id.txt_img_path;
      TextView txtImgPath = ViewBindings.findChildViewById(rootView, id);
      if (txtImgPath == null) { break missingId; }

      id = R.id.txt_landscape_scan2;
      TextView txtLandscapeScan2 = ViewBindings.findChildViewById(rootView, id);
      if (txtLandscapeScan2 == null) { break missingId; }

      id = R.id.txt_numb_seconds;
      TextView txtNumbSeconds = ViewBindings.findChildViewById(rootView, id);
      if (txtNumbSeconds == null) { break missingId; }

      id = R.id.txt_plz_spec_api;
      TextView txtPlzSpecApi = ViewBindings.findChildViewById(rootView, id);
      if (txtPlzSpecApi == null) { break missingId; }

      id = R.id.txt_plz_spec_logo;
      TextView txtPlzSpecLogo = ViewBindings.findChildViewById(rootView, id);
      if (txtPlzSpecLogo == null) { break missingId; }

      id = R.id.txt_plz_spec_resell;
      TextView txtPlzSpecResell = ViewBindings.findChildViewById(rootView, id);
      if (txtPlzSpecResell == null) { break missingId; }

      id = R.id.txt_scan_passport_to_code;
      TextView txtScanPassportToCode = ViewBindings.findChildViewById(rootView, id);
      if (txtScanPassportToCode == null) { break missingId; }

      id = R.id.txt_timer_seconds;
      TextView txtTimerSeconds = ViewBindings.findChildViewById(rootView, id);
      if (txtTimerSeconds == null) { break missingId; }

      id = R.id.txt_uses_nfc;
      TextView txtUsesNfc = ViewBindings.findChildViewById(rootView, id);
      if (txtUsesNfc == null) { break missingId; }

      id = R.id.txt_wifi_server;
      TextView txtWifiServer = ViewBindings.findChildViewById(rootView, id);
      if (txtWifiServer == null) { break missingId; }

      // The seven plain View lookups accept any view class, since View is the declared type, so
      // only absence can make them fail.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) { break missingId; }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) { break missingId; }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) { break missingId; }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) { break missingId; }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) { break missingId; }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) { break missingId; }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) { break missingId; }

      // Reached only after all forty-five lookups succeed; the cast throws ClassCastException if
      // the root is not a ConstraintLayout, and because many arguments share a type, swapping two
      // of them would compile yet bind fields to the wrong views.
      return new ActivitySetupBinding((ConstraintLayout) rootView, btnChooseLogo, btnEditAdminId,
          btnEditApiKey, btnMinusSeconds, btnPlusSeconds, btnScanAdminQrCode, btnScanQrCode,
          btnSetupBack, button, constraintInnerSeconds, editAdminKey, editWifiServer,
          printTestResult2, rbntGroupTickets, rbtnGroupGroupTickets, rbtnGroupWifiServer,
          rbtnLineTickets, securityTestResult2, securityTestResult21, switchCounterOnOff,
          switchLandscapeScan, switchScanPassportToCode, switchUsesNfc, switchWifiServer, textView,
          txtApiKey, txtCounterOnOff, txtIMEI, txtImgPath, txtLandscapeScan2, txtNumbSeconds,
          txtPlzSpecApi, txtPlzSpecLogo, txtPlzSpecResell, txtScanPassportToCode, txtTimerSeconds,
          txtUsesNfc, txtWifiServer, view, view2, view3, view4, view5, view6, view7);
    }
    // getResourceName yields the full "package:type/entry" form, for example
    // com.welrivia:id/btn_choose_logo, and the message shows exactly that.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, and no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
