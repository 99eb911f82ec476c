// Stand-in for com.zcs.sdk.print.PrnTextStyle of the ZCS POS terminal SDK (SDK not available):
// the weight a string is printed in.
package com.zcs.sdk.print;

public enum PrnTextStyle {
    NORMAL,
    BOLD
}
