/*
 * Scans a passport's machine-readable zone and shows its fields. A tap on the scan button opens
 * CaptureActivity at once if the camera is allowed, and otherwise asks for the camera first; a
 * grant then opens it from onRequestPermissionsResult. The MRZInfo returned under MRZ_RESULT fills
 * the text views in onActivityResult. A denial leaves the screen unchanged.
 */
package com.welrivia;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.alimert.passportreader.model.DocType;
import com.alimert.passportreader.ui.CaptureActivity;
import com.alimert.passportreader.util.DateUtil;
import com.alimert.passportreader.util.PermissionUtil;
import com.google.android.material.snackbar.Snackbar;
import com.welrivia.databinding.ActivityScanPassportBinding;

import org.jmrtd.lds.icao.MRZInfo;

/**
 * Opened from the logo in HsUsersActivity. btn_scan runs the document capture and the tv_* fields
 * show the MRZ it returns; btn_back leaves.
 */
public class ScanPassportActivity extends AppCompatActivity {

    /**
     * The two request codes tell the permission answer and the capture result apart.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 100;
    private static final int CAPTURE_REQUEST_CODE = 1;

    private ActivityScanPassportBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScanPassportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnScan.setOnClickListener(v -> {
            if (PermissionUtil.hasPermissions(this, Manifest.permission.CAMERA)) {
                openCapture();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        CAMERA_PERMISSION_REQUEST_CODE);
            }
        });
        binding.btnBack.setOnClickListener(v -> finish());
    }

    private void openCapture() {
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra("DOC_TYPE", DocType.PASSPORT);
        startActivityForResult(intent, CAPTURE_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for this request opens the capture. A denial, or an empty result array such
        // as an interrupted request gives, does nothing.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCapture();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and results for other request codes are ignored.
        if (requestCode != CAPTURE_REQUEST_CODE || resultCode != RESULT_OK) {
            return;
        }
        // The result arrives as a serialized MRZInfo. Without it, a short error snackbar is shown
        // instead of the fields.
        MRZInfo mrzInfo = (MRZInfo) data.getSerializableExtra("MRZ_RESULT");
        if (mrzInfo == null) {
            Snackbar.make(binding.getRoot(), R.string.error_input, Snackbar.LENGTH_SHORT).show();
            return;
        }
        binding.tvDocument.setText(mrzInfo.getDocumentCode());
        binding.tvPassportNo.setText(mrzInfo.getDocumentNumber());
        // MRZ names use "<" as filler and separator, so "ANNA<MARIA<<<" shows as "ANNA MARIA". The
        // secondary identifier holds the given names and the primary one the surname.
        binding.tvFirstname.setText(mrzInfo.getSecondaryIdentifier().replace("<", " ").trim());
        binding.tvLastname.setText(mrzInfo.getPrimaryIdentifier().replace("<", " ").trim());
        binding.tvSex.setText(mrzInfo.getGender().toString());
        binding.tvCountry.setText(mrzInfo.getNationality());
        binding.tvDob.setText(DateUtil.convertFromMrzDate(mrzInfo.getDateOfBirth()));
        binding.tvDoe.setText(DateUtil.convertFromMrzDate(mrzInfo.getDateOfExpiry()));
        // tvMrz shows the whole MRZ as MRZInfo renders it as text.
        binding.tvMrz.setText(mrzInfo.toString());
    }
}
