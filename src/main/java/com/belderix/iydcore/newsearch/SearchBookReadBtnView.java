/*
 * Custom view that draws a button-like box with centered text and, in state 1, a green progress
 * fill from the left. update sets the text, colors, size, corner style and state together, and
 * setProgress sets a percentage; both redraw via invalidate. In progress mode the text is drawn in
 * textColor where the bar has not reached it and in white where it has, with the white copy
 * clipped to the filled width. An outline in strokeColor is drawn last: 1 pixel and square, or 1dp
 * with 6-pixel rounded corners.
 */
package com.belderix.iydcore.newsearch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belderix.iydcore.IydResources;
import com.belderix.iydtools.utils.IydLog;

public class SearchBookReadBtnView extends View {

    /**
     * A percentage of the inner width, used only when state is 1.
     */
    private int mProgress = 0;
    private String text = "";
    private boolean rounded = false;
    /**
     * In dp; converted to pixels with dpToPx at draw time.
     */
    private int textSize = 14;
    /**
     * A value of 1 draws the progress bar; any other value draws plain text only.
     */
    private int state = 0;
    private int textColor;
    private int strokeColor;

    public SearchBookReadBtnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public SearchBookReadBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchBookReadBtnView(Context context) {
        super(context);
    }

    public void update(int state, String text, int textColor, int textSize, boolean rounded,
                       int strokeColor) {
        this.state = state;
        this.text = text;
        this.textSize = textSize;
        this.textColor = textColor;
        this.strokeColor = strokeColor;
        this.rounded = rounded;
        this.invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * Rounds to the nearest pixel: 14 dp at density 1.75 gives 24.5 + 0.5 = 25.
     */
    private int dpToPx(float dp) {
        final float scale = this.getContext().getResources()
                .getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The box is inset by one pixel on every side of the view.
        int startx = 1;
        int starty = 1;
        int stopx = this.getWidth() - 1;
        int stopy = this.getHeight() - 1;
        int width = stopx - startx;
        int height = stopy - 2;
        Paint paint = new Paint();

        Rect rect = null;
        paint.setStyle(Paint.Style.FILL);

        if (state == 1)
        {
            // 画进度
            paint.setColor(getResources().getColor(IydResources.ColorIds.color_3BA924));
            // The bar ends at the left edge plus the progress percentage of the width. With width
            // 200 and progress 30, it ends at 1 + 60 = 61.
            int progress_bar_stopx = startx + (width * mProgress / 100);
            if (!rounded) {
                rect = new Rect(startx, starty, progress_bar_stopx, stopy);
                canvas.drawRect(rect, paint);
            } else {
                canvas.drawRoundRect(new RectF(startx, starty, progress_bar_stopx, stopy),
                        6.0F, 6.0F, paint);
            }

            // 文字部分要按照进度来画颜色
            //设置颜色，获取绘制绿色进度条对应居中目标文字的区域大小，
            rect = new Rect(startx, starty, stopx, stopy);

            paint.setTextSize(dpToPx(textSize));
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Baseline that centers the text vertically, using font metrics measured from the
            // baseline (top is negative). With top 1, bottom 49, fm.top -20 and fm.bottom 5, the
            // result is (49 + 1 - 5 + 20) / 2 = 32.
            int baseline = (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            paint.setTextAlign(Paint.Align.CENTER);

            int textAreWidth = (int) paint.measureText(text);
            // Horizontal span of the centered text. A width of 200 and text 80 pixels wide give 61
            // to 141.
            int orangeLineStartx = (width - textAreWidth) / 2 + startx;
            int orangeLineStopx = (width + textAreWidth) / 2 + startx;
            // The bar has not reached the text, so all of the text is drawn in textColor.
            if (progress_bar_stopx <= orangeLineStartx) {
                paint.setColor(textColor);

                canvas.drawText(text, rect.centerX(), baseline, paint);

            } else if (progress_bar_stopx > orangeLineStartx && progress_bar_stopx <= orangeLineStopx) { //裁剪part2
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setColor(textColor);
                canvas.drawText(text, orangeLineStartx, baseline, paint);

                paint.setColor(Color.WHITE);

                // 进度覆盖到的文字部分用白色重画
                canvas.save();
                // The clip stops at the bar end. save and restore keep the clip from affecting the
                // outline drawn afterwards.
                canvas.clipRect(orangeLineStartx + 1, starty + 1, progress_bar_stopx,
                        stopy - 1);

                canvas.drawText(text, orangeLineStartx, baseline, paint);
                canvas.restore();
            } else {
                paint.setColor(Color.WHITE);
                canvas.drawText(text, rect.centerX(), baseline, paint);
            }
            IydLog.d("draw text1", "" + text);
        } else {
            //设置颜色，获取目标文字的区域大小，
            rect = new Rect(startx, starty, stopx, stopy);
            paint.setTextSize(dpToPx(textSize));
            paint.setColor(textColor);
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            int baseline = (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, rect.centerX(), baseline, paint);
            IydLog.d("draw text2", "" + text);
        }
        // The outline uses rect from whichever branch ran, and the paint switches from FILL to
        // STROKE here.
        paint.setColor(strokeColor);
        if (!rounded) {
            paint.setStrokeWidth(1);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(rect, paint);
        } else {
            paint.setStrokeWidth(dpToPx(1));
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(new RectF(startx, starty, stopx, stopy),
                    6.0F, 6.0F, paint);
        }
        IydLog.d("draw text", "state:" + state + "mText" + text);
    }

}
