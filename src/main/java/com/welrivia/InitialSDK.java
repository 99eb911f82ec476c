/*
 * Starts a device SDK from one of three activities and makes sure the needed runtime permissions
 * are granted first. Each entry point stores its activity in static fields, builds a
 * PermissionsManager in a static field of an activity class, and asks for phone-state access on
 * API 28 and below and for storage and camera access. A grant or ignore callback starts a
 * background thread that runs sdkInit, powers the device on and retries once on failure, then
 * posts the result to the UI thread, where success sets HsUsersActivity.initiliazedSDK to 1. That
 * flag is what each entry point checks first, and all state here is static, so the last caller's
 * activity is the one used. setDeviceInfo separately reads the device's stored identity record and
 * writes a new IMEI and MAC record when the stored one is incomplete.
 */
package com.welrivia;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welrivia.utils.DialogUtils;
import com.welrivia.utils.PermissionsManager;
import com.welrivia.utils.SystemInfoUtils;
import com.zcs.sdk.DriverManager;
import com.zcs.sdk.Sys;

import java.util.Map;

public class InitialSDK extends AppCompatActivity {
    /**
     * Overwritten by whichever entry point runs last; the init threads post their result through
     * this activity.
     */
    private static Activity mActivity;
    private static Context mContext;
    private static final String TAG = "LoginActivity";
    private static final int REQ_CODE_READ_PHONE = 1;
    private static final int REQ_CODE_PERMISSIONS = 2;
    /**
     * Permissions asked for under request code 2, on every API level.
     */
    private static final String[] mPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Obtained when the class loads, so the Sys device below exists before any entry point runs.
     */
    private static DriverManager mDriverManager = DriverManager.getInstance();
    private static Sys mSys = mDriverManager.getBaseSysDevice();
    static int speed = 460800;
    static int count = 0;
    /**
     * Each of these three holds the activity for its own permission flow, used for that flow's
     * dialogs and PermissionsManager.
     */
    private static Activity startActivity = null;
    private static HsUsersActivity hsUsersActivity = null;
    private static SetupActivity setupActivity = null;

    /**
     * Does nothing once initiliazedSDK is 1; the flag is set only after init succeeds and the
     * result reaches the UI thread, so calls made before then start another permission flow.
     */
    public static void hsUserInitilalizeSDK(HsUsersActivity context) {
        if (HsUsersActivity.initiliazedSDK == 0) {
            mContext = context;
            mActivity = context;
            hsUsersActivity = context;
            hsUserCheckPermission();
        }
    }

    /**
     * Same guard and steps as hsUserInitilalizeSDK, but for SetupActivity.
     */
    public static void setupInitilalizeSDK(SetupActivity context) {
        if (HsUsersActivity.initiliazedSDK == 0) {
            mContext = context;
            mActivity = context;
            setupActivity = context;
            setupCheckPermission();
        }
    }

    /**
     * Same guard and steps as hsUserInitilalizeSDK, but for SplashActivity.
     */
    public static void splashInitilalizeSDK(SplashActivity context) {
        if (HsUsersActivity.initiliazedSDK == 0) {
            mContext = context;
            mActivity = context;
            startActivity = context;
            startCheckPermission();
        }
    }

