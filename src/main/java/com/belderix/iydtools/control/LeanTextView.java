/*
 * Draws the usual TextView output on a canvas turned by a fixed angle while measurement and layout
 * stay unrotated, so the view still takes its upright box. A negative angle turns
 * counter-clockwise on an Android canvas.
 */
package com.belderix.iydtools.control;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn leaning, for the promotion badge set across the corner of a recharge item.
 */
public class LeanTextView extends TextView {

    // 倾斜角度
    private final int degrees = -45;

    public LeanTextView(Context context) {
        super(context);
    }

    public LeanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeanTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore confine the rotation to this view's own drawing.
        canvas.save();
        // The text turns about the centre of the view, so it crosses the corner it sits in.
        canvas.rotate(degrees, getMeasuredWidth() / 2f, getMeasuredHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
