/*
 * Custom view that draws a text label inside a box inset by one pixel, then a border around it. In
 * states 1 and 2 it also fills a bar in proportion to mProgress, out of 100, and recolors the
 * label where the fill covers it. setProgress stores the value and triggers a redraw.
 */
package ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.utils.IydLog;

public class IydProgressView extends View {

    private int mProgress = 0;
    private int textColor;
    private int borderColor;
    private String text = "";
    private boolean rounded = false;
    private int textSize = 14;
    private int state = 0;

    public IydProgressView(Context context) {
        super(context);
    }

    public IydProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IydProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing below uses parent coordinates, so shift the canvas to match them.
        canvas.save();
        canvas.translate(-getLeft(), -getTop());
        // Coordinates are parent-relative and inset by 1 px; mWidth ends up as the view width
        // minus 3, e.g. left 10 and right 210 give 209 - 10 - 2 = 197.
        int mWidth = getLeft() + 1;
        int mHeight = getTop() + 1;
        int mRight = getRight() - 1;
        int mBottom = getBottom() - 1;
        mWidth = mRight - getLeft() - 2;
        mHeight = mBottom - 2;
        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        RectF mRectf;
        Rect mRect;
        String mText;
        if (state == 1 || state == 2) {
            mPaint.setColor(getResources().getColor(ResourceIds.Color2.reader_text_selected_color));
            // Right edge of the fill: progress 50 with mWidth 197 gives 11 + 98 = 109. Only
            // progress from 0 to 100 keeps the fill inside the box.
            mRight = getLeft() + 1 + (mWidth * mProgress) / 100;
            if (!rounded) {
                mRect = new Rect(getLeft() + 1, getTop() + 1, (getLeft() + 1) + (mWidth * mProgress) / 100,
                        getBottom() - 1);
                canvas.drawRect(mRect, mPaint);
            } else {
                mRectf = new RectF(getLeft() + 1, getTop() + 1,
                        (getLeft() + 1) + (mWidth * mProgress) / 100, getBottom() - 1);
                canvas.drawRoundRect(mRectf, 6, 6, mPaint);
            }
            mRect = new Rect(getLeft() + 1, getTop() + 1, getRight() - 1, getBottom() - 1);
            mText = text;
            mPaint.setTextSize(dpToPx(textSize));
            Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
            // Centers the text vertically: with box top 1, box bottom 49, font top -20 and font
            // bottom 5, the baseline is (50 - 5 + 20) / 2 = 32.
            int baseline = (mRect.bottom + mRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            mPaint.setTextAlign(Paint.Align.CENTER);
            int textWidth = (int) mPaint.measureText(mText);
            // Horizontal span of the centered label; a 60 px label in the 197 example spans 79 to
            // 139.
            int mTextStart = (mWidth - textWidth) / 2 + (getLeft() + 1);
            int mTextEnd = (mWidth + textWidth) / 2 + (getLeft() + 1);
            // If the fill ends before the label, the whole label is drawn in textColor; if the
            // fill passes the label's end, the whole label is drawn in white.
            if (mRight <= mTextStart) {
                mPaint.setColor(textColor);
                canvas.drawText(mText, mRect.centerX(), baseline, mPaint);
            } else if (mRight > mTextStart && mRight <= mTextEnd) {
                // If the fill ends inside the label, as 109 does in the example, the label is
                // drawn in textColor and then redrawn in white, clipped to the filled part, so it
                // changes color at the fill edge.
                mPaint.setTextAlign(Paint.Align.LEFT);
                mPaint.setColor(textColor);
                canvas.drawText(mText, mTextStart, baseline, mPaint);
                mPaint.setColor(Color.WHITE);
                canvas.save();
                canvas.clipRect((getLeft() + 1) + (mWidth - textWidth) / 2 + 1,
                        getTop() + 2, mRight,
                        mBottom - 1);
                canvas.drawText(mText, mTextStart, baseline, mPaint);
                canvas.restore();
            } else {
                mPaint.setColor(Color.WHITE);
                canvas.drawText(mText, mRect.centerX(), baseline, mPaint);
            }
            IydLog.d("draw text1", "" + mText);
        } else {
            mRect = new Rect(getLeft() + 1, getTop() + 1, getRight() - 1, getBottom() - 1);
            mText = text;
            mPaint.setTextSize(dpToPx(textSize));
            mPaint.setColor(textColor);
            Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
            int baseline = (mRect.bottom + mRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mText, mRect.centerX(), baseline, mPaint);
            IydLog.d("draw text2", "" + mText);
        }
        // In both branches mRect now holds the full inset box, so the border outlines the whole
        // view.
        mPaint.setColor(borderColor);
        if (!rounded) {
            mPaint.setStrokeWidth(1);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(mRect, mPaint);
        } else {
            mPaint.setStrokeWidth(dpToPx(1));
            mPaint.setStyle(Paint.Style.STROKE);
            mRectf = new RectF(getLeft() + 1, getTop() + 1, getRight() - 1, getBottom() - 1);
            canvas.drawRoundRect(mRectf, 6, 6, mPaint);
        }
        canvas.restore();
        IydLog.d("draw text", "state:" + state + "mText" + mText);
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    private int dpToPx(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel, e.g. 1 dp at density 1.5 gives 2.
        return (int) (dpValue * scale + 0.5f);
    }
}
