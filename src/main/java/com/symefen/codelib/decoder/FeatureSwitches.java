/*
 * Holds one process-wide set of 64 switch bits for the native decoder. set and clear change bits
 * in place under the class lock, and getBytes hands out a snapshot of them.
 */
package com.symefen.codelib.decoder;

import android.content.Context;

/**
 * The decoder's numbered on/off switches (0..63), kept as bits: switch n is bit n % 8 of byte n / 8.
 * One set is shared by the process; getBytes() is what the native decoder is handed.
 */
public class FeatureSwitches {
    private static FeatureSwitches instance;
    private final byte[] bits = new byte[8];

    private FeatureSwitches() {
    }

    public static synchronized FeatureSwitches getInstance(Context context) {
        if (instance == null)
            instance = new FeatureSwitches();
        return instance;
    }

    public synchronized void set(int n) {
        // Switch 13, for example, is byte 13 / 8 = 1 and bit 13 % 8 = 5, so this ORs 0x20 into
        // bits[1]. n must be 0..63 or the array index is out of range.
        bits[n / 8] |= (byte) (1 << (n % 8));
    }

    public synchronized void clear(int n) {
        bits[n / 8] &= (byte) ~(1 << (n % 8));
    }

    /**
     * A copy, so a decode in progress keeps the switches it started with.
     */
    public synchronized byte[] getBytes() {
        return bits.clone();
    }
}
