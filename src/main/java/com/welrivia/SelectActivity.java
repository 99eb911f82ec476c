/*
 * Start screen that shows a logo and opens the ticket, passport-scan and setup screens. The logo
 * starts as a bundled asset image and is replaced by the stored logo when getLogo finds one.
 * getLogo is static, so PrintTickets uses it to load the same stored image for printing.
 */
package com.welrivia;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.alimert.passportreader.model.DocType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class SelectActivity extends AppCompatActivity {

    Button btnCreateTickets;
    Button btnSetup;

    Button btnScanPassport;
    ImageView imgLogo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        btnCreateTickets = findViewById(R.id.btnCreateTickets);
        btnScanPassport = findViewById(R.id.btnScanPassport);
        btnSetup = findViewById(R.id.btnSetup);

        imgLogo = findViewById(R.id.imgLogo);
        // The asset image is only a default; the stored logo set below replaces it when one
        // exists.
        imgLogo.setImageBitmap(ImageViaAssets("wifi-tickets-logo.png"));

        Log.d("andrak", "Iz SelectActiviy: ");
        SetupActivity.getMySettings(this);

        Bitmap bmp=getLogo(this);
        if (bmp!=null){
            imgLogo.setImageBitmap(bmp);
        }


        // Both ticket buttons open HsUsersActivity and differ only in the DOC_TYPE extra: OTHER
        // here and PASSPORT below. CLEAR_TOP closes any activities above an existing instance of
        // the target.
        btnCreateTickets.setOnClickListener(view -> {
            Intent i;

            i = new Intent(SelectActivity.this, HsUsersActivity.class);
            i.putExtra("DOC_TYPE", DocType.OTHER);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        });

        btnScanPassport.setOnClickListener(view -> {
            Intent i;

            i = new Intent(SelectActivity.this, HsUsersActivity.class);
            i.putExtra("DOC_TYPE", DocType.PASSPORT);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        });

        btnSetup.setOnClickListener(view -> {
            Intent i;

            i = new Intent(SelectActivity.this, SetupActivity.class);
            // This screen passes FROM_SPLASH 0, and SplashActivity passes 1.
            i.putExtra("FROM_SPLASH", 0);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);

        });
    }

    /**
     * Reads orig_logo.bmp from the app-private image directory and returns null when the file is
     * absent or cannot be decoded; callers treat null as having no logo.
     */
    public static Bitmap getLogo(Context context){
        ContextWrapper cw = new ContextWrapper(context);
        // app-private directory "app_imageDir"
        File dir = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File file = new File(dir, "orig_logo" + ".bmp");

        Bitmap b = null;
        if (file.exists()) {
            b = BitmapFactory.decodeFile(file.getAbsolutePath());
            return b;
        } else {
            return null;
        }
    }

    /**
     * A failed open is logged and leaves the stream null, which BitmapFactory decodes to a null
     * bitmap; the stream is closed after decoding.
     */
    public Bitmap ImageViaAssets(String filename) {
        AssetManager am = getAssets();
        InputStream inputStream = null;
        try {
            inputStream = am.open(filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            if (inputStream != null) inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
