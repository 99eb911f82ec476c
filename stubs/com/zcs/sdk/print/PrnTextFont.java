// Stand-in for com.zcs.sdk.print.PrnTextFont of the ZCS POS terminal SDK (SDK not available):
// the printer's built-in font or a custom font file (PrnStrFormat.setPath).
package com.zcs.sdk.print;

public enum PrnTextFont {
    DEFAULT,
    CUSTOM
}
