/*
 * Turns pages instantly. drawPage only ever shows the current bitmap, and a release or tap picks a
 * direction, reports it, and calls finishTurn at once with no scroll. setVertical switches that
 * choice from the horizontal axis to the vertical one.
 */
package com.belderix.iydreader.uireader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

public class NoAnim extends PageAnim {

    private boolean vertical;

    public NoAnim(View v, PageTurnListener listener) {
        super(v, listener);
    }

    @Override
    public void drawPage(Canvas canvas, Bitmap curBitmap, Bitmap nextBitmap) {
        canvas.drawBitmap(curBitmap, 0, 0, null);
    }

    @Override
    public void updateFrame() {

    }

    @Override
    public void onDrag(MotionEvent e1, MotionEvent e2, float velocityX,
                       float velocityY) {

    }

    @Override
    public void onRelease(MotionEvent e1, MotionEvent e2, float velocityX,
                          float velocityY, boolean isBack) {
        animating = true;

        if (vertical) {
            // Positive velocity (down or right) means previous page. Zero or negative means next
            // page.
            if (velocityY > 0)
                turnState = 2;
            else
                turnState = 1;
        } else {
            if (velocityX > 0)
                turnState = 2;
            else
                turnState = 1;
        }

        if (turnState == 1)
            listener.onDirectionChanged(true);
        else
            listener.onDirectionChanged(false);

        // finishTurn resets turnState to 0. When computeScroll later finds the idle scroller with
        // animating still true, its own finishTurn call turns no second page.
        finishTurn();
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        animating = true;

        if (vertical) {
            // A tap in the lower or right half means next page.
            if (e.getY() > mHeight / 2)
                turnState = 1;
            else
                turnState = 2;
        } else {
            if (e.getX() > mWidth / 2)
                turnState = 1;
            else
                turnState = 2;
        }

        if (turnState == 1)
            listener.onDirectionChanged(true);
        else
            listener.onDirectionChanged(false);

        finishTurn();

        return false;
    }

    @Override
    public void setVertical(boolean v) {
        vertical = v;
    }
}
