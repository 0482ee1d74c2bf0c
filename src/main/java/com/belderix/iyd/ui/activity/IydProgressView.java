/*
 * Custom view with two drawing modes. In most modes it draws centered text in a bordered box. In
 * mode 1 or 2 it draws a progress fill from the left edge and recolors the label to white where
 * the fill covers it. Callers set the text, colors and style with setTextState or setState, and
 * the fill percentage with setProgress. Every draw ends with a border in borderColor: square with
 * a one-pixel stroke, or rounded with a one-dp stroke.
 */
package com.belderix.iyd.ui.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydtools.utils.IydLog;

public class IydProgressView extends View {

    public IydProgressView(Context context) {
        super(context);
    }

    public IydProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IydProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int mProgress = 0;

    private String text = "";

    private int textColor;

    private int borderColor;

    private boolean rounded = false;

    private int textSize = 14;

    private int mode = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing below uses parent coordinates, so shift the canvas to match them.
        canvas.save();
        canvas.translate(-getLeft(), -getTop());
        // Insets one pixel on each side so the border stays inside the view. For a view 100 px
        // wide, left sits 1 px in, right 99 px in, and width comes out as 97.
        final int left = getLeft() + 1;
        final int top = getTop() + 1;
        final int right = getRight() - 1;
        final int bottom = getBottom() - 1;
        final int width = right - getLeft() - 2;
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        Rect rect;
        if (mode != 1 && mode != 2) {
            rect = new Rect(left, top, right, bottom);
            paint.setTextSize(dpToPx(textSize));
            paint.setColor(textColor);
            FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Centers the glyph box vertically. Font-metric top is negative and bottom is
            // positive. For example, with rect top 1, rect bottom 41, metric top -20 and metric
            // bottom 5, the baseline is (41+1-5+20)/2 = 28.
            int baselineY = (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            paint.setTextAlign(Align.CENTER);
            canvas.drawText(text, rect.centerX(), baselineY, paint);
            IydLog.d("draw text2", "" + text);
        } else {
            paint.setColor(getResources().getColor(R.color.reader_text_selected_color));
            // The fill ends at a percentage of width, using integer math. With width 97 and
            // progress 50, progressRight is left + 4850/100 = left + 48.
            final int progressRight = left + mProgress * width / 100;
            if (!rounded) {
                canvas.drawRect(new Rect(left, top, progressRight, bottom), paint);
            } else {
                // Rounded corners use a 6-pixel radius, the same as the rounded border drawn
                // below.
                canvas.drawRoundRect(new RectF(left, top, progressRight, bottom), 6f, 6f, paint);
            }
            rect = new Rect(left, top, right, bottom);
            paint.setTextSize(dpToPx(textSize));
            FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            int baselineY = (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            paint.setTextAlign(Align.CENTER);
            int textWidth = (int) paint.measureText(text);
            // textLeft and textRight are the left and right edges of the text when it is centered in the
            // width.
            int textLeft = left + (width - textWidth) / 2;
            int textRight = left + (width + textWidth) / 2;
            // There are three cases, based on where the fill ends relative to the centered text.
            // If it ends before the text, the text stays in textColor. If it ends inside the text,
            // the coloring is split. If it ends past the text, the text is drawn all in white.
            if (progressRight <= textLeft) {
                paint.setColor(textColor);
                canvas.drawText(text, rect.centerX(), baselineY, paint);
            } else if (progressRight > textLeft && progressRight <= textRight) {
                // progress ends inside the text: draw the covered part in white
                paint.setTextAlign(Align.LEFT);
                paint.setColor(textColor);
                // Drawn left-aligned at textLeft so that the white pass below lines up exactly
                // with this one.
                canvas.drawText(text, textLeft, baselineY, paint);
                paint.setColor(Color.WHITE);
                canvas.save();
                // The clip limits the white copy to the filled part, inset one pixel from the
                // text's left edge and from the box's top and bottom.
                canvas.clipRect(textLeft + 1, top + 1, progressRight, bottom - 1);
                canvas.drawText(text, textLeft, baselineY, paint);
                canvas.restore();
            } else {
                paint.setColor(Color.WHITE);
                canvas.drawText(text, rect.centerX(), baselineY, paint);
            }
            IydLog.d("draw text1", "" + text);
        }
        paint.setColor(borderColor);
        if (!rounded) {
            paint.setStrokeWidth(1);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(rect, paint);
        } else {
            paint.setStrokeWidth(dpToPx(1));
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(new RectF(left, top, right, bottom), 6f, 6f, paint);
        }
        canvas.restore();
        IydLog.d("draw text", "state:" + mode + "mText" + text);
    }

    /**
     * Only this setter invalidates. After setTextState or setState, the view redraws on the next
     * setProgress or invalidate.
     */
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * The border takes the text color, while textSize and rounded keep the values they had before.
     */
    public void setTextState(int mode, String text, int textColor) {
        this.mode = mode;
        this.text = text;
        this.textColor = textColor;
        this.borderColor = textColor;
    }

    public void setState(int mode, String text, int textColor, int textSize, boolean rounded, int borderColor) {
        this.mode = mode;
        this.text = text;
        this.textSize = textSize;
        this.textColor = textColor;
        this.borderColor = borderColor;
        this.rounded = rounded;
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. At density 1.5, one dp gives 1.5 + 0.5
     * = 2 px.
     */
    private int dpToPx(float dps) {
        return (int) (dps * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
