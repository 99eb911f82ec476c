/*
 * Prints a ticket on a background thread, trying SenraisePrinterClient first and falling back to
 * the ZCS DriverManager printer only when that attempt does not return OK or throws. The logo
 * comes from the static bmp field set by setBMPLogo, or else from SelectActivity.getLogo. The ZCS
 * path also stores a loaded logo in bmp, so later prints reuse it until setBMPLogo replaces it.
 * That path copies a monospace font from assets into app storage once, then queues each text block
 * with its own format and starts the print job at the end.
 */
package com.welrivia;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.Layout;
import android.util.Log;

import com.welrivia.printing.SenraisePrinterClient;
import com.zcs.sdk.DriverManager;
import com.zcs.sdk.Printer;
import com.zcs.sdk.print.PrnStrFormat;
import com.zcs.sdk.print.PrnTextFont;
import com.zcs.sdk.print.PrnTextStyle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.commons.lang3.StringUtils;

public class PrintTickets {
    /**
     * Shared by every call and thread; null means no logo is loaded yet, and the ZCS branch of
     * printTicketItem fills it from SelectActivity.getLogo.
     */
    private static Bitmap bmp;
    private static DriverManager manager;
    private Context context;

    /**
     * Replaces the shared logo for all later prints. Passing null makes the next print load the
     * stored logo again through SelectActivity.
     */
    public  static void setBMPLogo(Bitmap logo){
        bmp=logo;
    }

    /**
     * Decodes an image from assets; an IOException is logged and the method returns null.
     */
    private static Bitmap getBitmapFromAsset(Context context, String fileName) {
        AssetManager assetManager = context.getAssets();

        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(fileName);
            bitmap = BitmapFactory.decodeStream(istr);
            Log.d("TEST", "PROSLO!!!");
        } catch (IOException e) {
            Log.d("TEST", e.toString());
        }

