/*
 * Draws a line-art figure that builds up in stages as progress rises from 0 to 1. onMeasure
 * derives a scale unit from the width and, on the first measure or when the width changes,
 * computes the segment sizes, five arc rectangles and a closed path. onDraw reveals parts
 * according to progress: the lower-left arc and short lines from 0.05, longer lines and the fading
 * path, then the right arcs and edge from 0.20, the top edge from 0.40, the left edges from 0.60,
 * and the bars fading in from 0.80. setProgress clamps the value and schedules a redraw;
 * setStrokeColor recolors all five paints.
 */
package com.belderix.iydbookshelf.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class BookShelfLoadingView extends View {

    final float density;

    /**
     * Forces computeSizes and initShapes on the next measure and is cleared once they run.
     */
    private boolean needsInit = true;

    /**
     * Arc bounds indexed as labelled in initShapes; null until the first measure.
     */
    private RectF arcRects[] = new RectF[5];
    /**
     * Measured width less 2 dp; contentHeight is 1.3 times this.
     */
    private float contentWidth;
    private float contentHeight;

    private float baseline;
    private float segment;
    float halfSegment;
    float thirdSegment;
    /**
     * Width divided by 25 dp in pixels, a scale applied to dp offsets as dpToPx(unit * n).
     */
    private float unit;

    private Path loadingPath;

    private Paint arcPaint = new Paint();
    private Paint linePaint = new Paint();
    private Paint thinLinePaint = new Paint();
    private Paint fillPaint = new Paint();
    private Paint pathPaint = new Paint();

    private float progress = 0f;

    public BookShelfLoadingView(Context context) {
        this(context, null);
    }

    public BookShelfLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookShelfLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        density = context.getResources().getDisplayMetrics().density;

        initPaints();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float measuredContentWidth = getMeasuredWidth() - dpToPx(2f);
        if (measuredContentWidth != contentWidth) {
            needsInit = true;
        }
        contentWidth = measuredContentWidth;
        contentHeight = contentWidth * 1.3f;

        // Sizes and shapes are computed on the first measure and again whenever the content
        // width changes, so the arcs, the path and the segment sizes follow the view size.
        if (needsInit) {
            computeSizes();
            initShapes();
            needsInit = false;
        }
    }

    /**
     * In between, end is scaled by the fraction of p1..p2 covered and raised to at least start.
     * With start 10, end 100, p1 0 and p2 0.05, progress 0.025 gives 50, while 0.001 gives 2,
     * which is raised to 10.
     */
    private float interpolateUp(float start, float end, float p1, float p2) {

        if (progress >= p2) {
            return end;
        } else if (progress <= p1) {
            return start;
        } else {
            return Math.max((progress - p1) * end / (p2 - p1), start);
        }
    }
    /**
     * Runs from end at p1 back to start at p2 as (1 - fraction) * end, raised to at least start.
     * With start 10, end 100, p1 0.2 and p2 0.4, progress 0.3 gives fraction 0.5 and 50.
     */
    private float interpolateDown(float start, float end, float p1, float p2) {

        if (progress >= p2) {
            return start;
        } else if (progress <= p1) {
            return end;
        } else {
            float fraction = (progress - p1) / (p2 - p1);

            return Math.max((1 - fraction) *end, start);
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // These match the x positions of the loading path's two sides.
        float liningStart = halfSegment + dpToPx(unit * 1.5f);
        float liningEnd = halfSegment + dpToPx(unit * 6);

        // The block runs only at progress 0.05 or more, so each interpolateUp here with p2 0.05
        // returns liningStart and the short left lines appear at full length.
        if (progress >= 0.05f) {
            canvas.drawArc(arcRects[3], 90f, 180f, false, arcPaint);
            canvas.drawLine(halfSegment, baseline,
                    interpolateUp(halfSegment, liningStart, 0f, 0.05f), baseline, linePaint);
            canvas.drawLine(halfSegment, baseline - segment, interpolateUp(halfSegment, liningStart, 0f, 0.05f),
                    baseline - segment, thinLinePaint);
            canvas.drawLine(halfSegment, baseline - thirdSegment * 2, interpolateUp(halfSegment, liningStart, 0f, 0.05f),
                    baseline - thirdSegment * 2, thinLinePaint);
            canvas.drawLine(halfSegment, baseline - thirdSegment, interpolateUp(halfSegment, liningStart, 0f, 0.05f),
                    baseline - thirdSegment, thinLinePaint);
        }

        if (progress >= 0.05) {

            // Between 0.05 and 0.20 the lines grow rightward; the baseline line and the one a
            // segment above it stop half a segment short of the right edge, where the right arcs
            // sit, while the two third-segment lines reach the full width.
            canvas.drawLine(liningStart, baseline - segment, interpolateUp(liningStart, contentWidth - halfSegment, 0.05f, 0.20f),
                    baseline - segment, thinLinePaint);

            canvas.drawLine(liningEnd, baseline, interpolateUp(liningEnd, contentWidth - halfSegment, 0.05f, 0.20f),
                            baseline, linePaint);

            canvas.drawLine(liningEnd, baseline - thirdSegment * 2, interpolateUp(liningEnd, contentWidth, 0.05f, 0.20f),
                            baseline - thirdSegment * 2, thinLinePaint);

            canvas.drawLine(liningEnd, baseline - thirdSegment, interpolateUp(liningEnd, contentWidth, 0.05f, 0.20f),
                            baseline - thirdSegment, thinLinePaint);

            // At progress 0.085 the alpha is (int)(0.035 * 255 / 0.07) = 127.
            int alpha = (int) interpolateUp(0f, 255f, 0.05f, 0.12f);

            pathPaint.setAlpha(alpha);

            drawLoadingPath(canvas);
        }

        if (progress >= 0.20f) {
            canvas.drawArc(arcRects[4], 0f, 90f, false, arcPaint);
            canvas.drawArc(arcRects[2], 0f, 90f, false, arcPaint);
            // The right edge grows upward from baseline - halfSegment toward halfSegment over
            // 0.20..0.40.
            canvas.drawLine(contentWidth, baseline - halfSegment, contentWidth,
                    interpolateDown(halfSegment, baseline - halfSegment, 0.20f, 0.40f), linePaint);
        }

        if (progress >= 0.40f) {
            canvas.drawArc(arcRects[1], 270f, 90f, false, arcPaint);
            // The top edge grows leftward from the right arc to halfSegment over 0.40..0.60.
            canvas.drawLine(contentWidth - halfSegment, 0f, interpolateDown(halfSegment, contentWidth - halfSegment, 0.40f, 0.60f), 0, linePaint);
        }

        if (progress >= 0.60f) {
            canvas.drawArc(arcRects[0], 180f, 90f, false, arcPaint);
            // Both left edges grow downward over 0.6..0.8, the thin one ending a segment above the
            // baseline.
            canvas.drawLine(halfSegment, 0f, halfSegment, interpolateUp(halfSegment, baseline - segment, 0.6f, 0.8f), thinLinePaint);
            canvas.drawLine(0f, halfSegment, 0f, interpolateUp(halfSegment, baseline - halfSegment, 0.6f, 0.8f), linePaint);
        }

        if (progress >= 0.80f) {
            // The bars fade in over 0.8..1.
            int alpha = (int) interpolateUp(0f, 255f, 0.8f, 1f);

            fillPaint.setAlpha(alpha);

            drawBars(canvas);
        }
    }

    /**
     * fillPaint has stroke style, so the rectangle is drawn only as an outline above the baseline
     * - segment line.
     */
    private void drawBars(Canvas canvas) {
        canvas.drawRect(halfSegment + dpToPx(unit * 6), baseline - segment - dpToPx(unit * 9),
                contentWidth - dpToPx(unit * 3), baseline - segment - dpToPx(unit * 2), fillPaint);

        canvas.drawLine(halfSegment + dpToPx(unit * 7.5f), baseline - segment - dpToPx(unit * 7.5f),
                halfSegment + dpToPx(unit * 12.5f), baseline - segment - dpToPx(unit * 7.5f), fillPaint);

        canvas.drawLine(halfSegment + dpToPx(unit * 7.5f), baseline - segment - dpToPx(unit * 5),
                halfSegment + dpToPx(unit * 15), baseline - segment - dpToPx(unit * 5), fillPaint);
    }

    private void drawLoadingPath(Canvas canvas) {
        canvas.drawPath(loadingPath, pathPaint);
    }

    public synchronized float getProgress() {
        return progress;
    }

    /**
     * For example, 1.4 becomes 1 and -0.2 becomes 0; postInvalidateDelayed then schedules a redraw
     * 20 ms later.
     */
    public synchronized void setProgress(float progress) {
        if (progress > 1) {
            this.progress = 1;
        } else if (progress < 0) {
            this.progress = 0;
        } else {
            this.progress = progress;
        }
        postInvalidateDelayed(20);
    }

    /**
     * setColor also resets alpha, and onDraw sets the path and fill alpha again on its next pass.
     */
    public void setStrokeColor(int color) {
        linePaint.setColor(color);
        thinLinePaint.setColor(color);
        arcPaint.setColor(color);
        fillPaint.setColor(color);
        pathPaint.setColor(color);
    }

    /**
     * All paints start as opaque black strokes whose widths are in raw pixels, not scaled by
     * density.
     */
    private void initPaints() {

        linePaint.setAntiAlias(true);
        linePaint.setColor(0xff000000);
        linePaint.setStrokeWidth(1f);
        linePaint.setStyle(Paint.Style.STROKE);

        thinLinePaint.setAntiAlias(true);
        thinLinePaint.setStrokeWidth(0.8f);
        thinLinePaint.setColor(0xff000000);
        thinLinePaint.setStyle(Paint.Style.STROKE);

        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(0xff000000);
        arcPaint.setStrokeWidth(0.8f);

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setColor(0xff000000);
        fillPaint.setStrokeWidth(1f);

        pathPaint.setAntiAlias(true);
        pathPaint.setStrokeWidth(0.8f);
        pathPaint.setColor(0xff000000);
        pathPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Must run after computeSizes, since every rectangle and point depends on segment, baseline
     * and unit; arcRects[4] sits one segment above arcRects[2].
     */
    private void initShapes() {
        // 0 top left
        // 1 top right
        // 2 bottom right
        // 4 bottom right 2
        // 3 bottom left

        arcRects[0] = new RectF(0f, 0f, segment, segment);
        arcRects[1] = new RectF(contentWidth - segment, 0f, contentWidth, segment);
        arcRects[2] = new RectF(contentWidth - segment, baseline - segment, contentWidth, baseline);
        arcRects[3] = new RectF(0f, baseline - segment, segment, baseline);
        arcRects[4] = new RectF(contentWidth - segment, baseline - segment * 2, contentWidth, baseline - segment);


        loadingPath = new Path();

        // Closed outline whose two sides run from two-thirds of a segment above the baseline down
        // to contentHeight, joined at the bottom by a V whose point lies 3 scaled units below the
        // sides' tops.
        loadingPath.moveTo(halfSegment + dpToPx(unit * 1.5f), baseline - thirdSegment * 2);
        loadingPath.lineTo(halfSegment + dpToPx(unit * 1.5f), contentHeight);
        loadingPath.lineTo(halfSegment + dpToPx(unit * 3.75f), baseline - thirdSegment * 2 + dpToPx(unit * 3));
        loadingPath.lineTo(halfSegment + dpToPx(unit * 6), contentHeight);
        loadingPath.lineTo(halfSegment + dpToPx(unit * 6), baseline - thirdSegment * 2);
        loadingPath.close();
    }

    /**
     * With density 2 and a measured width of 102 px: contentWidth 98, contentHeight 127.4, unit 98
     * / 50 = 1.96, baseline 127.4 - 18 = 109.4, segment 11.76, halfSegment 5.88 and thirdSegment
     * 3.92. The segment sizes use unit directly as pixels, without dpToPx.
     */
    private void computeSizes() {
        // total unit 25
        unit = contentWidth / dpToPx(25f);

        baseline = contentHeight - dpToPx(4.5f * unit);

        segment = unit * 6;
        halfSegment = segment / 2;
        thirdSegment =  segment / 3;
    }

    /**
     * Rounds to the nearest pixel: 2.5 dp at density 1.5 gives (int) 4.25 = 4.
     */
    public int dpToPx(float dp) {
        return (int) (dp * density + 0.5f);
    }
}
