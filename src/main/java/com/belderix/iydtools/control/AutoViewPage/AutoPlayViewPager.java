/*
 * Runs one self-reposting runnable on a main-looper handler: start schedules it after showTime,
 * each run turns one page and reposts, and stop removes it. A touch pauses the timer, restarts the
 * full delay on release, and asks the holding view not to intercept, so the gesture stays with the
 * pager. Detaching from the window stops playback.
 */
package com.belderix.iydtools.control.AutoViewPage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * A view pager that turns its pages by itself every show time, round and round, and stops while
 * a finger is on it.
 */
public class AutoPlayViewPager extends ViewPager {

    public enum Direction {
        LEFT, RIGHT
    }

    /**
     * Delay between page turns in milliseconds, also the first delay after start and after each
     * touch.
     */
    private int showTime = 3000;
    /**
     * LEFT moves to the next index, RIGHT to the previous one.
     */
    private Direction direction = Direction.LEFT;
    private boolean scrollable = true;
    private boolean playing = false;
    private View parent;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable player = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            playNext();
            handler.postDelayed(this, showTime);
        }
    };

    public AutoPlayViewPager(Context context) {
        super(context);
    }

    public AutoPlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view that holds the pager and must leave a horizontal swipe to it. */
    public void setParent(View parent) {
        this.parent = parent;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    /** Whether a finger may swipe the pages. */
    public void setScroll(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void addPageChangeListener(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }

    public void start() {
        // Stopping first removes any pending run, so calling start twice never runs two chains at
        // once.
        stop();
        playing = true;
        handler.postDelayed(player, showTime);
    }

    public void stop() {
        playing = false;
        handler.removeCallbacks(player);
    }

    private void playNext() {
        PagerAdapter adapter = getAdapter();
        // With no adapter or fewer than two pages nothing moves, but the chain keeps reposting.
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int count = adapter.getCount();
        int current = getCurrentItem();
        int next = direction == Direction.LEFT ? current + 1 : current - 1;
        // Ends wrap without animation: with 3 pages going LEFT from index 2, next is 3, so the
        // pager jumps to 0; going RIGHT from 0 it jumps to 2.
        if (next >= count) {
            setCurrentItem(0, false);
        } else if (next < 0) {
            setCurrentItem(count - 1, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Removing the pending run pauses playback for as long as the finger stays down.
                if (playing) {
                    handler.removeCallbacks(player);
                }
                disallowParentIntercept(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the timer starts over with the full showTime, so the page just swiped
                // to stays up that long.
                if (playing) {
                    handler.removeCallbacks(player);
                    handler.postDelayed(player, showTime);
                }
                disallowParentIntercept(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void disallowParentIntercept(boolean disallow) {
        // requestDisallowInterceptTouchEvent passes up the ancestor chain, so asking the given
        // view also stops the views above it from taking the gesture.
        ViewParent viewParent = parent instanceof ViewParent ? (ViewParent) parent : getParent();
        if (viewParent != null) {
            viewParent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off, the pager neither takes nor handles swipes, but dispatchTouchEvent
        // above still pauses and restarts the timer.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here removes the pending run, so the handler no longer holds it after the view
        // leaves the window.
        stop();
        super.onDetachedFromWindow();
    }
}