        return bitmap;
    }

    /**
     * Returns at once, because all work runs on a new thread for each call, so the caller gets no
     * result and failures are only logged. A password of exactly one space selects the voucher
     * layout, in which the username is printed as the voucher code.
     */
    public static void printTicketItem(Context context, String username, String password, String planText, String descriptionText){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 1. Prepare bitmap + text once
                Bitmap logoBmp = bmp != null ? bmp : SelectActivity.getLogo(context.getApplicationContext());
                // Example: plan "1 Day", description "Unlimited", username "u1" and password "p1"
                // give "1 Day\nUnlimited\n\nUsername: u1\nPassword: p1\n"; with password " " the
                // tail becomes "Voucher\nu1\n". A null or empty plan or description is left out
                // entirely.
                StringBuilder textBuilder = new StringBuilder();
                if (planText != null && !planText.isEmpty()) {
                    textBuilder.append(planText).append("\n");
                }
                if (descriptionText != null && !descriptionText.isEmpty()) {
                    textBuilder.append(descriptionText).append("\n\n");
                }
                if (" ".equals(password)) {
                    textBuilder.append("Voucher\n");
                    if (username != null) {
                        textBuilder.append(username).append("\n");
                    }
                } else {
                    textBuilder.append("Username: ");
                    if (username != null) {
                        textBuilder.append(username);
                    }
                    textBuilder.append("\nPassword: ");
                    if (password != null) {
                        textBuilder.append(password);
                    }
                    textBuilder.append("\n");
                }
                String ticketText = textBuilder.toString();

                // 2. Try the Senraise printer first.
                try {
                    SenraisePrinterClient.PrintResult result =
                            SenraisePrinterClient.printTicket(context, logoBmp, ticketText);
                    // Only OK ends the job here; any other result is logged and falls through to
                    // the ZCS printer, as does any Throwable.
                    if (result == SenraisePrinterClient.PrintResult.OK) {
                        return;
                    }
                    Log.w("PrintTickets", "Senraise print not available: " + result);
                } catch (Throwable t) {
                    Log.w("PrintTickets", "Senraise print attempt failed", t);
                }

                // 3. Fall back to ZCS DriverManager printer.
                try {
                    manager = DriverManager.getInstance();
                    Printer printer = manager.getPrinter();

                    // When the printer reports status -1403, nothing is queued or printed.
                    if(printer.getPrinterStatus()==-1403){

                    } else {
                        // Copy the monospace font from assets into app storage.
                        String outputFilePath = context.getFilesDir() + "/RobotoMono-Regular.ttf";
                        // Pads username and password into one 19-character line: "abc12" and
                        // "xyz789" (11 chars) give n = 8 and "abc12        xyz789". When the pair
                        // is longer than 19 chars, n is negative, StringUtils.repeat returns an
                        // empty string and the two values run together.
                        int n = 19 - (username + password).length();
                        String credentials = username + StringUtils.repeat(" ", n) + password;
                        PrnStrFormat format = new PrnStrFormat();
                        format.setFont(PrnTextFont.CUSTOM);
                        // java.nio.file needs API 26, so the existence check and copy are written
                        // once per branch; in both, the copy happens only when the file is absent,
                        // and a file already present is reused as is.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Copy font from assets to outputFilePath if not present
                            if (!Files.exists(Paths.get(outputFilePath))) {
                                try (InputStream in = context.getAssets().open("fonts/RobotoMono-Regular.ttf");
                                     OutputStream out = new FileOutputStream(new File(outputFilePath))) {
                                    // Streams the asset in 4 KB chunks until read returns -1 at
                                    // end of stream.
                                    byte[] buf = new byte[4096];
                                    int read;
                                    while ((read = in.read(buf)) != -1) {
                                        out.write(buf, 0, read);
                                    }
                                    out.flush();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // A partial copy is dropped, so the next print copies again.
                                    new File(outputFilePath).delete();
                                }
                            }

                        } else {
                            // For API<26, check with java.io.File instead of java.nio.file.
                            File outputFile = new File(outputFilePath);
                            if (!outputFile.exists()) {
                                try (InputStream in = context.getAssets().open("fonts/RobotoMono-Regular.ttf");
                                     OutputStream out = new FileOutputStream(outputFile)) {
                                    byte[] buf = new byte[4096];
                                    int read;
                                    while ((read = in.read(buf)) != -1) {
                                        out.write(buf, 0, read);
                                    }
                                    out.flush();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // A partial copy is dropped, so the next print copies again.
                                    new File(outputFilePath).delete();
                                }
                            }
                        }
                        // Stores the logo in the shared field so later prints skip the file read;
                        // when no stored logo exists, the ticket prints without one.
                        if (bmp == null) {
                            bmp = SelectActivity.getLogo(context.getApplicationContext());
                        }
                        if (bmp != null) {
                            printer.setPrintAppendBitmap(bmp, Layout.Alignment.ALIGN_CENTER);
                        }
                        // One format object is changed between appends, and each append uses the
                        // settings in force at that moment. The order of setters and appends
                        // therefore fixes the layout: 22 centered for the plan, 16 for the
                        // description, 20 left-aligned for the header, 35 for the credentials, 24
                        // for the rule and 40 for the final blank line.
                        format.setPath(outputFilePath);
                        format.setTextSize(22);
                        format.setAli(Layout.Alignment.ALIGN_CENTER);
                        format.setStyle(PrnTextStyle.BOLD);
                        // Single-space strings serve as blank spacer lines.
                        printer.setPrintAppendString(" ", format);
                        printer.setPrintAppendString(planText, format);
                        format.setTextSize(16);
                        format.setAli(Layout.Alignment.ALIGN_CENTER);
                        format.setStyle(PrnTextStyle.BOLD);
                        printer.setPrintAppendString(descriptionText, format);

                        printer.setPrintAppendString(" ", format);

                        format.setPath(outputFilePath);
                        format.setTextSize(20);
                        format.setAli(Layout.Alignment.ALIGN_NORMAL);
                        format.setStyle(PrnTextStyle.BOLD);
                        // Uses the same one-space voucher test as the text built for the Senraise
                        // printer.
                        if (password.equals(" ")){
                            printer.setPrintAppendString("Voucher", format);
                            format.setTextSize(35);
                            format.setAli(Layout.Alignment.ALIGN_NORMAL);
                            format.setStyle(PrnTextStyle.BOLD);
                            printer.setPrintAppendString(username, format);
                        } else {
                            // The header is printed at size 20 above the size-35 line that holds
                            // both padded values.
                            printer.setPrintAppendString("Username                 Password", format);
                            format.setTextSize(35);
                            format.setAli(Layout.Alignment.ALIGN_NORMAL);
                            format.setStyle(PrnTextStyle.BOLD);
                            printer.setPrintAppendString(credentials,format);
                        }
                        format.setTextSize(24);
                        format.setAli(Layout.Alignment.ALIGN_NORMAL);
                        format.setStyle(PrnTextStyle.BOLD);
                        printer.setPrintAppendString("____________________________", format);
                        format.setTextSize(40);
                        format.setAli(Layout.Alignment.ALIGN_NORMAL);
                        format.setStyle(PrnTextStyle.BOLD);
                        printer.setPrintAppendString(" ", format);


                        // Starts the job with all the content appended above.
                        printer.setPrintStart();
                    }
                } catch (Throwable t) {
                    // Any failure in the fallback path is only logged; nothing is reported back to
                    // the caller.
                    Log.w("PrintTickets", "ZCS print attempt failed", t);
                }
            }
        }).start();
    }
}
