// Stand-in for com.zcs.sdk.Printer of the ZCS POS terminal SDK (device and SDK not available):
// a plain printer that collects the appended logo and strings and, on setPrintStart, "prints" the
// job to the log (tag ZcsPrinter) and keeps it for getLastJob()/getLastJobBitmaps().
package com.zcs.sdk;

import android.graphics.Bitmap;
import android.text.Layout;
import android.util.Log;

import com.zcs.sdk.print.PrnStrFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Printer {
    private static volatile List<String> lastJob;
    private static volatile int lastJobBitmaps;
    private final List<String> lines = new ArrayList<>();
    private int bitmaps;

    /** The strings of the last started job in order, or null before any job. */
    public static List<String> getLastJob() {
        return lastJob;
    }

    /** How many bitmaps the last started job held. */
    public static int getLastJobBitmaps() {
        return lastJobBitmaps;
    }

    /** Always ready: 0. */
    public int getPrinterStatus() {
        return 0;
    }

    public synchronized void setPrintAppendBitmap(Bitmap bitmap, Layout.Alignment alignment) {
        bitmaps++;
    }

    public synchronized void setPrintAppendString(String text, PrnStrFormat format) {
        lines.add(text);
    }

    /** Prints the collected job and starts a new, empty one. */
    public synchronized void setPrintStart() {
        lastJobBitmaps = bitmaps;
        lastJob = Collections.unmodifiableList(new ArrayList<>(lines));
        Log.i("ZcsPrinter", "bitmaps=" + bitmaps + "\n" + String.join("\n", lastJob));
        lines.clear();
        bitmaps = 0;
    }
}
