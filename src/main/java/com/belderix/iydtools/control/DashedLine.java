/*
 * Draws one horizontal dashed line along the top edge of the view, in the theme's divider colour,
 * with 3-pixel dashes and 3-pixel gaps across the full width.
 */
package com.belderix.iydtools.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.belderix.iydtools.AppResources;

public class DashedLine extends View {

    public DashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressLint({"NewApi", "DrawAllocation"})
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(getResources().getColor(AppResources.ColorRes.theme_bg_setting_division_line));
        // The interval array alternates on and off lengths in pixels; the phase of 1 shifts where
        // the pattern starts by one pixel.
        mPaint.setPathEffect(new DashPathEffect(new float[]{3f, 3f}, 1));
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(getWidth(), 0);
        path.close();
        canvas.drawPath(path, mPaint);
    }
}
