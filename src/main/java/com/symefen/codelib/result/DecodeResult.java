/*
 * Carries one decode's output as public fields, and copy gives an independent snapshot that can be
 * kept.
 */
package com.symefen.codelib.result;

/**
 * One decoded symbol: its text, its symbology type (1-based, see BarcodeDecoder.getResultType) and
 * its raw bytes.
 */
public class DecodeResult {
    public String text;
    public int codeType;
    public byte[] bytes;

    /**
     * A copy that shares nothing with this result, so a cached copy survives the next decode.
     */
    public DecodeResult copy() {
        DecodeResult r = new DecodeResult();
        r.text = text;
        r.codeType = codeType;
        // The byte array is cloned because the fields are public and mutable. text needs no clone,
        // as a String cannot change.
        r.bytes = bytes == null ? null : bytes.clone();
        return r;
    }

    @Override
    public String toString() {
        return "DecodeResult{text=" + text + ", codeType=" + codeType + ", bytes="
                + (bytes == null ? 0 : bytes.length) + "}";
    }
}
