/*
 * Shows one page centred and scaled to fit, with the page drawn off the UI thread by a cancellable
 * task. Until the bitmap arrives, a white rectangle of the page's shape stands in for it. A change
 * of page or size first releases the old task and bitmap, then starts a new draw, and the finished
 * bitmap comes back through onPageDrawn.
 */
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

/**
 * One page of the document, scaled to fit the view and centred; the page is drawn by the core in
 * the background and shown once ready.
 */
public class MuPDFPageView extends View implements MuPDFView {

    private final MuPDFCore mCore;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect mPageRect = new Rect();
    /**
     * -1 means no page is set yet, so neither fitting nor drawing happens.
     */
    private int mPage = -1;
    private Bitmap mBitmap;
    private PageRenderer mDrawTask;

    public MuPDFPageView(Context context, MuPDFCore core) {
        super(context);
        this.mCore = core;
    }

    public void setPage(int page) {
        // The same page with a bitmap in hand needs no redraw, while a draw still pending is
        // restarted.
        if (page == mPage && mBitmap != null) {
            return;
        }
        releaseBitmaps();
        mPage = page;
        render();
    }

    public int getPage() {
        return mPage;
    }

    public void update() {
        releaseBitmaps();
        render();
    }

    public void releaseBitmaps() {
        if (mDrawTask != null) {
            // A cancelled draw returns no bitmap, so nothing from the old page reaches
            // onPageDrawn.
            mDrawTask.cancelAndWait();
            mDrawTask = null;
        }
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
        invalidate();
    }

    /**
     * The page rectangle fitted inside the view, keeping the page's proportions.
     */
    private boolean fitPage() {
        int w = getWidth();
        int h = getHeight();
        if (mPage < 0 || w == 0 || h == 0) {
            return false;
        }
        PointF size = mCore.getPageSize(mPage);
        if (size.x <= 0 || size.y <= 0) {
            return false;
        }
        // Example: a 1000x800 view and a 500x800 page give scale min(2, 1) = 1, so the page is
        // 500x800 at left 250, top 0.
        float scale = Math.min(w / size.x, h / size.y);
        int pw = Math.max(1, (int) (size.x * scale));
        int ph = Math.max(1, (int) (size.y * scale));
        int left = (w - pw) / 2;
        int top = (h - ph) / 2;
        mPageRect.set(left, top, left + pw, top + ph);
        return true;
    }

    private void render() {
        if (!fitPage()) {
            return;
        }
        // The bitmap is drawn at exactly the fitted size, so onDraw copies it without scaling.
        mDrawTask = new PageRenderer(this, new PageDrawDefinition(mCore, mPage, mPageRect.width(), mPageRect.height()));
        mDrawTask.execute();
    }

    final void onPageDrawn(Bitmap bitmap) {
        mDrawTask = null;
        mBitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before the first layout the size is 0, so fitPage fails and setPage draws nothing. The
        // change from 0x0 is what starts the first draw.
        if (w != oldw || h != oldh) {
            update();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPage < 0 || !fitPage()) {
            return;
        }
        if (mBitmap != null && !mBitmap.isRecycled()) {
            canvas.drawBitmap(mBitmap, null, mPageRect, mPaint);
        } else {
            mPaint.setColor(Color.WHITE);
            canvas.drawRect(mPageRect, mPaint);
        }
    }
}
