// Stand-in for com.zcs.sdk.DriverManager of the ZCS POS terminal SDK (device and SDK not available):
// the single entry point handing out the terminal's system device and its printer.
package com.zcs.sdk;

public class DriverManager {
    private static DriverManager instance;
    private final Sys sys = new Sys();
    private final Printer printer = new Printer();

    private DriverManager() {
    }

    public static synchronized DriverManager getInstance() {
        if (instance == null) {
            instance = new DriverManager();
        }
        return instance;
    }

    public Sys getBaseSysDevice() {
        return sys;
    }

    public Printer getPrinter() {
        return printer;
    }
}
