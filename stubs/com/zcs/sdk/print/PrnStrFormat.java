// Stand-in for com.zcs.sdk.print.PrnStrFormat of the ZCS POS terminal SDK (SDK not available):
// the font, size, alignment and style a printed string is set in.
package com.zcs.sdk.print;

import android.text.Layout;

public class PrnStrFormat {
    private PrnTextFont font = PrnTextFont.DEFAULT;
    private String path;
    private int textSize;
    private Layout.Alignment ali = Layout.Alignment.ALIGN_NORMAL;
    private PrnTextStyle style = PrnTextStyle.NORMAL;

    public void setFont(PrnTextFont font) {
        this.font = font;
    }

    /** Font file used when the font is CUSTOM. */
    public void setPath(String path) {
        this.path = path;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setAli(Layout.Alignment ali) {
        this.ali = ali;
    }

    public void setStyle(PrnTextStyle style) {
        this.style = style;
    }
}