    /**
     * Keeps the stored record when it already has a usable IMEI1 and MAC; otherwise gathers fresh
     * IMEI, MEID and MAC values and writes a new record, retrying the write a few times.
     */
    private static void setDeviceInfo() {
        int ret = -1;
        String deviceInfo = null;
        int retryCount = 0;
        byte[] bufferInfo = new byte[1000];
        byte[] bufferInfoLen = new byte[2];
        int readRet = mSys.getDeviceInfo(bufferInfo, bufferInfoLen);
        if (readRet == 0) {
            // The record length comes as two bytes, high byte first; for example {1, 44} gives 1 *
            // 256 + 44 = 300 bytes copied out of the 1000-byte buffer.
            byte[] tempData = new byte[(bufferInfoLen[0] * 256) + bufferInfoLen[1]];
            System.arraycopy(bufferInfo, 0, tempData, 0, tempData.length);
            deviceInfo = new String(tempData);
            Log.i(TAG, "getDeviceInfo: " + readRet + "\t" + tempData.length + "\t" + deviceInfo);
            if (!TextUtils.isEmpty(deviceInfo)) {
                // The record is tab-separated "KEY:value" fields, in the same order as the record
                // built below, so field 0 is IMEI1 and field 3 is the MAC.
                String[] infos = deviceInfo.split("\t");
                try {
                    if (infos.length >= 4) {
                        // Split only at the first ':' so the MAC keeps its own separators
                        String imei1 = infos[0].split(":", 2)[1];
                        String mac = infos[3].split(":", 2)[1];
                        // The stored record is kept only if IMEI1 has at least 15 characters and
                        // the MAC at least 12 and contains ':', neither being empty or the text
                        // "null"; a field without ':' makes the split index throw, which is
                        // caught, and the method goes on to rewrite the record.
                        if (!TextUtils.isEmpty(imei1) && !imei1.equals("null") && imei1.length() >= 15 && !TextUtils.isEmpty(mac) && !mac.equals("null") && mac.length() >= 12 && mac.contains(":")) {
                            Log.i(TAG, "Have saved, return");
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Fresh values for the new record; missing IMEI or MEID values become empty strings below,
        // but a missing MAC stops the write.
        Map<String, String> info = SystemInfoUtils.getImeiAndMeid(mActivity.getApplicationContext());
        String imei1Value = info.get("imei1");
        String imei2Value = info.get("imei2");
        String meidValue = info.get("meid");
        String macValue = SystemInfoUtils.getMac();
        WifiManager wifiManager = (WifiManager) mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        long startTime = System.currentTimeMillis();
        // Wait up to 5 seconds for a MAC address, turning Wi-Fi on if needed
        while (TextUtils.isEmpty(macValue) && System.currentTimeMillis() - startTime < 5000) {
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }
            macValue = SystemInfoUtils.getMac();
        }
        Log.i(TAG, "mac = " + macValue);
        // Still no MAC after the wait: the warning dialog must be shown from the UI thread, since
        // this method is not tied to it, and nothing is written.
        if (TextUtils.isEmpty(macValue)) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.show(mActivity, "Warning! No mac!!!");
                }
            });
            return;
        }
        // Builds the record in the layout the check above parses, for example
        // "IMEI1:a\tIMEI2:b\tMEID:c\tMAC:m", which puts the MAC in field 3.
        StringBuilder sb = new StringBuilder();
        sb.append("IMEI1:");
        if (imei1Value == null) {
            imei1Value = "";
        }
        sb.append(imei1Value).append("\tIMEI2:");
        if (imei2Value == null) {
            imei2Value = "";
        }
        sb.append(imei2Value).append("\tMEID:");
        if (meidValue == null) {
            meidValue = "";
        }
        String deviceInfoNew = sb.append(meidValue).append("\tMAC:").append(macValue).toString();
        Log.i(TAG, "readDeviceInfo: " + deviceInfoNew);
        byte[] bytes = deviceInfoNew.getBytes();
        // The loop test runs after each failed write: retryCount goes 0 to 4 while the test holds,
        // then fails at 5, so there are up to 6 attempts with a 100 ms pause after each failure,
        // stopping at the first 0 result.
        do {
            ret = mSys.setDeviceInfo(bytes, bytes.length);
            Log.i(TAG, "setDeviceInfo: " + ret);
            if (ret != 0) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                return;
            }
        } while (retryCount++ < 5);
    }

    /**
     * Runs on a new thread because sdkInit and the 1-second wait after power-on block; a failed
     * first sdkInit gets one power-on and one retry, and only the second status is reported.
     */
    private static void hsUserInitSdk(final boolean checkPaperAndBattery) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = mSys.sdkInit();
                if (status != 0) {
                    Log.w(TAG, "Initial sdkInit failed for hsUser, attempting power cycle and retry.");
                    mSys.sysPowerOn();
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    status = mSys.sdkInit();
                    if (status != 0) {
                        Log.e(TAG, "sdkInit retry failed for hsUser with status: " + status);
                    }
                }
                // The flag is written on the UI thread through mActivity; with no activity set the
                // result is dropped and initiliazedSDK stays 0.
                if (mActivity != null) {
                    final int finalStatus = status;
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (finalStatus == 0) {
                                Log.i(TAG, "SDK initialized successfully for hsUser.");
                                HsUsersActivity.initiliazedSDK = 1;
                            } else {
                                Log.e(TAG, "SDK initialization failed for hsUser. Status: " + finalStatus);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Same steps as hsUserInitSdk, differing only in log text.
     */
    private static void setupInitSdk(final boolean checkPaperAndBattery) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = mSys.sdkInit();
                if (status != 0) {
                    Log.w(TAG, "Initial sdkInit failed for setup, attempting power cycle and retry.");
                    mSys.sysPowerOn();
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    status = mSys.sdkInit();
                    if (status != 0) {
                        Log.e(TAG, "sdkInit retry failed for setup with status: " + status);
                    }
                }
                if (mActivity != null) {
                    final int finalStatus = status;
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (finalStatus == 0) {
                                Log.i(TAG, "SDK initialized successfully for setup.");
                                HsUsersActivity.initiliazedSDK = 1;
                            } else {
                                Log.e(TAG, "SDK initialization failed for setup. Status: " + finalStatus);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Same steps as hsUserInitSdk, differing only in log text.
     */
    private static void splashInitSdk(final boolean checkPaperAndBattery) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = mSys.sdkInit();
                if (status != 0) {
                    Log.w(TAG, "Initial sdkInit failed for splash, attempting power cycle and retry.");
                    mSys.sysPowerOn();
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    status = mSys.sdkInit();
                    if (status != 0) {
                        Log.e(TAG, "sdkInit retry failed for splash with status: " + status);
                    }
                }
                if (mActivity != null) {
                    final int finalStatus = status;
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (finalStatus == 0) {
                                Log.i(TAG, "SDK initialized successfully for splash.");
                                HsUsersActivity.initiliazedSDK = 1;
                            } else {
                                Log.e(TAG, "SDK initialization failed for splash. Status: " + finalStatus);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Request 1 asks for READ_PHONE_STATE, and only on API 28 and below. Request 2 asks for
     * storage and camera. SDK init starts when request 1 is granted or ignored, or on API 29 and
     * above, where request 1 is not made, when request 2 is.
     */
    private static void hsUserCheckPermission() {
        // The manager is stored before the mContext check, so HsUsersActivity.mPermissionsManager
        // is set even when no request follows.
        HsUsersActivity.mPermissionsManager = new PermissionsManager(hsUsersActivity) {
            @Override
            public void authorized(int requestCode) {
                // On API 28 and below both requests are made, so only request 1's callback starts
                // init there; on API 29 and above only request 2 is made, and its callback starts
                // init.
                if (requestCode == REQ_CODE_READ_PHONE || Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    hsUserInitSdk(true);
                }
            }

            @Override
            public void noAuthorization(int requestCode, final String[] lacksPermissions) {
                // A refused permission shows a dialog whose Ok opens the app's settings screen;
                // init is not started from this path.
                AlertDialog.Builder builder = new AlertDialog.Builder(hsUsersActivity);
                builder.setTitle("Warning");
                builder.setMessage("Please open permission");
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionsManager.startAppSettings(hsUsersActivity.getApplicationContext());
                    }
                });
                builder.create().show();
            }

            @Override
            public void ignore(int requestCode) {
                if (requestCode == REQ_CODE_READ_PHONE || Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    hsUserInitSdk(true);
                }
            }
        };
        // With no stored context no request is made, and init is not started from here.
        if (mContext == null) {
            return;
        }
        // READ_PHONE_STATE is asked for only on API 28 (P) and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            HsUsersActivity.mPermissionsManager.checkPermissions(hsUsersActivity, REQ_CODE_READ_PHONE, Manifest.permission.READ_PHONE_STATE);
        }
        HsUsersActivity.mPermissionsManager.checkPermissions(mContext, REQ_CODE_PERMISSIONS, mPermissions);
    }

    private static void setupCheckPermission() {
        // Same flow as hsUserCheckPermission, stored on SetupActivity and starting setupInitSdk.
        SetupActivity.mPermissionsManager = new PermissionsManager(setupActivity) {
            @Override
            public void authorized(int requestCode) {
                if (requestCode == REQ_CODE_READ_PHONE || Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    setupInitSdk(true);
                }
            }

            @Override
            public void noAuthorization(int requestCode, final String[] lacksPermissions) {
                AlertDialog.Builder builder = new AlertDialog.Builder(setupActivity);
                builder.setTitle("Warning");
                builder.setMessage("Please open permission");
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionsManager.startAppSettings(setupActivity.getApplicationContext());
                    }
                });
                builder.create().show();
            }

            @Override
            public void ignore(int requestCode) {
                if (requestCode == REQ_CODE_READ_PHONE || Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    setupInitSdk(true);
                }
            }
        };
        if (mContext == null) {
            return;
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            SetupActivity.mPermissionsManager.checkPermissions(setupActivity, REQ_CODE_READ_PHONE, Manifest.permission.READ_PHONE_STATE);
        }
        SetupActivity.mPermissionsManager.checkPermissions(mContext, REQ_CODE_PERMISSIONS, mPermissions);
    }

    private static void startCheckPermission() {
        // Unlike the other two flows, every grant or ignore starts splashInitSdk whatever the
        // request code, so on API 28 and below, where both requests are made, init can start once
        // per request.
        StartActivity.mPermissionsManager = new PermissionsManager(startActivity) {
            @Override
            public void authorized(int requestCode) {
                splashInitSdk(true);
            }

            @Override
            public void noAuthorization(int requestCode, final String[] lacksPermissions) {
                AlertDialog.Builder builder = new AlertDialog.Builder(startActivity);
                builder.setTitle("Warning");
                builder.setMessage("Please open permission");
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionsManager.startAppSettings(startActivity.getApplicationContext());
                    }
                });
                builder.create().show();
            }

            @Override
            public void ignore(int requestCode) {
                splashInitSdk(true);
            }
        };
        if (mContext == null) {
            return;
        }
        // READ_PHONE_STATE is asked for only on API 28 and below; request 2 follows on every
        // level.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            StartActivity.mPermissionsManager.checkPermissions(startActivity, REQ_CODE_READ_PHONE, Manifest.permission.READ_PHONE_STATE);
        }
        StartActivity.mPermissionsManager.checkPermissions(mContext, REQ_CODE_PERMISSIONS, mPermissions);
    }
}
