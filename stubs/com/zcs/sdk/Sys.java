// Stand-in for com.zcs.sdk.Sys of the ZCS POS terminal SDK (device and SDK not available):
// a plain terminal that is always ready and keeps the device-info record written to it in memory.
package com.zcs.sdk;

public class Sys {
    private byte[] deviceInfo;

    /** Always ready: 0. */
    public int sdkInit() {
        return 0;
    }

    public int sysPowerOn() {
        return 0;
    }

    /**
     * Copies the kept record into buf and its length, high byte first, into len. Returns 0, or -1
     * when no record has been written yet.
     */
    public synchronized int getDeviceInfo(byte[] buf, byte[] len) {
        if (deviceInfo == null) {
            return -1;
        }
        System.arraycopy(deviceInfo, 0, buf, 0, deviceInfo.length);
        len[0] = (byte) (deviceInfo.length >> 8);
        len[1] = (byte) deviceInfo.length;
        return 0;
    }

    /** Keeps the first length bytes of info as the device record. */
    public synchronized int setDeviceInfo(byte[] info, int length) {
        deviceInfo = java.util.Arrays.copyOf(info, length);
        return 0;
    }
}
