/*
 * A TextView subclass that adds no behaviour; its three constructors pass straight to TextView, so
 * it can be built in code or inflated from layout XML, with or without a default style.
 */
package com.belderix.iydcore.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view the word-meaning panel builds its lines from.
 */
public class SCommonTextView extends TextView {

    public SCommonTextView(Context context) {
        super(context);
    }

    public SCommonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SCommonTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
