/*
 * Plays a curl page turn by handing touch points to a CurlGeometry and letting it draw both pages.
 * While dragging, onDrag feeds it the finger position. onRelease and onSingleTapUp start a 400 ms
 * linear scroll toward one side of the screen, and each computeScroll frame passes the scroller's
 * point to the geometry through updateFrame. The base finishTurn reads the turnState set here once
 * the scroll ends, and then the geometry is reset.
 */
package com.belderix.iydreader.uireader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * It plays curl page turning animation. It implements onDrag, onRelease,
 * onSingleTapUp and calculates new values in updateFrame. Real drawing is done
 * by the CurlGeometry.
 */
public class CurlAnim extends PageAnim {
    private CurlGeometry curl;

    public CurlAnim(View v, PageTurnListener listener) {
        super(v, listener);
        curl = new CurlGeometry(mWidth, mHeight, listener);
    }

    @Override
    Interpolator getInterpolator() {
        // Linear instead of the base decelerating default, so the curl moves at a steady speed.
        return new LinearInterpolator();
    }

    @Override
    public void drawPage(Canvas canvas, Bitmap curBitmap, Bitmap nextBitmap) {
        // 没翻下的时候别显示背面
        if (curl.corner == -1)
            canvas.drawBitmap(curBitmap, 0, 0, null);
        else
            curl.drawPages(canvas, curBitmap, nextBitmap);
    }

    @Override
    public void updateFrame() {
        // 在computeScroll()里调用，根据滑动的状态更新curl
        curl.updateTouch(null, mScroller.getCurrX(), mScroller.getCurrY());
    }

    @Override
    public void onDrag(MotionEvent e1, MotionEvent e2, float velocityX,
                       float velocityY) {
        curl.updateTouch(e1, e2.getX(), e2.getY());
    }

    @Override
    public void onRelease(MotionEvent e1, MotionEvent e2, float velocityX,
                          float velocityY, boolean isBack) {
        turnState = 0;
        animating = true;

        // Corner 0 aims the point at the bottom edge (y ends at mHeight) and corner 1 at the top
        // edge (y ends at 0). Any other corner leaves dx and dy at 0. For example, with x=300,
        // width 720 and a leftward fling, dx=-1020, so x ends at -720.
        int x = (int) e2.getX();
        int y = (int) e2.getY();
        int dx = 0, dy = 0;
        // 松手后滑出界面：向右时dx为(w-x)，向左时dx为(-w-x)
        switch (curl.corner) {
            case 0:
                if (velocityX < 0) {
                    dx = -mWidth - x;
                    dy = mHeight - y;
                } else {
                    dx = mWidth - x;
                    dy = mHeight - y;
                }
                break;
            case 1:
                if (velocityX < 0) {
                    dx = -mWidth - x;
                    dy = -y;
                } else {
                    dx = mWidth - x;
                    dy = -y;
                }
                break;
        }

        // A turn is committed only when the fling matches the curl's side: leftward when not
        // mirrored, rightward when mirrored. Otherwise turnState stays 0 and finishTurn turns
        // nothing.
        if (!curl.isMirrored) {
            if (velocityX < 0)
                setTurnState();
        } else {
            if (velocityX > 0)
                setTurnState();
        }
        mScroller.startScroll(x, y, dx, dy, 400);
    }

    private void setTurnState() {
        if (curl.isMirrored)
            turnState = 2;
        else
            turnState = 1;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        turnState = 0;
        animating = true;

        int x = (int) e.getX();
        int y = (int) e.getY();
        int dx = 0, dy = 0;

        // The point fed to the geometry is 1 px toward the centre, so it sees a slight movement
        // away from the tapped edge. Right half means next page, left half means previous page.
        if (x > mWidth / 2) {
            curl.updateTouch(e, x - 1, y);
            turnState = 1;
        } else {
            curl.updateTouch(e, x + 1, y);
            turnState = 2;
        }

        switch (curl.corner) {
            case 0:
                if (curl.isMirrored) {
                    dx = mWidth - x;
                    dy = mHeight - y;
                } else {
                    dx = -mWidth - x;
                    dy = mHeight - y;
                }
                break;
            case 1:
                if (curl.isMirrored) {
                    dx = mWidth - x;
                    dy = -y;
                } else {
                    dx = -mWidth - x;
                    dy = -y;
                }
                break;
        }

        // The reported direction follows isMirrored, not the tapped half.
        if (!curl.isMirrored)
            listener.onDirectionChanged(true);
        else
            listener.onDirectionChanged(false);
        mScroller.startScroll(x, y, dx, dy, 400);

        return true;
    }

    @Override
    public void finishTurn() {
        super.finishTurn();
        // Runs after the base class has notified the listener.
        curl.reset();
    }
}
