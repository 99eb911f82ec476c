/*
 * Stand-in for the decoder module's licence activation client, which asks the vendor's licence
 * server to download or activate a licence. That server can't be had: this stand-in reaches no one
 * and always refuses, so no licence is ever downloaded, installed or activated.
 */
package com.symefen.codelib.activation;

import android.content.Context;

import com.symefen.codelib.util.LogUtil;

public class LicenseActivator {

    public LicenseActivator(Context context) {
    }

    public void downloadLicense() {
        refuse("download");
    }

    public void activate() {
        refuse("activation");
    }

    public void requestActivation() {
        refuse("activation request");
    }

    private void refuse(String request) {
        LogUtil.info("licence server refused " + request);
    }
}
