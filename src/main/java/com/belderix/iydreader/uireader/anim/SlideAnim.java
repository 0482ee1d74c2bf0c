/*
 * Slides the current page sideways while the other page follows, with a thin shadow gradient
 * between them. offset is the current page's horizontal displacement. onDrag sets it from the
 * finger, and during the 800 ms scroll started by onRelease or onSingleTapUp, updateFrame copies
 * the scroller's x into it. drawPage renders from offset alone, and finishTurn zeroes it after the
 * listener is notified.
 */
package com.belderix.iydreader.uireader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * This is Slide animation. It overrides drawPage to plays slide animation.
 * onDrag, onRelease, onSingleTapUp are callbacks to calculate animation
 * properties. updateFrame updates the animation properties for each frame.
 */
public class SlideAnim extends PageAnim {
    private float offset;
    private Bitmap shadowBitmap;
    private int shadowWidth;

    public SlideAnim(View v, PageTurnListener listener) {
        super(v, listener);

        this.listener = listener;

        // Integer division happens first: a width of 720 gives 24 * 0.6 = 14.4, which truncates to
        // 14.
        shadowWidth = (int) (mWidth / 30 * 0.6);
        // The gradient runs from translucent black on its left to fully transparent on its right.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0x44000000, 0x00000000});
        shadowBitmap = Bitmap.createBitmap(shadowWidth, mHeight,
                Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(shadowBitmap);
        gd.setBounds(0, 0, shadowWidth, mHeight);
        gd.draw(cv);
    }

    @Override
    public void drawPage(Canvas canvas, Bitmap curBitmap, Bitmap nextBitmap) {
        if (offset == 0)
            canvas.drawBitmap(curBitmap, 0, 0, null);
        else if (offset < 0) {
            // The current page has moved left: the next page lies beneath at 0, the current page
            // is drawn on top, and the shadow sits just past its right edge.
            canvas.drawBitmap(nextBitmap, 0, 0, null);
            canvas.drawBitmap(shadowBitmap, mWidth + offset, 0, null);
            canvas.drawBitmap(curBitmap, offset, 0, null);

        } else if (offset > 0) {
            // The other page slides in from the left over the current one. With offset 100, width
            // 720 and shadow 14, it is drawn at -634, so its right edge is at 86 and the shadow
            // fills 86 to 100.
            canvas.drawBitmap(curBitmap, 0, 0, null);
            canvas.drawBitmap(shadowBitmap, offset - shadowWidth, 0, null);
            canvas.drawBitmap(nextBitmap, offset + (-mWidth - shadowWidth), 0,
                    null);
        }
    }

    @Override
    public void updateFrame() {

        offset = mScroller.getCurrX();
    }

    @Override
    public void onDrag(MotionEvent e1, MotionEvent e2, float velocityX,
                       float velocityY) {
        // The displacement is measured from the down event, and its sign is reported as the
        // direction.
        offset = e2.getX() - e1.getX();

        if (offset < 0) {
            listener.onDirectionChanged(true);
        } else {
            listener.onDirectionChanged(false);
        }
    }

    @Override
    public void onRelease(MotionEvent e1, MotionEvent e2, float velocityX,
                          float velocityY, boolean isBack) {
        turnState = 0;
        animating = true;

        // 页面当前已经移动的距离
        int moved = (int) (e2.getX() - e1.getX());
        // A fling in the same direction as the drag ends at plus or minus (mWidth + shadowWidth),
        // so the pages fully swap: moved 200 gives dx 534 and an end of 734. An opposing fling
        // scrolls back to 0 with no turn. Zero velocity takes the left branch.
        int dx;

        // 计算页面需要滑动的距离
        if (velocityX > 0) {// 右滑
            if (moved > 0) {
                // 从左边滑入，先滑剩下的再滑shadow
                dx = mWidth - moved + shadowWidth;
                turnState = 2;
            } else {
                // 回退到原位
                dx = -moved;
            }
        } else {// 左滑
            if (moved < 0) {
                // 从右边滑入，应该移动的距离是右边的一页，加上shadowWidth
                dx = -mWidth - shadowWidth - moved;
                turnState = 1;
            } else {
                // 下的不够，回退之
                dx = -moved;
            }
        }

        // The scroll starts at moved, so it continues from where the drag left offset.
        mScroller.startScroll(moved, 0, dx, 0, 800);

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        animating = true;

        // scrollX终止的时候，mScroller#CurrY应该在0
        int dx;
        // 宽度加阴影宽度
        if (e.getX() > mWidth / 2) {
            // The scroll goes one page plus the shadow, starting from the current offset.
            dx = -mWidth - shadowWidth;
            turnState = 1;
        } else {
            dx = mWidth + shadowWidth;
            turnState = 2;
        }

        if (turnState == 1)
            listener.onDirectionChanged(true);
        else
            listener.onDirectionChanged(false);

        mScroller.startScroll((int) offset, 0, dx, 0, 800);

        return false;
    }

    @Override
    public void finishTurn() {
        super.finishTurn();
        // Zeroing offset makes drawPage show only the current page.
        offset = 0;
    }
}
