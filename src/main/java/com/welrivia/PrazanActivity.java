/*
 * Shows the activity_prazan layout; the listener set on button2 and the public onClick method both
 * have empty bodies, so pressing the button does nothing.
 */
package com.welrivia;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class PrazanActivity extends AppCompatActivity {
    Button button2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prazan);
        button2 = findViewById(R.id.button2);
        button2.setOnClickListener(v -> {
        });
    }

    public void onClick(View v) {
    }
}
