/*
 * Keeps app-wide settings in two places: the preferences and the public static fields on this
 * class. getMySettings copies the preferences into the statics, and onCreate then sets each
 * control from them. Each listener updates both the static field and the stored value, so the two
 * match while this screen is open. Text settings go through one shared dialog, a chosen logo is
 * copied into private storage, and the back button picks its target by the FROM_SPLASH extra.
 */
package com.welrivia;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welrivia.utils.PermissionsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Settings screen. Every control writes its value to the "WelriVia" preferences at once;
 * getMySettings loads them into the static fields that HsUsersActivity reads.
 */
public class SetupActivity extends AppCompatActivity {
    public static boolean uses_nfc = false;
    /**
     * 0 NFC on, 1 NFC off, -1 no NFC, as IsNFCPresent returns it.
     */
    public static int is_present_nfc = -1;
    public static boolean active_counter = false;
    public static int counter_seconds = 30;
    public static boolean tickets_in_line = true;
    public static PermissionsManager mPermissionsManager;
    private static final int PICK_LOGO_REQUEST_CODE = 301;

    private SharedPreferences prefs;
    /**
     * The FROM_SPLASH extra, 0 when it is absent. Only 1 sends the back button to SplashActivity.
     */
    private int fromSplash;
    TextView txtApiKey;
    TextView editAdminKey;
    TextView editWifiServer;
    TextView txtNumbSeconds;
    TextView txtImgPath;
    Switch switchWifiServer;
    View constraintInnerSeconds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        prefs = getSharedPreferences("WelriVia", 0);
        fromSplash = getIntent().getIntExtra("FROM_SPLASH", 0);
        // Settings are loaded before any control is set up, because the controls take their first
        // state from the static fields.
        getMySettings(this);
        InitialSDK.setupInitilalizeSDK(this);

        ((TextView) findViewById(R.id.txtIMEI)).setText("Device ID: " + new SplashActivity().getDeviceId(this));

        txtApiKey = findViewById(R.id.txt_api_key);
        txtApiKey.setText(prefs.getString("ApiKey", ""));
        findViewById(R.id.btn_edit_api_key).setOnClickListener(v -> editText("API key", "ApiKey", txtApiKey));

        editAdminKey = findViewById(R.id.edit_admin_key);
        editAdminKey.setText(prefs.getString("AdminID", ""));
        findViewById(R.id.btn_edit_admin_id).setOnClickListener(v -> editText("Administrator ID", "AdminID", editAdminKey));

        // The switch tells whether a server URL is stored; off falls back to the built-in one.
        editWifiServer = findViewById(R.id.edit_wifi_server);
        editWifiServer.setText(prefs.getString("wifi_server_url", ""));
        editWifiServer.setOnClickListener(v -> editText("Ticket server URL", "wifi_server_url", editWifiServer));
        switchWifiServer = findViewById(R.id.switch_wifi_server);
        // contains decides the switch, not a non-empty check. This works because editText never
        // stores an empty string, so a stored key always holds a URL.
        switchWifiServer.setChecked(prefs.contains("wifi_server_url"));
        switchWifiServer.setOnCheckedChangeListener((b, checked) -> {
            // Turning the switch off deletes the key so the fallback applies. Turning it on with
            // nothing stored opens the dialog, and if no URL is entered, the dialog's dismissal
            // turns the switch back off.
            if (!checked) {
                prefs.edit().remove("wifi_server_url").apply();
                editWifiServer.setText("");
            } else if (!prefs.contains("wifi_server_url")) {
                editText("Ticket server URL", "wifi_server_url", editWifiServer);
            }
        });

        constraintInnerSeconds = findViewById(R.id.constraint_inner_seconds);
        // The seconds row is shown only while the counter is on.
        constraintInnerSeconds.setVisibility(active_counter ? View.VISIBLE : View.GONE);
        txtNumbSeconds = findViewById(R.id.txt_numb_seconds);
        txtNumbSeconds.setText(String.valueOf(counter_seconds));
        Switch switchCounter = findViewById(R.id.switch_counter_on_off);
        switchCounter.setChecked(active_counter);
        switchCounter.setOnCheckedChangeListener((b, checked) -> {
            active_counter = checked;
            prefs.edit().putBoolean("active_counter", checked).apply();
            constraintInnerSeconds.setVisibility(checked ? View.VISIBLE : View.GONE);
        });
        // Each tap moves the value by one through setCounterSeconds, so the floor and the stored
        // value always agree.
        findViewById(R.id.btn_minus_seconds).setOnClickListener(v -> setCounterSeconds(counter_seconds - 1));
        findViewById(R.id.btn_plus_seconds).setOnClickListener(v -> setCounterSeconds(counter_seconds + 1));

