/*
 * Sells hotspot Wi-Fi tickets from one screen. It loads up to seven internet plans from the
 * configured server into plan buttons, and a tap on a plan either requests a batch of generated
 * accounts or vouchers, or, in passport mode, creates one account from a document read by camera
 * MRZ scan and, when enabled, an NFC chip read. Results are shown as labels or a QR image on
 * scrollQR with an optional countdown that clears them, and each ticket goes to PrintTickets a
 * second apart. The passport fields, the stored JSON responses and the last plan name are shared
 * state that rePrint later replays.
 */
package com.welrivia;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;

import com.alimert.passportreader.model.AdditionalPersonDetails;
import com.alimert.passportreader.model.DocType;
import com.alimert.passportreader.model.EDocument;
import com.alimert.passportreader.model.PersonDetails;
import com.alimert.passportreader.ui.CaptureActivity;
import com.alimert.passportreader.util.AppUtil;
import com.alimert.passportreader.util.DateUtil;
import com.alimert.passportreader.util.PermissionUtil;
import com.google.android.material.snackbar.Snackbar;
import com.welrivia.qr.BitmapUtil;
import com.welrivia.utils.PermissionsManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.PublicKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.scuba.smartcards.CardFileInputStream;
import net.sf.scuba.smartcards.CardService;

