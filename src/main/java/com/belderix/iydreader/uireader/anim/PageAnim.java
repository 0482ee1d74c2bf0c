package com.belderix.iydreader.uireader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * This is the super class of all the page turning animation. It manages View
 * animation effect. Concrete implementations (NoAnim, CurlAnim, SlideAnim)
 * should implement drawPage acoording to the animation effect. Methods onDrag,
 * onRelease, onSingleTapUp are callbacks for touch gestures. updateFrame
 * should call methods in the Scroller instance to update the animation effect
 * for each animation frame.
 */
public abstract class PageAnim {
    /**
     * defined different animation effects
     */
    public enum Anim {
        NO_ANIM, SLIDE, CURL
    }

    ;

    /**
     * scroller enables View to scroll with animation
     */
    android.widget.Scroller mScroller;

    /**
     * View it is set to.
     */
    View mView;

    /**
     * width and height of mView
     */
    int mWidth;
    int mHeight;

    /**
     * animating indicates whether here is an animation going on. When previous
     * animation has not finished yet, we must finish the old animation before
     * start another animation.
     */
    boolean animating;

    /**
     * rendering a single animation frame
     */
    public abstract void drawPage(Canvas canvas, Bitmap curBitmap, Bitmap nextBitmap);

    /**
     * update the animation properties
     */
    public abstract void updateFrame();

    public abstract void onDrag(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    public abstract void onRelease(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY,
            boolean isBack);

    public abstract boolean onSingleTapUp(MotionEvent e);

    /**
     * determines the state of the page turning when animation has finished.
     * 0 indicates NO_TURN, 1 indicates NEXT_PAGE and 2 indicates PREV_PAGE.
     */
    int turnState = 0;

    PageTurnListener listener;

    /**
     * PageTurnListener will be called when the page need to be turned.
     */
    public PageAnim(View v, PageTurnListener listener) {
        // The Scroller is built inside the super constructor, so getInterpolator() runs before
        // subclass fields are set; overrides must not depend on them.
        mScroller = new Scroller(v.getContext(), getInterpolator());

        mView = v;
        // Size is read once here; a view not yet laid out reports 0 and every derived distance
        // stays 0.
        mWidth = v.getWidth();
        mHeight = v.getHeight();

        this.listener = listener;
    }

    /**
     * DecelerateInterpolator by default
     */
    Interpolator getInterpolator() {
        return new DecelerateInterpolator(2.5f);
    }

    /**
     * @return true if there still are scroller modifications not yet applied
     */
    public boolean computeScrollOffset() {
        // Returns false when there is no scroller, so callers treat that as no animation.
        return mScroller != null ? mScroller.computeScrollOffset() : false;
    }

    public void abortAnimation() {
        // Only an unfinished scroll delivers its pending turn early; otherwise computeScroll()
        // delivers it when the scroll ends.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            finishTurn();
        }
    }

    /**
     * notify PageTurnListener to turn the page
     */
    public void finishTurn() {
        // turnState is consumed exactly once, then reset to 0, so a second call turns no page.
        if (turnState == 1) {
            listener.onNextPage();
        } else if (turnState == 2) {
            listener.onPrevPage();
        }
        turnState = 0;
    }

    /**
     * Called per frame: while the scroller runs, the subclass updates its state; on the first
     * frame after it stops, the turn is delivered once and animating is cleared.
     */
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            updateFrame();
            mView.postInvalidate();
        } else if (animating) {
            animating = false;
            finishTurn();
            mView.postInvalidate();
        }
    }

    /**
     * set it to be vertical animation
     */
    public void setVertical(boolean vertical) {

    }

    public void onTouchDown(MotionEvent e) {
        /**
         * if there is an animation going on, finish it before starting another
         */
        abortAnimation();
    }
}
