// Stand-in for MuPDF's TextWord (the native PDF core is not served by any registry): the bounds of one word of page text.
package com.artifex.mupdfdemo;

import android.graphics.RectF;

public class TextWord extends RectF {

    public String w;

    public TextWord() {
        super();
        w = "";
    }
}