import org.jmrtd.BACKey;
import org.jmrtd.BACKeySpec;
import org.jmrtd.PassportService;
import org.jmrtd.lds.CardSecurityFile;
import org.jmrtd.lds.DisplayedImageInfo;
import org.jmrtd.lds.PACEInfo;
import org.jmrtd.lds.SecurityInfo;
import org.jmrtd.lds.icao.DG11File;
import org.jmrtd.lds.icao.DG15File;
import org.jmrtd.lds.icao.DG1File;
import org.jmrtd.lds.icao.DG2File;
import org.jmrtd.lds.icao.DG3File;
import org.jmrtd.lds.icao.DG5File;
import org.jmrtd.lds.icao.DG7File;
import org.jmrtd.lds.icao.MRZInfo;
import org.jmrtd.lds.iso19794.FaceImageInfo;
import org.jmrtd.lds.iso19794.FaceInfo;
import org.jmrtd.lds.iso19794.FingerImageInfo;
import org.jmrtd.lds.iso19794.FingerInfo;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HsUsersActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    View imageLayout;
    TextView txt_nfc_message;
    private String passportNumber;
    private String expirationDate;
    private String birthDateAsPassword;
    private String birthDate;
    private String gender;
    private String nationality;
    private String firstName;
    private String lastName;
    /**
     * Number of tickets asked for on each plan tap in batch mode; setMinus keeps it at 1 or more
     * and it is sent as the count parameter.
     */
    private int countTickets = 1;
    /**
     * "1" requests accounts with a password, "2" requests vouchers shown without one; toggled by
     * btnUserPass and btnVoucher and sent as the userType parameter.
     */
    private String userType = "1";
    /**
     * Copy of userType taken when a batch response is stored, so rePrint knows whether those
     * stored tickets were vouchers even if the toggle changed since.
     */
    private String lastActionUserType = "1";
    /**
     * Whether the last passport account was handed out as a voucher, read by rePrint for the
     * stored passport response.
     */
    private boolean wasLastPassportPrintAVoucher = false;
    /**
     * Raw JSON of the last batch request, with each record stamped with its userType; rePrint and
     * ShowCards read it.
     */
    private String jsonTickets;
    /**
     * Raw JSON of the last passport request; newHotspotUserFromPassport first resets it to a
     * failure object, so a request that never completes leaves no stale account behind.
     */
    private String jsonPassportUser;
    TextView txtNumber;
    Button btnMinus;
    Button btnPlus;
    Button btnUserPass;
    Button btnVoucher;
    Button btnReprint;
    Button btnShowCards;
    Button btn_print_plan_1;
    Button btn_print_plan_2;
    Button btn_print_plan_3;
    Button btn_print_plan_4;
    Button btn_print_plan_5;
    Button btn_print_plan_6;
    Button btn_print_plan_7;
    /**
     * Three parallel arrays indexed by plan button position 0 to 6; each slot holds a single space
     * until getInternetPlans fills it from the server.
     */
    String[] internetPlanIds = {" "," "," "," "," "," "," "};
    String[] internetPlanNames = {" "," "," "," "," "," "," "};
    String[] internetPlanDesc = {" "," "," "," "," "," "," "};
    /**
     * Name and description of the plan used by the last print, reused by rePrint because the
     * stored responses do not say which plan they belong to.
     */
    String curInternetPlanDesc = " ";
    String curInternetPLan = " ";
    TextView txt_how_many;
    Bitmap bitmap;
    ImageView imgTicketQR;
    ImageView imgLogo;
    /**
     * Constraint set cloned from cstrTicketQR in onCreate; every generated ticket label adds its
     * constraints here and the whole set is reapplied to the container.
     */
    ConstraintSet set;
    ScrollView scrollQR;
    ScrollView scrollTicket;
    TextView txtHsUserQrCountDown;
    /**
     * Countdown that clears the result screen; held here so the back button, the back press and a
     * touch on the results can cancel it before onFinish runs.
     */
    CountDownTimer myTimer = null;
    /**
     * Handler on the main looper used by printTicketAfter to queue staggered prints.
     */
    private final Handler printHandler = new Handler(Looper.getMainLooper());
    ActionBar actionBar;
    Button btn_hs_user_back;
    /**
     * Assigned only in setMrzData when the chip will be read; onResume and onPause check it for
     * null before touching foreground dispatch.
     */
    private NfcAdapter adapter;
    TextView txtTest;
    ConstraintLayout constraint_inner;
    TextView txt_select_ticket_type;
    TextView txt_print_ticket_by;
    TextView txt_print_ticket_password;
    TextView txtUsername;
    TextView txtPassword;
    public static PermissionsManager mPermissionsManager;
    ProgressDialog progressDialog;

    private View loadingLayout;
    private View mainLayout;
    private DocType docType = DocType.OTHER;
    /**
     * Static across instances, so InitialSDK.hsUserInitilalizeSDK runs from onCreate only while
     * this is still 0.
     */
    public static int initiliazedSDK = 0;
    /**
     * Request codes that onActivityResult and onRequestPermissionsResult use to tell apart the
     * camera scan, the app settings screen and the NFC settings screen.
     */
    private static final int APP_CAMERA_ACTIVITY_REQUEST_CODE = 150;
    private static final int APP_SETTINGS_ACTIVITY_REQUEST_CODE = 550;
    private static final int APP_SETTINGS_NFC_REQUEST_CODE = 209;
    /**
     * Touch position stored on ACTION_DOWN by the scrollQR touch listener and compared on
     * ACTION_UP.
     */
    int mXOld, mYOld;
    /**
     * Number of label slots created by the last result display; onBackPressed removes the views
     * with ids 10502 + i and 15503 + i for each slot.
     */
    private int global_count_remove = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hs_users);
        // Permits network access on the main thread, since getInternetPlans and the ticket
        // requests call the server synchronously from UI callbacks and the default policy would
        // reject that with NetworkOnMainThreadException.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.hs_users));
        }

        imgLogo = findViewById(R.id.img_logo);
        // The bundled asset logo is shown first and is replaced only when SelectActivity supplies
        // a user logo.
        Bitmap default_logo = ImageViaAssets("wifi-tickets-logo.png");
        imgLogo.setImageBitmap(default_logo);
        Bitmap user_logo = SelectActivity.getLogo(this);
        if (user_logo != null) {
            imgLogo.setImageBitmap(user_logo);
        }
        // A tap on the logo opens ScanPassportActivity with CLEAR_TOP.
        imgLogo.setOnClickListener(v -> ShowScanPassport());

        btnMinus = findViewById(R.id.btn_minus);
        btnPlus = findViewById(R.id.btn_plus);
        btnUserPass = findViewById(R.id.btn_user_pass);
        btnVoucher = findViewById(R.id.btn_voucher);
        btnReprint = findViewById(R.id.btn_reprint);
        txtNumber = findViewById(R.id.txt_numb);

        // All seven plan buttons share the activity's onClick, which tells them apart by view id.
        btn_print_plan_1 = findViewById(R.id.btn_print_plan_1);
        btn_print_plan_1.setOnClickListener(this);
        btn_print_plan_2 = findViewById(R.id.btn_print_plan_2);
        btn_print_plan_2.setOnClickListener(this);
        btn_print_plan_3 = findViewById(R.id.btn_print_plan_3);
        btn_print_plan_3.setOnClickListener(this);
        btn_print_plan_4 = findViewById(R.id.btn_print_plan_4);
        btn_print_plan_4.setOnClickListener(this);
        btn_print_plan_5 = findViewById(R.id.btn_print_plan_5);
        btn_print_plan_5.setOnClickListener(this);
        btn_print_plan_6 = findViewById(R.id.btn_print_plan_6);
        btn_print_plan_6.setOnClickListener(this);
        btn_print_plan_7 = findViewById(R.id.btn_print_plan_7);
        btn_print_plan_7.setOnClickListener(this);

        btn_hs_user_back = findViewById(R.id.btn_hs_user_back);
        txtTest = findViewById(R.id.txt_test);
        imgTicketQR = findViewById(R.id.imgTicketQR);

        constraint_inner = findViewById(R.id.constraint_inner);
        txt_how_many = findViewById(R.id.txt_how_many);

        // The constraint set is cloned before any label is added, so later applyTo calls start
        // from the layout's own constraints plus the generated labels.
        cstrTicketQR = findViewById(R.id.cstrTicketQR);
        set = new ConstraintSet();
        set.clone(cstrTicketQR);

        scrollQR = findViewById(R.id.scrollQR);
        scrollTicket = findViewById(R.id.scrollTicket);
        txtHsUserQrCountDown = findViewById(R.id.txtHsUserQrCountDown);

        txt_select_ticket_type = findViewById(R.id.txt_select_ticket_type);
        txt_print_ticket_by = findViewById(R.id.txt_print_ticket_by);
        txt_print_ticket_password = findViewById(R.id.txt_print_ticket_password);
        txtUsername = findViewById(R.id.txtUsername);
        txtPassword = findViewById(R.id.txtPassword);

        loadingLayout = findViewById(R.id.loading_layout);
        mainLayout = findViewById(R.id.main_layout);
        imageLayout = findViewById(R.id.image_layout);
        txt_nfc_message = findViewById(R.id.txt_nfc_message);

        // Passport mode is entered only through the DOC_TYPE extra; the "SCAN" label set here is
        // what onClick and rePrint test to pick the passport path, and the plan buttons stay
        // disabled until a document has been read.
        if (getIntent().hasExtra("DOC_TYPE")) {
            docType = (DocType) getIntent().getSerializableExtra("DOC_TYPE");
            if (docType == DocType.PASSPORT) {
                btnUserPass.setText("SCAN");
                btnUserPass.setEnabled(true);
                btnVoucher.setVisibility(View.GONE);
                constraint_inner.setVisibility(View.GONE);
                txt_how_many.setText("");
                txt_select_ticket_type.setText("SCAN A DOCUMENT");
                setEnablePlanButtons(false);
            }
        }

        // Plus and minus change only countTickets and its display; the value is read when the next
        // batch request is built.
        btnMinus.setOnClickListener(v -> setMinus());
        btnPlus.setOnClickListener(v -> setPlus());
        // The countdown is cancelled first so its onFinish cannot run after onBackPressed has
        // already cleared the result screen.
        btn_hs_user_back.setOnClickListener(v -> {
            if (myTimer != null) {
                myTimer.cancel();
                txtHsUserQrCountDown.setText("");
            }
            this.onBackPressed();
        });
        // In SCAN mode every passport field is cleared before the camera opens, so a failed or
        // abandoned scan cannot reuse the previous traveller's data for BAC or account creation.
        btnUserPass.setOnClickListener(v -> {
            if(btnUserPass.getText().toString().equals("SCAN")) {
                docType = DocType.PASSPORT;
                userType = "1";
                expirationDate = "";
                birthDateAsPassword = "";
                passportNumber = "";
                firstName = "";
                lastName = "";
                birthDate = "";
                gender = "";
                nationality = "";
                requestPermissionForCamera();
                txt_how_many.setText("");
            } else {
                userType = "1";
                btnUserPass.setEnabled(false);
                btnVoucher.setEnabled(true);
            }
        });
        // Selects vouchers; getHotspotTickets sends userType "2" and printTicketByPlan then shows
        // and prints only the code.
        btnVoucher.setOnClickListener(v -> {
            userType = "2";
            btnUserPass.setEnabled(true);
            btnVoucher.setEnabled(false);
        });
        btnReprint.setOnClickListener(v -> {
            rePrint();
        });

        // A tap on the content of the results scroll view stops the countdown, so the tickets stay
        // on screen until the user goes back.
        View.OnClickListener myListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myTimer != null) {
                    myTimer.cancel();
                    txtHsUserQrCountDown.setText("");
                }
            }
        };
        scrollQR.getChildAt(0).setOnClickListener(myListener);
        // On ACTION_DOWN the coordinates are stored and then compared with themselves, so every
        // press cancels the countdown; on ACTION_UP it is cancelled again when the release lies on
        // the same row or column as the press. Returning false leaves scrolling and clicks to the
        // view.
        scrollQR.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                int mXPos = (int) motionEvent.getX();
                int mYPos = (int) motionEvent.getY();

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    mXOld = mXPos;
                    mYOld = mYPos;

                    if (mXPos == mXOld || mYPos == mYOld) {
                        if (myTimer != null) {
                            myTimer.cancel();
                            txtHsUserQrCountDown.setText("");
                        }
                    }

                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                    if (mXPos == mXOld || mYPos == mYOld) {
                        if (myTimer != null) {
                            myTimer.cancel();
                            txtHsUserQrCountDown.setText("");
                        }
                    }

                }
                return false;
            }
        });

        // The SDK is initialised once per process while the static flag is still 0.
        if (initiliazedSDK == 0) {
            InitialSDK.hsUserInitilalizeSDK(this);
        }

        // Get internet plans
        if (getApiKey() == null) {
            showSetup();
        } else {
            getInternetPlans();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("neki", "mrzInfo.getDateOfBirth()");
        Log.d("neki", "resultCode: " + String.valueOf(resultCode));
        Log.d("neki", "requestCode: " + String.valueOf(requestCode));
        // Only a successful result carries the MRZ from CaptureActivity; a missing MRZ_RESULT
        // extra shows the input error snackbar instead.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case APP_CAMERA_ACTIVITY_REQUEST_CODE:
                    MRZInfo mrzInfo = (MRZInfo) data.getSerializableExtra("MRZ_RESULT");
                    if (mrzInfo != null) {
                        // If passport reading is success, set data to views
                        setMrzData(mrzInfo);
                    } else {
                        // Error on passport reading, show error message
                        Snackbar.make(loadingLayout, R.string.error_input, Snackbar.LENGTH_SHORT).show();
                    }
                    break;
                case APP_SETTINGS_NFC_REQUEST_CODE:
                    // After returning from the NFC settings screen the state is checked again
                    // after two seconds: 0 shows the tap prompt, 1 asks to enable NFC and -1
                    // reports it unsupported.
                    new CountDownTimer(2000, 500) {

                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            int nfc_present = SetupActivity.IsNFCPresent(HsUsersActivity.this);
                            Log.d("neki", "nfc_present: " + String.valueOf(nfc_present));
                            switch (nfc_present) {
                                case 0:
                                    txt_nfc_message.setText("Tap Passport via NFC...");
                                    break;
                                case 1:
                                    txt_nfc_message.setText("Please enable NFC");
                                    break;
                                case -1:
                                    txt_nfc_message.setText("NFC is not supported");
                                    break;
                            }
                        }
                    }.start();
                    break;
            }
        } else {
            // The system settings screen normally returns without RESULT_OK, so the same delayed
            // NFC check also runs here.
            switch (requestCode) {
                case APP_SETTINGS_NFC_REQUEST_CODE:
                    new CountDownTimer(2000, 500) {

                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            int nfc_present = SetupActivity.IsNFCPresent(HsUsersActivity.this);
                            Log.d("neki", "nfc_present: " + String.valueOf(nfc_present));
                            switch (nfc_present) {
                                case 0:
                                    txt_nfc_message.setText("Tap Passport via NFC...");
                                    break;
                                case 1:
                                    txt_nfc_message.setText("Please enable NFC");
                                    break;
                                case -1:
                                    txt_nfc_message.setText("NFC is not supported");
                                    break;
                            }
                        }
                    }.start();
                    break;
            }
        }
    }

    /**
     * Buttons are found by resource name btn_print_plan_1 to btn_print_plan_7, the same ids bound
     * to the fields in onCreate, so all seven change together.
     */
    private void setEnablePlanButtons(Boolean enabled) {
        for(int i=0;i<7;i++) {
            String btn_name = "btn_print_plan_" + String.valueOf(i+1);
            int plan_button_resID = getResources().getIdentifier(btn_name, "id", getPackageName());
            Button btnPlanName = findViewById(plan_button_resID);
            btnPlanName.setEnabled(enabled);
        }
    }


    /**
     * Stores the scanned MRZ and decides whether the chip must be read before a plan can be
     * chosen.
     */
    private void setMrzData(MRZInfo mrzInfo) {
        int nfc_present = SetupActivity.IsNFCPresent(this);
        switch(nfc_present) {
            case 0:
                txt_nfc_message.setText("Tap Passport via NFC...");
                break;
            case 1:
                txt_nfc_message.setText("Please enable NFC");
                // When NFC is off, the NFC settings screen opens after five seconds with code 209,
                // whose result triggers the delayed re-check in onActivityResult.
                new CountDownTimer(5000, 1000) {

                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        Intent intentNFCSettings = new Intent(Settings.ACTION_NFC_SETTINGS);
                        startActivityForResult(intentNFCSettings, APP_SETTINGS_NFC_REQUEST_CODE);
                    }
                }.start();
                break;
            case -1:
                txt_nfc_message.setText("NFC is not supported");
                break;
        }
        // When NFC is usable and reading is on, the adapter is fetched and the tap prompt is
        // shown; since onActivityResult runs before onResume, the following onResume enables
        // foreground dispatch with this adapter.
        if(nfc_present != -1) {
            if(SetupActivity.uses_nfc) {
                adapter = NfcAdapter.getDefaultAdapter(this);
                mainLayout.setVisibility(View.GONE);
                imageLayout.setVisibility(View.VISIBLE);
                imageLayout.bringToFront();
            }
        }
        // Document number, birth date and expiry date stay in MRZ form here because onNewIntent
        // builds the BAC key from them.
        passportNumber = mrzInfo.getDocumentNumber();
        expirationDate = mrzInfo.getDateOfExpiry();
        birthDate = mrzInfo.getDateOfBirth();
        firstName = mrzInfo.getSecondaryIdentifier();
        lastName = mrzInfo.getPrimaryIdentifier();
        // get gender
        gender = String.valueOf(mrzInfo.getGender().toInt());
        nationality = mrzInfo.getNationality();
        // The MRZ birth date yyMMdd is turned into dd.MM.yyyy and the dots are removed to form the
        // password; for example "850412" gives "12.04.1985" and then "12041985".
        String pattern = "yyMMdd";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        SimpleDateFormat output = new SimpleDateFormat("dd.MM.yyyy");
        String formattedDate = output.format(DateUtil.stringToDate(mrzInfo.getDateOfBirth(), format));
        birthDateAsPassword = formattedDate.replaceAll("\\.", "");

        Log.d("andrak", "is_present_nfc = " + Integer.toString(SetupActivity.is_present_nfc) + " , uses_nfc: "+ Boolean.toString(SetupActivity.uses_nfc));
        // When the chip will not be read the MRZ data is final, so birthDate switches to
        // dd.MM.yyyy, the pattern newHotspotUserFromPassport parses, and the plan buttons are
        // enabled; otherwise they wait for setResultToView.
        if (SetupActivity.is_present_nfc == -1 || !SetupActivity.uses_nfc) {
            birthDate = formattedDate;
            txt_how_many.setText("PASSPORT: \nNAME: " + mrzInfo.getSecondaryIdentifier() + "\nSURNAME: " + mrzInfo.getPrimaryIdentifier() +"\nDOCUMENT ID: "+ mrzInfo.getDocumentNumber() + "\nBIRTH DATE: "+formattedDate+"\n");
            setEnablePlanButtons(true);
        }
    }

    /**
     * CaptureActivity returns the MRZ under MRZ_RESULT, which onActivityResult reads for request
     * code 150.
     */
    private void openCameraActivity() {
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra("DOC_TYPE", DocType.PASSPORT);
        startActivityForResult(intent, APP_CAMERA_ACTIVITY_REQUEST_CODE);
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Foreground dispatch delivers IsoDep tags to this instance; SINGLE_TOP makes the tag
        // intent arrive through onNewIntent instead of starting a new copy of the activity.
        if (SetupActivity.is_present_nfc != -1 && SetupActivity.uses_nfc && adapter != null) {
            // route IsoDep tags to this activity while it is in the foreground
            Intent nfcIntent = new Intent(getApplicationContext(), getClass());
            nfcIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, nfcIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            String[][] nfcTechnologies = new String[][]{new String[]{IsoDep.class.getName()}};
            adapter.enableForegroundDispatch(this, pendingIntent, null, nfcTechnologies);
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);


        // A tag is read only when the document number, birth date and expiry date from the MRZ are
        // all present, since BAC and PACE derive their keys from exactly these three values.
        if (SetupActivity.is_present_nfc != -1 && SetupActivity.uses_nfc) {
            String action = intent.getAction();
            if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {

                IsoDep isoDep;
                BACKeySpec bacKey;

                Tag tag = intent.getExtras().getParcelable(NfcAdapter.EXTRA_TAG);
                if (Arrays.asList(tag.getTechList()).contains("android.nfc.tech.IsoDep")) {

                    if (passportNumber != null && !passportNumber.isEmpty() && expirationDate != null && !expirationDate.isEmpty() && birthDate != null && !birthDate.isEmpty()) {
                        bacKey = new BACKey(passportNumber, birthDate, expirationDate);
                        isoDep = IsoDep.get(tag);
                        // The chip is read on a background task while the loading layout covers
                        // the screen; onPostExecute restores the main layout.
                        new ReadTask(isoDep, bacKey).execute();

                        mainLayout.setVisibility(View.GONE);
                        imageLayout.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.VISIBLE);
                    } else {
                        Snackbar.make(loadingLayout, R.string.error_input, Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    // Tags without IsoDep are ignored.
                    return;
                }


            }
        }

    }

    /**
     * Task that reads the document over NFC.
     * <p>
     * Tries PACE with the given {@link BACKeySpec} using the card security file. If PACE was not
     * performed, reads EF.COM and falls back to BAC when that read fails. Then reads DG1 (MRZ data)
     * and the optional data groups DG2, DG3, DG5, DG7, DG11 and DG15.
     */
    private class ReadTask extends AsyncTask<Void, Void, Exception> {

        /**
         * The chip connection and the key from the MRZ, both set once in the constructor.
         */
        private IsoDep isoDep;
        private BACKeySpec bacKey;

        /**
         * Filled in the background and passed to setResultToView only when doInBackground returns
         * null; this docType is the task's own, separate from the activity's field.
         */
        EDocument eDocument = new EDocument();
        DocType docType = DocType.OTHER;
        PersonDetails personDetails = new PersonDetails();
        AdditionalPersonDetails additionalPersonDetails = new AdditionalPersonDetails();

        private ReadTask(IsoDep isoDep, BACKeySpec bacKey) {
            this.isoDep = isoDep;
            this.bacKey = bacKey;
        }


        @Override
        protected Exception doInBackground(Void... params) {

            CardService cardService = null;
            try {
                // CardService wraps the IsoDep tag and is closed in the finally block whatever the
                // outcome.
                cardService = CardService.getInstance(isoDep);
                cardService.open();

                PassportService service = new PassportService(cardService, PassportService.NORMAL_MAX_TRANCEIVE_LENGTH, PassportService.DEFAULT_MAX_BLOCKSIZE, true, false);
                service.open();

                // Set once doPACE returns for a PACEInfo entry; a missing EF.CardSecurity or a
                // failed PACE is only logged and leaves it false, which leads to the EF.COM and
                // BAC path below.
                boolean paceSucceeded = false;
                try {
                    CardFileInputStream cardSecurityIn = service.getInputStream(PassportService.EF_CARD_SECURITY);
                    CardSecurityFile cardSecurityFile = new CardSecurityFile(cardSecurityIn);

                    Collection<SecurityInfo> securityInfoCollection = cardSecurityFile.getSecurityInfos();
                    for (SecurityInfo securityInfo : securityInfoCollection) {
                        if (securityInfo instanceof PACEInfo) {
                            PACEInfo paceInfo = (PACEInfo) securityInfo;
                            service.doPACE(bacKey,
                                    paceInfo.getObjectIdentifier(), PACEInfo.toParameterSpec(paceInfo.getParameterId()), null);
                            paceSucceeded = true;
                        }
                    }
                } catch (Exception e) {
                    Log.w("OVONONO", e);
                }

                // Selects the document applet, telling the service whether PACE already set up
                // secure messaging.
                service.sendSelectApplet(paceSucceeded);

                // Without PACE a first byte of EF.COM is read; if the chip refuses that
                // unauthenticated read, BAC runs with the same key, and a BAC failure falls to the
                // outer catch and ends the read.
                if (!paceSucceeded) {
                    try {
                        service.getInputStream(PassportService.EF_COM).read();
                    } catch (Exception e) {
                        service.doBAC(bacKey);
                    }
                }

                // DG1 is required: a failure here leaves the outer try, and the exception is
                // returned and shown.
                CardFileInputStream dg1In = service.getInputStream(PassportService.EF_DG1);
                DG1File dg1File = new DG1File(dg1In);

                // saving document/person data
                MRZInfo mrzInfo = dg1File.getMRZInfo();
                // MRZ name fields use '<' as filler, so each is replaced by a space and the ends
                // trimmed.
                personDetails.setName(mrzInfo.getSecondaryIdentifier().replace("<", " ").trim());
                personDetails.setSurname(mrzInfo.getPrimaryIdentifier().replace("<", " ").trim());
                personDetails.setPersonalNumber(mrzInfo.getPersonalNumber());
                personDetails.setGender(mrzInfo.getGender().toString());
                personDetails.setBirthDate(DateUtil.convertFromMrzDate(mrzInfo.getDateOfBirth()));
                personDetails.setExpiryDate(DateUtil.convertFromMrzDate(mrzInfo.getDateOfExpiry()));
                personDetails.setSerialNumber(mrzInfo.getDocumentNumber());
                personDetails.setNationality(mrzInfo.getNationality());

                //issuing state
                personDetails.setIssuerAuthority(mrzInfo.getIssuingState());

                // set doc type
                if ("I".equals(mrzInfo.getDocumentCode())) {
                    docType = DocType.ID_CARD;
                } else if ("P".equals(mrzInfo.getDocumentCode())) {
                    docType = DocType.PASSPORT;
                }

                // DG2 is read outside an inner try, so a failure reading it ends the whole read
                // like DG1.
                CardFileInputStream dg2In = service.getInputStream(PassportService.EF_DG2);
                DG2File dg2File = new DG2File(dg2In);

                List<FaceInfo> faceInfos = dg2File.getFaceInfos();
                List<FaceImageInfo> allFaceImageInfos = new ArrayList<>();
                for (FaceInfo faceInfo : faceInfos) {
                    allFaceImageInfos.addAll(faceInfo.getFaceImageInfos());
                }

                if (!allFaceImageInfos.isEmpty()) {
                    FaceImageInfo faceImageInfo = allFaceImageInfos.iterator().next();
                }

                // DG3, DG5, DG7, DG11 and DG15 each sit in their own try, so a group that is
                // absent or refused is logged and the read goes on.
                try {
                    CardFileInputStream dg3In = service.getInputStream(PassportService.EF_DG3);
                    DG3File dg3File = new DG3File(dg3In);

                    List<FingerInfo> fingerInfos = dg3File.getFingerInfos();
                    List<FingerImageInfo> allFingerImageInfos = new ArrayList<>();
                    for (FingerInfo fingerInfo : fingerInfos) {
                        allFingerImageInfos.addAll(fingerInfo.getFingerImageInfos());
                    }

                    List<Bitmap> fingerBitmaps = new ArrayList<>();
                    if (!allFingerImageInfos.isEmpty()) {
                        for (FingerImageInfo fingerImageInfo : allFingerImageInfos) {
                        }
                        personDetails.setFingerprints(fingerBitmaps);
                    }
                } catch (Exception e) {
                    Log.w("OVONONO", e);
                }

                try {
                    CardFileInputStream dg5In = service.getInputStream(PassportService.EF_DG5);
                    DG5File dg5File = new DG5File(dg5In);

                    List<DisplayedImageInfo> displayedImageInfos = dg5File.getImages();
                    if (!displayedImageInfos.isEmpty()) {
                        DisplayedImageInfo displayedImageInfo = displayedImageInfos.iterator().next();
                    }
                } catch (Exception e) {
                    Log.w("OVONONO", e);
                }

                try {
                    CardFileInputStream dg7In = service.getInputStream(PassportService.EF_DG7);
                    DG7File dg7File = new DG7File(dg7In);

                    List<DisplayedImageInfo> displayedImageInfos = dg7File.getImages();
                    if (!displayedImageInfos.isEmpty()) {
                        DisplayedImageInfo displayedImageInfo = displayedImageInfos.iterator().next();
                    }
                } catch (Exception e) {
                    Log.w("OVONONO", e);
                }

                try {
                    CardFileInputStream dg11In = service.getInputStream(PassportService.EF_DG11);
                    DG11File dg11File = new DG11File(dg11In);
                    // The additional details are copied only when DG11 has content.
                    if (dg11File.getLength() > 0) {
                        additionalPersonDetails.setCustodyInformation(dg11File.getCustodyInformation());
                        additionalPersonDetails.setNameOfHolder(dg11File.getNameOfHolder());
                        additionalPersonDetails.setFullDateOfBirth(dg11File.getFullDateOfBirth());
                        additionalPersonDetails.setOtherNames(dg11File.getOtherNames());
                        additionalPersonDetails.setOtherValidTDNumbers(dg11File.getOtherValidTDNumbers());
                        additionalPersonDetails.setPermanentAddress(dg11File.getPermanentAddress());
                        additionalPersonDetails.setPersonalNumber(dg11File.getPersonalNumber());
                        additionalPersonDetails.setPersonalSummary(dg11File.getPersonalSummary());
                        additionalPersonDetails.setPlaceOfBirth(dg11File.getPlaceOfBirth());
                        additionalPersonDetails.setProfession(dg11File.getProfession());
                        additionalPersonDetails.setProofOfCitizenship(dg11File.getProofOfCitizenship());
                        additionalPersonDetails.setTag(dg11File.getTag());
                        additionalPersonDetails.setTagPresenceList(dg11File.getTagPresenceList());
                        additionalPersonDetails.setTelephone(dg11File.getTelephone());
                        additionalPersonDetails.setTitle(dg11File.getTitle());
                    }
                } catch (Exception e) {
                    Log.w("OVONONO", e);
                }

                try {
                    // The Active Authentication public key from DG15 is stored on the document.
                    CardFileInputStream dg15In = service.getInputStream(PassportService.EF_DG15);
                    DG15File dg15File = new DG15File(dg15In);
                    PublicKey activeAuthenticationPublicKey = dg15File.getPublicKey();
                    eDocument.setDocPublicKey(activeAuthenticationPublicKey);
                } catch (Exception e) {
                    Log.w("OVONONO", e);
                }

            } catch (Exception e) {
                return e;
            } finally {
                // Closes the chip connection after every read, whether it succeeded or not.
                if (cardService != null) cardService.close();
            }

            // Reached only when every required group was read.
            eDocument.setDocType(docType);
            eDocument.setPersonDetails(personDetails);
            eDocument.setAdditionalPersonDetails(additionalPersonDetails);

            return null;
        }

        @Override
        protected void onPostExecute(Exception result) {
            // The main layout returns in both cases so a failed read can be retried with a new
            // tap.
            mainLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            if (result == null) {
                setResultToView(eDocument);
            } else {
                Snackbar.make(mainLayout, result.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Chip data replaces the values taken from the MRZ scan; the password is the chip birth date
     * with its dots removed.
     */
    private void setResultToView(EDocument eDocument) {
        birthDateAsPassword = eDocument.getPersonDetails().getBirthDate().replaceAll("\\.", "");
        passportNumber = eDocument.getPersonDetails().getSerialNumber();
        firstName = eDocument.getPersonDetails().getName();
        lastName = eDocument.getPersonDetails().getSurname();
        birthDate = eDocument.getPersonDetails().getBirthDate();
        // get gender
        if (eDocument.getPersonDetails().getGender().equals("MALE"))
            gender = "1";
        else if (eDocument.getPersonDetails().getGender().equals("FEMALE"))
            gender = "2";
        else
            gender = "0";
        nationality = eDocument.getPersonDetails().getNationality();
        Log.d("andrak", "eDocument.getPersonDetails().getGender(): " + eDocument.getPersonDetails().getGender());
        txt_how_many.setText("PASSPORT: \nNAME: " + eDocument.getPersonDetails().getName() + "\nSURNAME: " + eDocument.getPersonDetails().getSurname() +"\nDOCUMENT ID: "+ eDocument.getPersonDetails().getSerialNumber() + "\nBIRTH DATE: "+eDocument.getPersonDetails().getBirthDate()+"\n");
        // Plan buttons are enabled only now, once the chip data is in place.
        setEnablePlanButtons(true);
    }

    /**
     * Without the camera permission an explanatory dialog asks for it with code 100; with it, the
     * camera opens at once.
     */
    private void requestPermissionForCamera() {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        if (!PermissionUtil.hasPermissions(this, permissions)) {
            AppUtil.showAlertDialog(this, getString(R.string.permission_title), getString(R.string.permission_description),
                    getString(R.string.button_ok), false, (dialog, i) -> ActivityCompat.requestPermissions(HsUsersActivity.this, permissions, 100));
        } else {
            openCameraActivity();
        }
    }

    /**
     * Result of the code 100 request: granted opens the camera, denied with a rationale asks
     * again, and denied with "never ask again" opens the app settings screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If request is cancelled, the result arrays are empty.
        if (requestCode == 100 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // Permission is denied
                if (!PermissionUtil.showRationale(this, permissions[0])) {
                    // permission denied and "never ask again" is checked
                    // redirect user to app settings
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, APP_SETTINGS_ACTIVITY_REQUEST_CODE);
                } else {
                    requestPermissionForCamera();
                }
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCameraActivity();
            }
        }
    }

    /**
     * Runs setMrzData on a fixed MRZ line instead of a camera result.
     */
    private void readCard() {
        MRZInfo testMRZInfo = new MRZInfo("P<GBPANGELA<ZOE<<SMITH<<<<<<<<<<<<<<<<<<<<<<9990727768GBR7308196F2807041<<<<<<<<<<<<<<02");
        setMrzData(testMRZInfo);
    }


    /**
     * Downloads and decodes an image; an IOException is logged and gives null, and data that
     * cannot be decoded also gives a null bitmap.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            Log.d("TEST", "PROSLO!!!");
            return myBitmap;
        } catch (IOException e) {
            Log.d("TEST", e.toString());
            return null;
        }
    }

    /**
     * Converts density-independent pixels to pixels, rounded; at density 2.0, px(16) is 32.
     */
    private int px(float dp) {
        return (int)Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Container for the generated ticket labels; the timer, onBackPressed and the label methods
     * all work on it.
     */
    ConstraintLayout cstrTicketQR;

    /**
     * count_remove is the number of label slots to clear later; it is stored first so
     * onBackPressed can clear them even when no countdown runs.
     */
    private void timerTicketQrCode(int count_remove) {
        global_count_remove = count_remove;
        if (SetupActivity.active_counter == true) {
            // counter_seconds is multiplied by 1000 to get milliseconds; each tick shows whole
            // seconds left, so 4500 ms shows 4.
            myTimer = new CountDownTimer(SetupActivity.counter_seconds * 1000, 1000) {

                public void onTick(long millisUntilFinished) {
                    txtHsUserQrCountDown.setText(String.valueOf(millisUntilFinished / 1000));
                }

                // When time runs out the result screen is hidden, the headings and texts are reset
                // and the generated labels are removed by their ids, then the container is
                // emptied.
                public void onFinish() {
                    txtHsUserQrCountDown.setText("");
                    scrollQR.setVisibility(View.GONE);
                    scrollTicket.setVisibility(View.VISIBLE);
                    txt_print_ticket_password.setText("");
                    txt_print_ticket_by.setText("PRINT A TICKET BY TAPPING THE PLAN");
                    txtUsername.setText("");
                    txtPassword.setText("");
                    if (count_remove > 0) {
                        for (int i = 0; i < count_remove; i++) {
                            TextView username_temp = findViewById(10502 + i);
                            if(username_temp != null) {
                                ConstraintLayout cstr = ((ConstraintLayout) username_temp.getParent());
                                cstr.removeView(username_temp);
                            }
                            TextView pass_temp = findViewById(15503 + i);
                            if (pass_temp != null) {
                                ConstraintLayout cstr = ((ConstraintLayout) pass_temp.getParent());
                                cstr.removeView(pass_temp);
                            }
                        }
                    }
                    cstrTicketQR.removeAllViews();
                }
            }.start();
        } else {
            // With the counter off, the results stay until the user goes back.
            txtHsUserQrCountDown.setText("");
        }
    }

    /**
     * Shows one ticket as a QR image: the username alone for a voucher, or username and password
     * on two lines, encoded at 300 by 300.
     */
    private void showTicketQrCode(String username, String password) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) txtHsUserQrCountDown.getLayoutParams();
        layoutParams.topMargin = px(36);
        txtHsUserQrCountDown.setLayoutParams(layoutParams);

        String qr_code = username;
        Bitmap bitmap = null;
        if(password != null) {
            qr_code = username + "\n" + password;
            txt_print_ticket_by.setText("USERNAME");
            txt_print_ticket_password.setText("PASSWORD");
            txtUsername.setText(username);
            txtPassword.setText(password);
        } else {
            txt_print_ticket_by.setText("VOUCHER");
            txt_print_ticket_password.setText("");
            txtUsername.setText(username);
            txtPassword.setText("");
        }
        // If encoding fails the bitmap stays null and the image view shows nothing, while the text
        // fields still show the ticket.
        try {
            bitmap = BitmapUtil.create2DCoderBitmap(qr_code, 300, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imgTicketQR.setVisibility(View.VISIBLE);
        imgTicketQR.setImageBitmap(bitmap);

        scrollTicket.setVisibility(View.GONE);
        scrollQR.setVisibility(View.VISIBLE);
        // No labels were generated, so the timer gets 0 slots to remove.
        timerTicketQrCode(0);
    }

    /**
     * Lays out tickets in two columns: even items on the left, odd items on the right in the same
     * row as the item before them, since their offset uses itemNumber - 1.
     */
    private void showTicketGroup(String username, String password, int itemNumber, boolean last) {
        imgTicketQR.setVisibility(View.GONE);
        imgTicketQR.setImageResource(0);
        if(password != null) {
            txt_print_ticket_by.setText("USERNAME/PASSWORD");
            txt_print_ticket_password.setText("");
        } else {
            txt_print_ticket_by.setText("VOUCHER");
            txt_print_ticket_password.setText("");
        }

        scrollTicket.setVisibility(View.GONE);
        scrollQR.setVisibility(View.VISIBLE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // With passwords each row pair advances 84dp; item 0 has its username at 16dp and password
        // at 40dp, item 1 sits at the same heights on the right, and item 2 starts at 16 + 2 × 42
        // = 100dp.
        if(password != null) {
            if (itemNumber % 2 == 0) {
                TextView username_label = new TextView(this);
                username_label.setText(username);
                username_label.setTypeface(null, Typeface.BOLD);
                username_label.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
                // Username ids are 10502 + itemNumber and password ids 15503 + itemNumber; the
                // removal loops in timerTicketQrCode and onBackPressed find labels by these ids.
                username_label.setId(10502 + itemNumber);
                cstrTicketQR.addView(username_label);
                set.connect(username_label.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, px(16) + (itemNumber * px(42)));
                set.connect(username_label.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
                set.connect(username_label.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, px(16));
                // The height passed to constrainHeight is in pixels, not dp.
                set.constrainHeight(username_label.getId(), 200);
                // applyTo reapplies every constraint gathered so far in the shared set, not only
                // the new label's.
                set.applyTo(cstrTicketQR);

                TextView password_label = new TextView(this);
                password_label.setText(password);
                password_label.setTypeface(null, Typeface.BOLD);
                password_label.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
                password_label.setTextDirection(View.TEXT_DIRECTION_LTR);
                password_label.setId(15503 + itemNumber);
                cstrTicketQR.addView(password_label);
                set.connect(password_label.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, px(40) + (itemNumber * px(42)));
                set.connect(password_label.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
                set.connect(password_label.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, px(16));
                set.constrainHeight(password_label.getId(), 200);
                set.applyTo(cstrTicketQR);
            } else {
                TextView username_label = new TextView(this);
                username_label.setText(username);
                username_label.setTypeface(null, Typeface.BOLD);
                username_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                username_label.setTextDirection(View.TEXT_DIRECTION_RTL);
                username_label.setId(10502 + itemNumber);
                cstrTicketQR.addView(username_label);
                set.connect(username_label.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, px(16) + ((itemNumber - 1) * px(42)));
                set.connect(username_label.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, px(16));
                set.constrainHeight(username_label.getId(), 200);
                set.applyTo(cstrTicketQR);

                TextView password_label = new TextView(this);
                password_label.setText(password);
                password_label.setTypeface(null, Typeface.BOLD);
                password_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                password_label.setTextDirection(View.TEXT_DIRECTION_RTL);
                password_label.setId(15503 + itemNumber);
                cstrTicketQR.addView(password_label);
                set.connect(password_label.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, px(40) + ((itemNumber - 1) * px(42)));
                set.connect(password_label.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, px(16));
                set.constrainHeight(password_label.getId(), 200);
                set.applyTo(cstrTicketQR);
            }
        } else {
            // Vouchers have no password line, so rows advance 26dp per item number; item 2 starts
            // at 16 + 2 × 26 = 68dp.
            if (itemNumber % 2 == 0) {
                TextView username_label = new TextView(this);
                username_label.setText(username);
                username_label.setTypeface(null, Typeface.BOLD);
                username_label.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                username_label.setId(10502 + itemNumber);
                cstrTicketQR.addView(username_label);
                set.connect(username_label.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, px(16) + (itemNumber * px(26)));
                set.connect(username_label.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
                set.connect(username_label.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, px(16));
                set.constrainHeight(username_label.getId(), 200);
                set.applyTo(cstrTicketQR);
            } else {
                TextView username_label = new TextView(this);
                username_label.setText(username);
                username_label.setTypeface(null, Typeface.BOLD);
                username_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                username_label.setTextDirection(View.TEXT_DIRECTION_RTL);
                username_label.setId(10502 + itemNumber);
                cstrTicketQR.addView(username_label);
                set.connect(username_label.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, px(16) + ((itemNumber - 1) * px(26)));
                set.connect(username_label.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, px(16));
                set.constrainHeight(username_label.getId(), 200);
                set.applyTo(cstrTicketQR);
            }
        }

        // Only the last ticket starts the countdown, with itemNumber + 1 slots so every generated
        // label is covered.
        if(last) timerTicketQrCode(itemNumber+1);
    }

    /**
     * Lays out one ticket per row: username on the left, password on the right at the same height;
     * row n is at 16 + n × 26dp, so item 3 is at 94dp.
     */
    private void showTicketList(String username, String password, int itemNumber, boolean last) {
        imgTicketQR.setVisibility(View.GONE);
        imgTicketQR.setImageResource(0);
        if (password != null) {
            txt_print_ticket_by.setText("USERNAME");
            txt_print_ticket_password.setText("PASSWORD");
        } else {
            txt_print_ticket_by.setText("VOUCHER");
            txt_print_ticket_password.setText("");
        }
        scrollTicket.setVisibility(View.GONE);
        scrollQR.setVisibility(View.VISIBLE);

        TextView username_label = new TextView(this);
        username_label.setText(username);
        username_label.setTypeface(null, Typeface.BOLD);
        username_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        username_label.setId(10502 + itemNumber);
        cstrTicketQR.addView(username_label);
        set.connect(username_label.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, px(16) + (itemNumber * px(26)));
        set.connect(username_label.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
        set.connect(username_label.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, px(16));
        set.constrainHeight(username_label.getId(), 200);
        set.applyTo(cstrTicketQR);

        if (password != null) {
            TextView password_label = new TextView(this);
            password_label.setText(password);
            password_label.setTypeface(null, Typeface.BOLD);
            password_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            password_label.setTextDirection(View.TEXT_DIRECTION_RTL);
            password_label.setId(15503 + itemNumber);
            cstrTicketQR.addView(password_label);
            set.connect(password_label.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, px(16) + (itemNumber * px(26)));
            set.connect(password_label.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, px(16));
            set.constrainHeight(password_label.getId(), 200);
            set.applyTo(cstrTicketQR);
        }

        // As in showTicketGroup, only the last ticket starts the countdown, with the full count of
        // slots.
        if (last) timerTicketQrCode(itemNumber + 1);
    }


    /**
     * Shows and prints again the tickets of the last stored response, passport or batch depending
     * on the SCAN label, using the plan name and description saved by the last print.
     */
    public void rePrint() {
        try {
            String username = null;
            String password = null;
            String shownPassword = null;
            boolean isPassport = false;
            if(btnUserPass.getText().toString().equals("SCAN")) {
                isPassport = true;
            }
            JSONObject response;
            if(isPassport) {
                response = new JSONObject(jsonPassportUser);
            } else {
                response = new JSONObject(jsonTickets);
            }
            boolean scan_preferences_pass = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("scan_passport_to_code_preference", false);
            JSONArray array = response.getJSONArray("Response");
            for (int i = 0; i < array.length(); i++) {
                JSONObject account = array.getJSONObject(i);
                username = account.getString("Username");
                // Whether a stored ticket is a voucher comes from the flag saved with it:
                // wasLastPassportPrintAVoucher for passport accounts, lastActionUserType for
                // batches.
                if((isPassport && wasLastPassportPrintAVoucher == true) || (!isPassport && (lastActionUserType.equals("2")))) {
                    // vouchers are shown without a password but printed with a blank one
                    password = " ";
                    shownPassword = null;
                } else {
                    password = account.getString("Password");
                    shownPassword = password;
                }
                // stop marks the last ticket so only that call starts the countdown.
                boolean stop = i + 1 == array.length();

                if (SetupActivity.tickets_in_line) {
                    showTicketList(username, shownPassword, i, stop);
                } else {
                    showTicketGroup(username, shownPassword, i, stop);
                }
                // Reprints reuse the plan name and description saved by the last print, since the
                // stored response carries no plan.
                // The prints start a second apart, queued without holding the UI thread.
                printTicketAfter(i * 1000L, username, password, curInternetPLan, curInternetPlanDesc);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates one account for the scanned traveller, using the document number as username and the
     * dotless birth date as password, then shows and prints it right away.
     */
    private void printTicketByPassport(Integer internetPlanId) {
        String tickets = newHotspotUserFromPassport(passportNumber, birthDateAsPassword, internetPlanIds[internetPlanId], firstName, lastName, birthDate, gender, nationality);
        // When the request could not be made the returned string is empty, so building the
        // JSONObject throws and the error is only logged.
        try {
            JSONObject response = new JSONObject(tickets);
            Boolean jsonSuccess = response.getBoolean("Success");
            Log.d("andrak", "jsonSuccess: " + jsonSuccess.toString());
            if(jsonSuccess) {
                JSONArray array = response.getJSONArray("Response");
                JSONObject account = array.getJSONObject(0);
                String username = account.getString("Username");
                String password = account.getString("Password");
                // The voucher preference is read from the same store newHotspotUserFromPassport
                // reads, so the display and print match how the account was requested.
                boolean pass_to_voucher = getSharedPreferences("WelriVia", 0).getBoolean("scan_passport_to_code_preference", false);
                wasLastPassportPrintAVoucher = pass_to_voucher;

                if(pass_to_voucher) {
                    password = null;
                }
                if (SetupActivity.tickets_in_line) {
                    if (pass_to_voucher) {
                        showTicketList(username, null, 0, true);
                    } else {
                        showTicketList(username, password, 0, true);
                    }
                } else {
                    if (pass_to_voucher) {
                        showTicketGroup(username, null, 0, true);
                    } else {
                        showTicketGroup(username, password, 0, true);
                    }
                }
                // The plan name and description are saved for rePrint.
                curInternetPlanDesc = internetPlanDesc[internetPlanId];
                curInternetPLan = internetPlanNames[internetPlanId];
                if (pass_to_voucher) {
                    PrintTickets.printTicketItem(this, username, " ", internetPlanNames[internetPlanId], internetPlanDesc[internetPlanId]);
                } else {
                    PrintTickets.printTicketItem(this, username, password, internetPlanNames[internetPlanId], internetPlanDesc[internetPlanId]);
                }
                Log.d("TEST", "Proso: " + String.valueOf(1));
                Thread.sleep(1000);

                btnReprint.setEnabled(true);
            } else {
                String error = response.getString("Error");
                Log.d("andrak", "andrak: " + error);
                txt_how_many.setText(error+"\nIt is possible that\nan account has\nalready been created");
            }
        } catch(JSONException | InterruptedException e ) {
            e.printStackTrace();
            Log.d("andrak", "JSONException: " + e.getMessage());
        }
    }

    /**
     * Requests countTickets accounts or vouchers for the plan at the given button index, then
     * shows and prints each one.
     */
    private void printTicketByPlan(Integer plan_id) {
        int id_internet_plan = plan_id;
        String tickets = getHotspotTickets(internetPlanIds[id_internet_plan]);
        try {
            // An empty string from a failed request throws here, so the catch shows "No tickets
            // were created."
            JSONObject response = new JSONObject(tickets);
            // Captured once a response is stored, so flipping the user/voucher toggle later, or a
            // failed request, does not change how rePrint handles the stored tickets.
            lastActionUserType = userType;
            btnReprint.setEnabled(true);
            JSONArray array = response.getJSONArray("Response");
            for (int i = 0; i < array.length(); i++) {
                JSONObject account = array.getJSONObject(i);
                String username = account.getString("Username");
                String password = account.getString("Password");
                // Accounts show username and password; in voucher mode the username is the voucher
                // code and it prints with a single space as password.
                if (userType.equals("1")) {
                    boolean stop = i + 1 == array.length();

                    if (SetupActivity.tickets_in_line) {
                        showTicketList(username, password, i, stop);
                    } else {
                        showTicketGroup(username, password, i, stop);
                    }
                    curInternetPlanDesc = internetPlanDesc[id_internet_plan];
                    curInternetPLan = internetPlanNames[id_internet_plan];
                    // Prints are queued at 0, 1000, 2000 ms and so on, so three tickets finish
                    // queuing two seconds after the tap.
                    printTicketAfter(i * 1000L, username, password, internetPlanNames[id_internet_plan], internetPlanDesc[id_internet_plan]);
                    Log.d("TEST", "Proso: " + String.valueOf(i + 1));
                    Log.d("andrak", "Name and Desc: " + internetPlanNames[id_internet_plan] + " " + internetPlanDesc[id_internet_plan]);

                } else {
                    String voucher_code = username;
                    boolean stop = i + 1 == array.length();
                    if (SetupActivity.tickets_in_line) {
                        showTicketList(voucher_code, null, i, stop);
                    } else {
                        showTicketGroup(voucher_code, null, i, stop);
                    }
                    curInternetPlanDesc = internetPlanDesc[id_internet_plan];
                    curInternetPLan = internetPlanNames[id_internet_plan];
                    printTicketAfter(i * 1000L, username, " ", internetPlanNames[id_internet_plan], internetPlanDesc[id_internet_plan]);
                    Log.d("andrak", "Name and Desc: " + internetPlanNames[id_internet_plan] + " " + internetPlanDesc[id_internet_plan]);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "No tickets were created.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Prints one ticket after delayMillis on the main thread's queue, so the tickets of one tap
     * start a second apart without holding the screen.
     */
    private void printTicketAfter(long delayMillis, String username, String password, String planText, String descriptionText) {
        printHandler.postDelayed(() -> PrintTickets.printTicketItem(this, username, password, planText, descriptionText), delayMillis);
    }

    /**
     * The count never drops below 1.
     */
    public void setMinus() {
        if (countTickets > 1)
            countTickets--;
        setText();
    }

    /**
     * No upper bound applies; the server receives whatever count is shown.
     */
    public void setPlus() {
        countTickets++;
        setText();
    }

    public void setText() {
        txtNumber.setText(countTickets + "");
    }

    /**
     * Returns the stored API key, or null when none was saved; onCreate uses null to open setup.
     */
    private String getApiKey() {
        SharedPreferences shared = getSharedPreferences("WelriVia", 0);
        if (shared == null || shared.getString("ApiKey", null) == null) {
            return null;
        } else {
            return shared.getString("ApiKey", null);
        }
    }

    /**
     * Returns the stored administrator id, or null when none was saved.
     */
    private String getAdminID() {
        SharedPreferences shared = getSharedPreferences("WelriVia", 0);
        if (shared == null || shared.getString("AdminID", null) == null) {
            return null;
        } else {
            return shared.getString("AdminID", null);
        }
    }

    // Function for setting Parameters for shared preferences
    public static void setSharedPrefStr(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("WelriVia", 0).edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Loads plans from the api/internetplan endpoint and writes up to seven of them into the plan
     * buttons and the parallel arrays.
     */
    private void getInternetPlans() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            String key = getApiKey();
            String wifi_server_url = getSharedPreferences("WelriVia", 0).getString("wifi_server_url", "https://ticket-server.example");
            if (key != null) {
                String checkLastChar = wifi_server_url.substring(wifi_server_url.length() - 1);
                String url;
                if (checkLastChar.equals("/")) {
                    url = wifi_server_url + "api/internetplan";
                } else {
                    url = wifi_server_url + "/api/internetplan";
                }
                Log.d("andrak", url);
                try {
                    Map<String, String> jsonParams = new HashMap<String, String>();
                    jsonParams.put("api_key", key);
                    MyJSONParser jsonParser = new MyJSONParser();
                    JSONObject json = jsonParser.makeHttpRequest(url, "GET", key, jsonParams);
                    JSONArray array = json.getJSONArray("Response");
                    for (int i = 0; i < array.length(); i++) {
                        // Plans after the seventh are skipped; plan i fills button i + 1, and
                        // buttons without a plan keep their placeholder text, which onClick treats
                        // as inactive.
                        if(i<7) {
                            JSONObject obj = array.getJSONObject(i);
                            String plan_name = obj.getString("Name");
                            String plan_desc = obj.getString("Description");

                            String btn_name = "btn_print_plan_" + String.valueOf(i + 1);
                            int plan_button_resID = getResources().getIdentifier(btn_name, "id", getPackageName());
                            Button btnPlanName = findViewById(plan_button_resID);
                            btnPlanName.setText(plan_name);
                            btnPlanName.setVisibility(View.VISIBLE);
                            internetPlanIds[i] = obj.getString("Id");
                            internetPlanNames[i] = plan_name;
                            // A JSON null comes back from getString as the text "null", so it is
                            // replaced by a single space like an empty slot.
                            if (plan_desc != null && plan_desc.equals("null") == false) {
                                internetPlanDesc[i] = plan_desc;
                            } else {
                                internetPlanDesc[i] = " ";
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("log_tag", "Error in http connection " + e.toString());
                    Toast.makeText(getApplicationContext(), "Internet plans could not be loaded.", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), "No network connection available.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Creates a single account from passport data through the api/user/new endpoint and returns
     * the response text, or an empty string when offline, without an API key or when Success is
     * missing.
     */
    private String newHotspotUserFromPassport(String username, String password, String internetplan_id, String firstName, String lastName, String birthdate, String gender, String country) {
        jsonPassportUser = "{\"Success\": false}";
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            SharedPreferences prefs = getSharedPreferences("WelriVia", 0);
            String key = prefs.getString("ApiKey", null);
            String wifi_server_url = prefs.getString("wifi_server_url", "https://ticket-server.example");
            String adminId = prefs.getString("AdminID", null);
            // The administratorId parameter is added only when a non-blank id is stored.
            String paramAdminId = "";
            if (adminId != null && !adminId.trim().equals("")) {
                paramAdminId = "&administratorId=" + encodeQueryValue(adminId);
            }
            boolean pass_to_voucher = prefs.getBoolean("scan_passport_to_code_preference", false);
            Log.d("HsUsersActivity", "Scan Passport to Code Preference: " + pass_to_voucher);
            String userType = "";
            // The voucher preference adds userType=2 at the front of the query.
            if(pass_to_voucher) {
                userType = "userType=2&";
            }
            if (key != null) {
                // The birth date arrives as dd.MM.yyyy and is sent as MM.dd.yyyy, so "12.04.1985"
                // becomes "04.12.1985".
                SimpleDateFormat input = new SimpleDateFormat("dd.MM.yyyy");
                SimpleDateFormat output = new SimpleDateFormat("MM.dd.yyyy");
                String date_param = output.format(DateUtil.stringToDate(birthdate, input));
                // Every value is URL-encoded, so spaces in names become "+" and characters such as
                // '&' cannot split the query.
                String query = "username=" + encodeQueryValue(username)
                        + "&password=" + encodeQueryValue(password)
                        + "&internetPlanId=" + encodeQueryValue(internetplan_id)
                        + "&firstName=" + encodeQueryValue(firstName)
                        + "&lastName=" + encodeQueryValue(lastName)
                        + "&birthday=" + encodeQueryValue(date_param)
                        + "&gender=" + encodeQueryValue(gender)
                        + "&country=" + encodeQueryValue(country)
                        + "&api_key=" + encodeQueryValue(key)
                        + paramAdminId;
                String checkLastChar = wifi_server_url.substring(wifi_server_url.length() - 1);
                String url;
                if (checkLastChar.equals("/")) {
                    url = wifi_server_url + "api/user/new?" + userType + query;
                } else {
                    url = wifi_server_url + "/api/user/new?" + userType + query;
                }

                // Retrieving data from URL
                Map<String, String> jsonParams = new HashMap<String, String>();
                jsonParams.put("api_key", key);
                MyJSONParser jsonParser = new MyJSONParser();
                JSONObject json = jsonParser.makeHttpRequest(url, "GET", key, jsonParams);


                try {
                    // Both results are stored, so rePrint replays whatever the server answered.
                    if(json.getBoolean("Success"))
                        jsonPassportUser = json.toString();
                    else
                        jsonPassportUser = json.toString();
                    return json.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * String.valueOf turns a null value into the text "null"; the platform always supports UTF-8,
     * so the wrapped exception is not expected in practice.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Requests a batch of generated tickets from api/user/create and returns the response text, or
     * an empty string on any failure.
     */
    private String getHotspotTickets(String id) {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            SharedPreferences prefs = getSharedPreferences("WelriVia", 0);
            String key = prefs.getString("ApiKey", null);
            String wifi_server_url = prefs.getString("wifi_server_url", "https://ticket-server.example");
            String adminId = prefs.getString("AdminID", null);
            if (key != null) {
                String checkLastChar = wifi_server_url.substring(wifi_server_url.length() - 1);
                String url;
                if (checkLastChar.equals("/")) {
                    url = wifi_server_url + "api/user/create";
                } else {
                    url = wifi_server_url + "/api/user/create";
                }

                Log.d("TEST", url);


                try {
                    Map<String, String> jsonParams = new HashMap<String, String>();
                    jsonParams.put("userType", userType);
                    jsonParams.put("count", String.valueOf(countTickets));
                    // Generated codes are asked for with six characters.
                    jsonParams.put("characters", String.valueOf(6));
                    jsonParams.put("internetPlanId", id);
                    jsonParams.put("api_key", key);
                    if (!(adminId == null || adminId.trim().equals(""))) {
                        jsonParams.put("administratorId", adminId);
                    }
                    MyJSONParser jsonParser = new MyJSONParser();
                    JSONObject json = jsonParser.makeHttpRequest(url, "GET", key, jsonParams);

                    // Each record gets the userType it was requested with before the response is
                    // stored in jsonTickets.
                    if(json.has("Response")) {
                        JSONArray jsonArray = json.getJSONArray("Response");
                        for(int i = 0; i < jsonArray.length(); i++) {
                            JSONObject rec = jsonArray.getJSONObject(i);
                            rec.put("userType", userType);
                        }
                    }

                    jsonTickets = json.toString();
                    return jsonTickets;
                } catch (Exception e) {
                    Log.e("log_tag", "Error in http connection " + e.toString());
                }
            }
        } else {
            // Only the offline case shows a toast here; other failures are logged and reported by
            // the caller.
            Toast.makeText(getApplicationContext(), "No network connection available.", Toast.LENGTH_LONG).show();
        }
        return "";
    }

    /**
     * Opens CardsActivity with the last batch response under the "Array" extra.
     */
    private void ShowCards() {
        Intent i = new Intent(this, CardsActivity.class);

        Bundle b = new Bundle();
        b.putString("Array", jsonTickets);
        i.putExtras(b);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    private void ShowScanPassport() {
        Intent i = new Intent(this, ScanPassportActivity.class);

        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * Decodes a bitmap from the app assets; if opening fails the stream is null and the decoded
     * bitmap is null too.
     */
    public Bitmap ImageViaAssets(String path) {
        AssetManager am = getAssets();
        InputStream is = null;
        try {
            is = am.open(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        try {
            if (is != null) is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Opens SetupActivity with FROM_SPLASH set to 0.
     */
    private void showSetup() {
        Intent i = new Intent(this, SetupActivity.class);
        i.putExtra("FROM_SPLASH", 0);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * Foreground dispatch enabled in onResume must be turned off before the activity leaves the
     * foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(adapter != null)
            adapter.disableForegroundDispatch(this);
    }

    /**
     * While results are shown, back returns to the plan screen, doing the same cleanup as the
     * countdown's onFinish; otherwise it opens SelectActivity with CLEAR_TOP.
     */
    @Override
    public void onBackPressed() {
        if(scrollQR.getVisibility() == View.VISIBLE) {
            txtHsUserQrCountDown.setText("");
            scrollQR.setVisibility(View.GONE);
            scrollTicket.setVisibility(View.VISIBLE);
            txt_print_ticket_password.setText("");
            txt_print_ticket_by.setText("PRINT A TICKET BY TAPPING THE PLAN");
            txtUsername.setText("");
            txtPassword.setText("");

            if (myTimer != null) {
                myTimer.cancel();
                txtHsUserQrCountDown.setText("");
            }
            // Removes the labels counted by the last display, then empties the container.
            if (global_count_remove > 0) {
                for (int i = 0; i < global_count_remove; i++) {
                    TextView username_temp = findViewById(10502 + i);
                    if(username_temp != null) {
                        ConstraintLayout cstr = ((ConstraintLayout) username_temp.getParent());
                        cstr.removeView(username_temp);
                    }
                    TextView pass_temp = findViewById(15503 + i);
                    if (pass_temp != null) {
                        ConstraintLayout cstr = ((ConstraintLayout) pass_temp.getParent());
                        cstr.removeView(pass_temp);
                    }
                }
            }
            cstrTicketQR.removeAllViews();
        } else {
            Intent i = new Intent(this, SelectActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * A plan button acts only after getInternetPlans has replaced its placeholder "n. PLAN n"
     * text; the SCAN label then picks the passport or batch path, and the button's position 0 to 6
     * indexes the plan arrays.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_print_plan_1:
                if(!btn_print_plan_1.getText().toString().equals("1. PLAN 1")) {
                    if (btnUserPass.getText().toString().equals("SCAN")) {
                        printTicketByPassport(0);
                    } else {
                        printTicketByPlan(0);
                    }
                }
                break;
            case R.id.btn_print_plan_2:
                if(!btn_print_plan_2.getText().toString().equals("2. PLAN 2")) {
                    if (btnUserPass.getText().toString().equals("SCAN")) {
                        printTicketByPassport(1);
                    } else {
                        printTicketByPlan(1);
                    }
                }
                break;
            case R.id.btn_print_plan_3:
                if(!btn_print_plan_3.getText().toString().equals("3. PLAN 3")) {
                    if (btnUserPass.getText().toString().equals("SCAN")) {
                        printTicketByPassport(2);
                    } else {
                        printTicketByPlan(2);
                    }
                }
                break;
            case R.id.btn_print_plan_4:
                if(!btn_print_plan_4.getText().toString().equals("4. PLAN 4")) {
                    if (btnUserPass.getText().toString().equals("SCAN")) {
                        printTicketByPassport(3);
                    } else {
                        printTicketByPlan(3);
                    }
                }
                break;
            case R.id.btn_print_plan_5:
                if(!btn_print_plan_5.getText().toString().equals("5. PLAN 5")) {
                    if (btnUserPass.getText().toString().equals("SCAN")) {
                        printTicketByPassport(4);
                    } else {
                        printTicketByPlan(4);
                    }
                }
                break;
            case R.id.btn_print_plan_6:
                if(!btn_print_plan_6.getText().toString().equals("6. PLAN 6")) {
                    if (btnUserPass.getText().toString().equals("SCAN")) {
                        printTicketByPassport(5);
                    } else {
                        printTicketByPlan(5);
                    }
                }
                break;
            case R.id.btn_print_plan_7:
                if(!btn_print_plan_7.getText().toString().equals("7. PLAN 7")) {
                    if (btnUserPass.getText().toString().equals("SCAN")) {
                        printTicketByPassport(6);
                    } else {
                        printTicketByPlan(6);
                    }
                }
                break;
        }
    }
}
