/*
 * Prints a ticket through a bound printer service that belongs to another app. printTicket first
 * checks that the service resolves, then starts and binds it and waits on a latch for the
 * connection callback. It then sends header and body formatting calls between beginWork and
 * endWork. Each outcome is returned as a PrintResult value instead of thrown, and once a bind
 * succeeds the finally block unbinds whatever happens. It blocks the caller for up to two seconds,
 * so call it off the main thread: connection callbacks arrive on the main thread and could not run
 * while it waits.
 */
package com.welrivia.printing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import recieptservice.com.recieptservice.PrinterInterface;

public final class SenraisePrinterClient {
    /**
     * Package and class of the service, used to build the same explicit intent for resolving,
     * starting and binding.
     */
    private static final String PRINTER_SERVICE_PACKAGE = "recieptservice.com.recieptservice";
    private static final String PRINTER_SERVICE_CLASS = "recieptservice.com.recieptservice.service.PrinterService";

    /**
     * Only static members are used, so no instances are made.
     */
    private SenraisePrinterClient() {
    }

    /**
     * Asks the package manager whether the explicit intent resolves to an installed service; a
     * null context gives false.
     */
    public static boolean isServiceAvailable(Context context) {
        if (context == null) {
            return false;
        }
        Intent intent = new Intent();
        intent.setClassName(PRINTER_SERVICE_PACKAGE, PRINTER_SERVICE_CLASS);
        return context.getPackageManager().resolveService(intent, 0) != null;
    }

    public static PrintResult printTicket(Context context, Bitmap logoBitmap, String bodyText) {
        if (context == null) {
            return PrintResult.SERVICE_NOT_AVAILABLE;
        }

        // The application context is used so the binding is not tied to the lifetime of the
        // caller's activity.
        Context appContext = context.getApplicationContext();
        if (!isServiceAvailable(appContext)) {
            return PrintResult.SERVICE_NOT_AVAILABLE;
        }

        Intent intent = new Intent();
        intent.setClassName(PRINTER_SERVICE_PACKAGE, PRINTER_SERVICE_CLASS);
        try {
            // Start failures are ignored because binding below with BIND_AUTO_CREATE can still
            // create the service.
            appContext.startService(intent);
        } catch (Exception ignored) {
        }

        // The one-slot array lets the anonymous connection hand the interface back to this method,
        // and the latch signals when it has.
        CountDownLatch latch = new CountDownLatch(1);
        final PrinterInterface[] printerRef = new PrinterInterface[1];
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                printerRef[0] = PrinterInterface.Stub.asInterface(service);
                latch.countDown();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Clearing the reference on disconnect means a read after the latch sees null and
                // reports TIMEOUT.
                printerRef[0] = null;
            }
        };

        boolean bound;
        try {
            bound = appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            return PrintResult.BIND_FAILED;
        }
        if (!bound) {
            return PrintResult.BIND_FAILED;
        }

        try {
            // await returns false once two seconds pass without onServiceConnected.
            if (!latch.await(2, TimeUnit.SECONDS)) {
                return PrintResult.TIMEOUT;
            }

            PrinterInterface printer = printerRef[0];
            if (printer == null) {
                return PrintResult.TIMEOUT;
            }

            // Header settings and the optional logo come first, then body settings and the text,
            // then three line feeds before endWork.
            printer.beginWork();

            printer.setAlignment(1);
            printer.setTextBold(true);
            printer.setTextSize(24f);
            if (logoBitmap != null) {
                printer.printBitmap(logoBitmap);
            }
            printer.nextLine(1);

            printer.setAlignment(0);
            printer.setTextBold(false);
            printer.setTextSize(20f);
            // Null or empty body text prints nothing but still gets the trailing line feeds.
            if (bodyText != null && !bodyText.isEmpty()) {
                printer.printText(bodyText);
            }

            printer.nextLine(3);
            printer.endWork();
            return PrintResult.OK;
        } catch (RemoteException e) {
            return PrintResult.REMOTE_ERROR;
        } catch (InterruptedException e) {
            // Restores the interrupt flag that await cleared, so callers further up can still see
            // it.
            Thread.currentThread().interrupt();
            return PrintResult.TIMEOUT;
        } finally {
            try {
                // Unbind errors are swallowed so they cannot replace the result already chosen.
                appContext.unbindService(connection);
            } catch (Exception ignored) {
            }
        }
    }

    public enum PrintResult {
        OK,
        SERVICE_NOT_AVAILABLE,
        BIND_FAILED,
        TIMEOUT,
        REMOTE_ERROR
    }
}
