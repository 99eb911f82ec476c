/*
 * Splash screen that, each time it comes to the foreground, waits seven seconds on a background
 * task, then asks the server whether this device ID is registered and routes by the result. Result
 * 1 opens SelectActivity, 0 opens SetupActivity with FROM_SPLASH 1, 2 shows an unregistered
 * message with the device ID, request URL and response, and -1 shows a no-network toast. The
 * background task writes the debug fields, which onPostExecute then reads on the UI thread.
 */
package com.welrivia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cunoraz.gifview.library.GifView;

import java.util.HashMap;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    TextView editText;
    private int[] grantResults;
    private String[] permissions;
    private int requestCode;
    TextView txtSplashMsg;
    GifView sample_gif;

    /**
     * Written by the background task and shown only for result 2, so they hold what the latest
     * check sent and received.
     */
    private String debugDeviceId = "";
    private String debugRequestUrl = "";
    private String debugServerResponse = "";
    private boolean permGranted = false;
    private boolean passed = false;
    private AsyncCaller caller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Turns off StrictMode thread-policy checks for the UI thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        txtSplashMsg = findViewById(R.id.txt_splash_message);
        editText = findViewById(R.id.editTextTextMultiLine);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.white);
        sample_gif = findViewById(R.id.sample_gif);
        sample_gif.setGifResource(R.drawable.loader_256);
        sample_gif.play();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A new task is made every time, because an AsyncTask instance can run only once.
        caller = new SplashActivity.AsyncCaller();
        caller.execute();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // A check still pending when the screen leaves the foreground routes nowhere; onResume
        // starts a new one.
        caller.cancel(true);
    }

    /**
     * From API 29 (Q) on, only Settings.Secure.ANDROID_ID is used; earlier versions prefer the
     * telephony device ID and fall back to ANDROID_ID when that is null.
     */
    public String getDeviceId(Context context) {
        String deviceId;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephony.getDeviceId() != null) {
                deviceId = mTelephony.getDeviceId();
            } else {
                deviceId = Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
        }

        return deviceId;
    }

    /**
     * Returns -1 when there is no active connection. Returns 0 when connected but no ApiKey is
     * stored, or when the request or parsing throws. Returns 1 when the response's Success is true
     * and 2 when it is false.
     */
    private int isRegistered(String imei){
        int res = -1;
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        if (isConnected) {
            res = 0;
            SharedPreferences sp = getSharedPreferences("WelriVia", 0);
            String apiKey = sp.getString("ApiKey", null);
            if (apiKey != null) {
                String serverURL = sp.getString("wifi_server_url", "https://pos-backend.example");
                if (serverURL.substring(serverURL.length() - 1).equals("/")){
                    serverURL = serverURL + "api/device/imei";
                } else {
                    serverURL = serverURL + "/api/device/imei";
                }
                try {
                    JSONObject json;
                    HashMap<String, String> postDataParams = new HashMap<>();
                    postDataParams.put("imei", imei);

                    MyJSONParser myJSONParser = new MyJSONParser();
                    // Keep full GET URL and raw response for debugging
                    debugRequestUrl = serverURL + "?imei=" + imei;
                    json = myJSONParser.makeHttpRequest(serverURL,"GET", apiKey, postDataParams);

                    // Prepare a readable version of the server response for debugging
                    debugServerResponse = (json != null) ? json.toString() : "{\"error\":\"Parser returned null\"}";

                    // A null response, or one without Success, throws here; the catch then leaves
                    // res at 0, and the splash routes to setup.
                    boolean bSuccess = json.getBoolean("Success");
                    if (bSuccess) {
                        res = 1;
                    } else {
                        res = 2;
                    }

                } catch (Exception e) {
                    Log.e("log_tag", "Error in http connection " + e.toString());
                }
            }
        }
        return res;
    }


    private class AsyncCaller extends AsyncTask<Integer, Integer, Integer>
    {
        ProgressDialog pdLoading = new ProgressDialog(SplashActivity.this);

        @Override
        protected Integer doInBackground(Integer... voids) {
            try {
                // Keeps the splash on screen for at least seven seconds. If the task is cancelled
                // during the sleep, the interruption is logged and the check still runs in the
                // background.
                Thread.sleep(7000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            int nRes;

            String deviceId = getDeviceId(SplashActivity.this);
            // Saved for the unregistered message built in onPostExecute.
            debugDeviceId = deviceId;
            nRes = isRegistered(deviceId);

            Log.d("TEST", String.valueOf(nRes));
            return nRes;
        }
        //this method will be running on UI thread
        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);

            // The loader GIF is hidden whatever the result; the codes are distinct, so at most one
            // branch below runs.
            sample_gif.pause();
            sample_gif.setVisibility(View.GONE);

            if (integer==1){
                Intent i;
                i = new Intent(SplashActivity.this, SelectActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
            if (integer==0){
                Intent i;
                i = new Intent(SplashActivity.this, SetupActivity.class);
                // This screen passes FROM_SPLASH 1, while SelectActivity passes 0.
                i.putExtra("FROM_SPLASH", 1);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
            if (integer==2){
                // Show debug message so user can copy Device ID (and server responses)
                String msg = "This device is not registered. Please contact us.\n\nDevice ID: " + debugDeviceId;
                txtSplashMsg.setText(msg);
                // Show GET URL and raw server response for debugging
                String msg2 = "URL: " + debugRequestUrl + "\nResponse: " + debugServerResponse;
                editText.setText(msg2);
                // The debug text field is made visible only for this result.
                editText.setVisibility(View.VISIBLE);
            }
            if (integer==-1){
                // No activity is started, so the screen stays until the next onResume runs another
                // check.
                Toast.makeText(getApplicationContext(),"No network connection available.",Toast.LENGTH_LONG).show();
            }
        }
    }
}
