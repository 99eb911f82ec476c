// Stand-in for com.alimert.passportreader.ui.CaptureActivity (passport reader library, not
// served). The camera and its text recognition can't run here, so the MRZ lines are typed into
// an EditText (id android.R.id.edit) and confirmed with a Button (id android.R.id.button1).
// Returns RESULT_OK with the parsed MRZInfo under MRZ_RESULT, or without it when the text
// does not parse.
package com.alimert.passportreader.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.welrivia.databinding.ActivityCaptureBinding;

import org.jmrtd.lds.icao.MRZInfo;

public class CaptureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCaptureBinding binding = ActivityCaptureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        EditText mrzText = new EditText(this);
        mrzText.setId(android.R.id.edit);
        mrzText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        Button confirm = new Button(this);
        confirm.setId(android.R.id.button1);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> returnMrz(mrzText.getText().toString()));

        LinearLayout input = new LinearLayout(this);
        input.setOrientation(LinearLayout.VERTICAL);
        input.addView(mrzText);
        input.addView(confirm);
        binding.getRoot().addView(input, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void returnMrz(String text) {
        Intent data = new Intent();
        try {
            data.putExtra("MRZ_RESULT", new MRZInfo(text.replaceAll("\\s", "")));
        } catch (Exception e) {
            // not an MRZ: the caller gets no MRZ_RESULT
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
