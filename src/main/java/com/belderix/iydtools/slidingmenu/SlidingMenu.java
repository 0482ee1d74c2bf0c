/*
 * State lives in menuShowing: showMenu and showContent flip it, show or hide the menu and move the
 * content by getMenuWidth through setTranslationX, with no animation. Touch handling only decides
 * whether a gesture ends in one of those two calls; the content does not follow the finger.
 * onInterceptTouchEvent records the start point that onTouchEvent measures from, and onMeasure and
 * onLayout keep menu width and content position in step with the view's size.
 */
package com.belderix.iydtools.slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A menu behind the content, opened by moving the content to the right. The touch mode of the
 * content decides where a swipe may open the menu: from the left margin, from anywhere, or not at
 * all (the menu then opens only from code).
 */
public class SlidingMenu extends FrameLayout {

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    private View menuView;
    private View contentView;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    /**
     * Defaults to 60 dp, e.g. 120 px at density 2.
     */
    private int behindOffset;
    private boolean menuShowing;
    private OnOpenListener openListener;
    private OnClosedListener closedListener;

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        behindOffset = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setMenu(View view) {
        if (menuView != null) {
            removeView(menuView);
        }
        menuView = view;
        // Visibility follows the current state so a menu set while open shows at once; a null view
        // throws here.
        menuView.setVisibility(menuShowing ? View.VISIBLE : View.INVISIBLE);
        // Index 0 puts the menu below the content, which FrameLayout draws later and so on top.
        addView(menuView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getMenu() {
        return menuView;
    }

    public void setContent(View view) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getContent() {
        return contentView;
    }

    /**
     * Width of the content left visible at the right edge while the menu is open.
     */
    public void setBehindOffset(int offset) {
        // No layout is requested; an open menu keeps its width and content position until the next
        // measure and layout.
        behindOffset = offset;
    }

    public void setTouchModeAbove(int mode) {
        // Values are not checked; anything but 0 or 1 acts like TOUCHMODE_NONE in canOpenFrom.
        touchModeAbove = mode;
    }

    public int getTouchModeAbove() {
        return touchModeAbove;
    }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu() {
        // Needs both views; a second call while open does nothing and calls no listener.
        if (menuShowing || menuView == null || contentView == null) {
            return;
        }
        menuShowing = true;
        menuView.setVisibility(View.VISIBLE);
        // Before the first layout the width is 0, so the content isn't moved until onLayout
        // reapplies the translation.
        contentView.setTranslationX(getMenuWidth());
        if (openListener != null) {
            openListener.onOpen();
        }
    }

    public void showContent() {
        if (!menuShowing) {
            return;
        }
        menuShowing = false;
        if (contentView != null) {
            contentView.setTranslationX(0);
        }
        if (menuView != null) {
            menuView.setVisibility(View.INVISIBLE);
        }
        if (closedListener != null) {
            closedListener.onClosed();
        }
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    private int getMenuWidth() {
        // Width 1080 and offset 120 move the content 960 px; an offset wider than the view gives 0
        // instead of a negative shift.
        return Math.max(0, getWidth() - behindOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The menu is as wide as the open content leaves free.
        if (menuView != null) {
            // super has already measured the menu at full size; this remeasures it to 960 px in
            // the example above, so its right edge meets the moved content.
            menuView.measure(MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - behindOffset), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (menuShowing && contentView != null) {
            // After a size change the open content is moved again to match the new width.
            contentView.setTranslationX(getMenuWidth());
        }
    }

    /**
     * Takes over a horizontal swipe: to the right opens the menu where the touch mode allows it,
     * to the left closes an open menu. A tap on the visible content edge closes the menu too.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // downX and downY are set only here and onTouchEvent measures from them; ViewGroup
                // calls this for every down.
                dragging = false;
                // While open, a touch on the content edge belongs to the menu.
                return menuShowing && downX >= getMenuWidth();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // The swipe must pass the slop and be more horizontal than vertical: with a slop
                // of 16, dx 20 and dy 5 qualify, dx 20 and dy 25 do not.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    // Open, only a leftward swipe is taken; closed, only a rightward one that
                    // started where canOpenFrom allows. Returning true sends the child a cancel
                    // and the rest of the gesture here.
                    if (menuShowing ? dx < 0 : (dx > 0 && canOpenFrom(downX))) {
                        dragging = true;
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture when no child did, so the moves and the up still arrive.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // While open, movement past the slop in any direction counts as a drag; closed,
                // the same checks as in interception apply.
                if (!dragging && Math.abs(dx) > touchSlop
                        && (menuShowing || (dx > 0 && Math.abs(dx) > Math.abs(dy) && canOpenFrom(downX)))) {
                    dragging = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                float moved = ev.getX() - downX;
                // Open: a tap without drag, or a drag ending left of its start, closes; a drag
                // ending right keeps it open. Closed: only a drag ending right opens, e.g. 30 px
                // right from x 20.
                if (menuShowing && (!dragging || moved < 0)) {
                    showContent();
                } else if (!menuShowing && dragging && moved > 0) {
                    showMenu();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean canOpenFrom(float x) {
        if (touchModeAbove == TOUCHMODE_FULLSCREEN) {
            return true;
        }
        if (touchModeAbove == TOUCHMODE_MARGIN) {
            // The margin is 48 dp from the left edge, 144 px at density 3: a swipe starting at x
            // 100 may open, one at 200 may not. The start point downX is tested, not the current
            // one.
            return x < 48 * getResources().getDisplayMetrics().density;
        }
        return false;
    }
}
