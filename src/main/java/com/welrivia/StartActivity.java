/*
 * onCreate only shows activity_start. The static PermissionsManager is not set here, so it holds
 * whatever was last assigned to it, or null before that.
 */
package com.welrivia;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welrivia.utils.PermissionsManager;

/**
 * Holds the permission manager that InitialSDK's splash path creates.
 */
public class StartActivity extends AppCompatActivity {
    public static PermissionsManager mPermissionsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
    }
}
