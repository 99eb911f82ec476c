// Stand-in for recieptservice.com.recieptservice.service.PrinterService, the Senraise printer service
// of the device (not available): a printer that records each job from beginWork to endWork, logs it
// (tag PrinterService) and keeps it for getLastJobText()/getLastJobBitmaps().
package recieptservice.com.recieptservice.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.util.Log;

import recieptservice.com.recieptservice.PrinterInterface;

public class PrinterService extends Service {
    private static volatile String lastJobText;
    private static volatile int lastJobBitmaps;

    /** The text of the last finished job, line feeds included, or null before any job. */
    public static String getLastJobText() {
        return lastJobText;
    }

    /** How many bitmaps the last finished job printed. */
    public static int getLastJobBitmaps() {
        return lastJobBitmaps;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PrinterInterface.Stub() {
            private final StringBuilder text = new StringBuilder();
            private int bitmaps;

            @Override
            public synchronized void beginWork() {
                text.setLength(0);
                bitmaps = 0;
            }

            @Override
            public synchronized void endWork() {
                lastJobBitmaps = bitmaps;
                lastJobText = text.toString();
                Log.i("PrinterService", "bitmaps=" + bitmaps + "\n" + lastJobText);
            }

            @Override
            public void setAlignment(int alignment) {
            }

            @Override
            public void setTextBold(boolean bold) {
            }

            @Override
            public void setTextSize(float size) {
            }

            @Override
            public synchronized void printBitmap(Bitmap bitmap) {
                bitmaps++;
            }

            @Override
            public synchronized void nextLine(int lines) {
                for (int i = 0; i < lines; i++) {
                    text.append('\n');
                }
            }

            @Override
            public synchronized void printText(String text) {
                this.text.append(text);
            }
        };
    }
}