        RadioButton rbtnLine = findViewById(R.id.rbtn_line_tickets);
        RadioButton rbtnGroup = findViewById(R.id.rbnt_group_tickets);
        // Both buttons are set from one flag, so exactly one is selected at start.
        rbtnLine.setChecked(tickets_in_line);
        rbtnGroup.setChecked(!tickets_in_line);
        // Only the line button is listened to, and tickets_in_line follows whether it is checked.
        // Group tickets are therefore stored only when the line button becomes unchecked.
        rbtnLine.setOnCheckedChangeListener((b, checked) -> {
            tickets_in_line = checked;
            prefs.edit().putBoolean("tickets_in_line", checked).apply();
        });

        Switch switchUsesNfc = findViewById(R.id.switch_uses_nfc);
        switchUsesNfc.setChecked(uses_nfc);
        switchUsesNfc.setOnCheckedChangeListener((b, checked) -> {
            uses_nfc = checked;
            prefs.edit().putBoolean("uses_nfc", checked).apply();
        });

        Switch switchPassportToCode = findViewById(R.id.switch_scan_passport_to_code);
        // Unlike the other switches, this setting has no static field here; only the preference
        // holds it.
        switchPassportToCode.setChecked(prefs.getBoolean("scan_passport_to_code_preference", false));
        switchPassportToCode.setOnCheckedChangeListener((b, checked) ->
                prefs.edit().putBoolean("scan_passport_to_code_preference", checked).apply());

        txtImgPath = findViewById(R.id.txt_img_path);
        findViewById(R.id.btn_choose_logo).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_LOGO_REQUEST_CODE);
        });

        Button btnBack = findViewById(R.id.btn_setup_back);
        btnBack.setOnClickListener(v -> {
            // From the splash the new settings are checked again; otherwise back to home.
            Intent i = new Intent(this, fromSplash == 1 ? SplashActivity.class : SelectActivity.class);
            // If the target is already in the task, CLEAR_TOP closes the activities above it, so
            // returning does not stack another copy on top.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        });
    }

    /**
     * A dialog with a text field; OK stores a non-empty entry under key and shows it in view.
     */
    private void editText(String title, String key, TextView view) {
        EditText input = new EditText(this);
        input.setId(android.R.id.edit);
        input.setText(prefs.getString(key, ""));
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The entry is trimmed, and an empty one leaves the stored value unchanged, so
                    // a value cannot be erased through this dialog.
                    String value = input.getText().toString().trim();
                    if (!value.isEmpty()) {
                        prefs.edit().putString(key, value).apply();
                        view.setText(value);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                // However the dialog ends, the URL switch shows whether a URL is stored.
                .setOnDismissListener(dialog -> {
                    if (key.equals("wifi_server_url")) {
                        // setChecked fires the switch listener. With a URL stored the listener
                        // does nothing more; without one it removes the key and empties the view.
                        switchWifiServer.setChecked(prefs.contains(key));
                    }
                })
                .show();
    }

    private void setCounterSeconds(int seconds) {
        // The counter never goes below 1, so minus at 1 gives max(1, 0) = 1. There is no upper
        // bound.
        counter_seconds = Math.max(1, seconds);
        prefs.edit().putInt("counter_seconds", counter_seconds).apply();
        txtNumbSeconds.setText(String.valueOf(counter_seconds));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_LOGO_REQUEST_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // Stored where SelectActivity.getLogo reads it; the next print loads it again.
            File file = new File(new ContextWrapper(this).getDir("imageDir", Context.MODE_PRIVATE), "orig_logo.bmp");
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                Bitmap logo = BitmapFactory.decodeStream(in);
                // Content that does not decode as an image leaves the path text and the cached
                // logo as they were.
                if (logo != null) {
                    logo.compress(Bitmap.CompressFormat.PNG, 100, out);
                    txtImgPath.setText(uri.toString());
                    PrintTickets.setBMPLogo(null);
                }
            } catch (Exception e) {
                Log.e("SetupActivity", "Logo not stored: " + e);
            }
        }
    }

    /**
     * Loads the stored settings into the static fields and checks NFC.
     */
    public static void getMySettings(Context context) {
        SharedPreferences sp = context.getSharedPreferences("WelriVia", 0);
        // The defaults match the fields' initial values, so a fresh install reads the same as
        // before any load.
        uses_nfc = sp.getBoolean("uses_nfc", false);
        active_counter = sp.getBoolean("active_counter", false);
        counter_seconds = sp.getInt("counter_seconds", 30);
        tickets_in_line = sp.getBoolean("tickets_in_line", true);
        // NFC state is read from the adapter on every load rather than stored, so a change made in
        // the system settings shows at the next load.
        is_present_nfc = IsNFCPresent(context);
    }

    /**
     * 0 when NFC is on, 1 when it is off, -1 when the device has none.
     */
    public static int IsNFCPresent(Context context) {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        if (nfcAdapter == null) {
            return -1;
        }
        return nfcAdapter.isEnabled() ? 0 : 1;
    }
}
