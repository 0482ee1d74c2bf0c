/*
 * Draws a circular progress ring with a centred percentage label. setProgress and
 * setProgressNotInUiThread store the value, build its "N%" text and request a redraw. onDraw then
 * paints a full background ring and a foreground arc sized by progress/maxProgress. Both colours
 * are read from theme resources on every draw, so a theme change shows on the next redraw.
 */
package com.belderix.iydtools.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belderix.iydtools.AppResources;

public class CircleProgressBar extends View{

    /**
     * Created once in each constructor and rewritten on every draw, so onDraw does not allocate a
     * new rect.
     */
    RectF progressRect;
    Paint paint;
    private int maxProgress = 100;
    private int progress = 30;
    /**
     * Stays empty until a setter runs, so no label is drawn at first even though progress starts
     * at 30.
     */
    private String progressText = "";
    private int strokeWidth = 6;
    private Context mContext;

    public CircleProgressBar(Context context) {
        super(context);
        this.mContext = context;
        progressRect = new RectF();
        paint = new Paint();
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        progressRect = new RectF();
        paint = new Paint();
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        progressRect = new RectF();
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        int width = 0;
        int height = 0;
        // Uses the smaller side so the ring stays round; it sits at the top-left of a non-square
        // view, e.g. 200x120 gives a 120x120 ring.
        if (viewWidth != viewHeight) {
            width = height = Math.min(viewWidth, viewHeight);
        } else {
            width = viewWidth;
            height = viewHeight;
        }

        int progressBgColor = mContext.getResources().getColor(AppResources.ColorRes.theme_bg_setting_division_line);
        int progressFgColor = mContext.getResources().getColor(AppResources.ColorRes.theme_text_common_title2);

        paint.setAntiAlias(true);
        paint.setColor(progressBgColor);
        canvas.drawColor(Color.TRANSPARENT);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // Insets by half the stroke so the stroke stays inside the view; with stroke 6 and side
        // 120 the rect spans 3 to 117.
        progressRect.left = strokeWidth / 2;
        progressRect.top = strokeWidth / 2;
        progressRect.right = width - strokeWidth / 2;
        progressRect.bottom = height - strokeWidth / 2;
        canvas.drawArc(progressRect, -90, 360, false, paint);
        paint.setColor(progressFgColor);
        // Sweep is that fraction of a full turn from 12 o'clock, going clockwise; progress 45 of
        // 100 gives 162 degrees.
        canvas.drawArc(progressRect, -90, 360 * ((float) progress / maxProgress), false, paint);

        paint.setStrokeWidth(1);
        String text = progressText;
        // The text size is 1.5 times a quarter of the height; for height 120, textHeight 30 gives
        // size 45 and a baseline at 60 + 15 = 75.
        int textHeight = height / 4;
        paint.setTextSize(textHeight * 3 / 2);
        int textWidth = (int) paint.measureText(text, 0, text.length());
        paint.setStyle(Paint.Style.FILL);
        float x = width / 2 - textWidth / 2;
        int y = height / 2 + textHeight / 2;

        canvas.drawText(text, x, y, paint);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        this.progressText = this.progress + "%";
        invalidate();
    }

    /**
     * postInvalidate may be called from any thread, while invalidate in setProgress must run on
     * the UI thread.
     */
    public void setProgressNotInUiThread(int progress) {
        this.progress = progress;
        this.progressText = this.progress + "%";
        this.postInvalidate();
    }

}
