/*
 * Turns a stream of MotionEvents into down, show-press, tap, scroll, long-press, fling and
 * double-tap callbacks. onTouchEvent updates shared state (saved down and up events, focal points,
 * tap-region flags, a VelocityTracker) and posts delayed SHOW_PRESS, LONG_PRESS and TAP messages,
 * which GestureHandler later handles by reading the same fields. A move past the touch slop
 * cancels the pending messages and switches to scrolling. An up outside the tap region reports a
 * fling, with a flag for whether either velocity beats the minimum. Events of a gesture are
 * expected in order, starting with ACTION_DOWN.
 */
package com.belderix.iydreader.uireader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Gesture detector whose fling callback also reports whether the minimum
 * fling velocity was exceeded.
 */
public class GestureDetector2 {

    /**
     * Timeouts in milliseconds, read once from the platform defaults when the class loads.
     */
    private static final int longPressTimeout = ViewConfiguration.getLongPressTimeout();
    private static final int tapTimeout = ViewConfiguration.getTapTimeout();
    private static final int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();

    private static final int SHOW_PRESS = 1;
    private static final int LONG_PRESS = 2;
    private static final int TAP = 3;

    /**
     * Runs the delayed callbacks on the given handler's looper, or on the constructing thread's
     * when none is given.
     */
    private final Handler mHandler;
    private final OnGestureListener gestureListener;
    /**
     * When null, no TAP messages are posted and no double-tap or confirmed single-tap callbacks
     * happen.
     */
    private OnDoubleTapListener doubleTapListener;

    /**
     * True from ACTION_DOWN until ACTION_UP or cancel; read by the TAP handler.
     */
    private boolean stillDown;
    /**
     * Set when a down is recognised as the second tap; the rest of that gesture goes to
     * onDoubleTapEvent instead of tap, scroll or fling handling.
     */
    private boolean isDoubleTapping;
    private boolean isLongpressEnabled;

    /**
     * Focal point at the last reported scroll or the last down or pointer change; scroll distances
     * are measured from it.
     */
    private float lastFocusX;
    private float lastFocusY;
    /**
     * Focal point at the last down or pointer change; slop distances are measured from it.
     */
    private float downFocusX;
    private float downFocusY;

    /**
     * Copy of the latest down, used by the delayed callbacks and as the first event of scroll and
     * fling; recycled when the next down replaces it.
     */
    private MotionEvent currentDownEvent;
    /**
     * Copy of the latest up, compared with the next down to detect a double tap.
     */
    private MotionEvent previousUpEvent;

    /**
     * Set when TAP fires before the finger lifts, so that the up confirms the single tap instead.
     */
    private boolean deferConfirmSingleTap;
    /**
     * Set once onLongPress runs, so the following up is reported as neither a tap nor a fling.
     */
    private boolean inLongPress;
    /**
     * Stay true while the focal point has not moved beyond the touch slop, and the larger
     * double-tap touch slop, respectively, since the down.
     */
    private boolean alwaysInTapRegion;
    private boolean alwaysInBiggerTapRegion;

    private VelocityTracker velocityTracker;

    private int touchSlopSquare;
    private int doubleTapTouchSlopSquare;
    private int doubleTapSlopSquare;
    private int minimumFlingVelocity;
    private int maximumFlingVelocity;

    public interface OnDoubleTapListener {
        boolean onSingleTapConfirmed(MotionEvent e);

        boolean onDoubleTap(MotionEvent e);

        boolean onDoubleTapEvent(MotionEvent e);
    }

    public interface OnGestureListener {
        boolean onDown(MotionEvent e);

        void onShowPress(MotionEvent e);

        boolean onSingleTapUp(MotionEvent e);

        boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onLongPress(MotionEvent e);

        /**
         * isFling is true when either velocity exceeds the minimum fling velocity, and the
         * callback is made even when it is false.
         */
        boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, boolean isFling);
    }

    @SuppressLint("HandlerLeak")
    private class GestureHandler extends Handler {
        GestureHandler() {
            super();
        }

        GestureHandler(Handler handler) {
            super(handler.getLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_PRESS:
                    gestureListener.onShowPress(currentDownEvent);
                    break;

                case LONG_PRESS:
                    dispatchLongPress();
                    break;

                case TAP:
                    if (doubleTapListener != null) {
                        // TAP is posted doubleTapTimeout after a first down; if no second down
                        // removed it and the finger is already up, the single tap is confirmed at
                        // once.
                        if (!stillDown) {
                            doubleTapListener.onSingleTapConfirmed(currentDownEvent);
                        } else {
                            deferConfirmSingleTap = true;
                        }
                    }
                    break;

                default:
                    throw new RuntimeException("Unknown message " + msg); 
            }
        }
    }

    public GestureDetector2(Context context, OnGestureListener listener) {
        this(context, listener, null);
    }

    public GestureDetector2(Context context, OnGestureListener listener, Handler handler) {
        if (handler != null) {
            mHandler = new GestureHandler(handler);
        } else {
            mHandler = new GestureHandler();
        }
        gestureListener = listener;
        // Double-tap callbacks need no separate setter call when the listener implements both
        // interfaces.
        if (listener instanceof OnDoubleTapListener) {
            setOnDoubleTapListener((OnDoubleTapListener) listener);
        }
        init(context);
    }

    private void init(Context context) {
        if (gestureListener == null)
            throw new NullPointerException("OnGestureListener must not be null");
        isLongpressEnabled = true;

        int touchSlop, doubleTapSlop, doubleTapTouchSlop;
        // Without a Context the unscaled platform defaults are used and the double-tap slop is
        // fixed at 1000; with one, the scaled values are used and the double-tap touch slop is
        // fixed at 1000 instead.
        if (context == null) {
            touchSlop = ViewConfiguration.getTouchSlop();
            doubleTapTouchSlop = touchSlop;
            doubleTapSlop = 1000;
            minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
            maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
        } else {
            final ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
            doubleTapTouchSlop = 1000;
            doubleTapSlop = configuration.getScaledDoubleTapSlop();
            minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
            maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        }
        // The factor 4 doubles the effective radius: touchSlop 8 gives 8*8*4 = 256, so a move must
        // exceed 16 pixels from the down focus to start scrolling.
        touchSlopSquare = touchSlop * touchSlop * 4;
        doubleTapTouchSlopSquare = doubleTapTouchSlop * doubleTapTouchSlop * 4;
        // Not multiplied by 4, so the double-tap slop is the radius itself; 1000 gives 1000000.
        doubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
    }

    public void setOnDoubleTapListener(OnDoubleTapListener onDoubleTapListener) {
        doubleTapListener = onDoubleTapListener;
    }


    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        boolean handled = false;

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        final boolean pointerUp = (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP;
        // On API 8 and later, a lifting pointer is left out of the focal average: fingers at x 100
        // and 300, with the second lifting, give focusX 100.
        final int skipIndex = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? (pointerUp ? ev.getActionIndex() : -1) : 0;

        // Determine focal point
        float sumX = 0, sumY = 0;
        final int count = ev.getPointerCount();
        for (int i = 0; i < count; i++) {
            if (skipIndex == i)
                continue;
            sumX += ev.getX(i);
            sumY += ev.getY(i);
        }
        final int div = pointerUp ? count - 1 : count;
        final float focusX = sumX / div;
        final float focusY = sumY / div;

        switch (action & MotionEvent.ACTION_MASK) {

            // Resetting both focal points to the new average stops the extra finger from showing
            // up as a jump in scroll distance; any tap in progress is cancelled.
            case MotionEvent.ACTION_POINTER_DOWN:
                lastFocusX = focusX;
                downFocusX = focusX;
                lastFocusY = focusY;
                downFocusY = focusY;

                cancelTaps();
                break;

            case MotionEvent.ACTION_POINTER_UP:

                lastFocusX = focusX;
                downFocusX = focusX;
                lastFocusY = focusY;
                downFocusY = focusY;

                velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);

                final int upIndex = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? ev.getActionIndex() : 1;
                final int id1 = ev.getPointerId(upIndex);
                float x1, y1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    x1 = velocityTracker.getXVelocity(id1);
                    y1 = velocityTracker.getYVelocity(id1);
                } else {
                    x1 = velocityTracker.getXVelocity();
                    y1 = velocityTracker.getYVelocity();
                }

                // If any remaining pointer moves against the lifting one (negative dot product of
                // velocities), the tracker is cleared so a later up does not fling: lifting (500,
                // 0) and remaining (-400, 0) give -200000.
                for (int i = 0; i < count; i++) {
                    if (i == upIndex)
                        continue;

                    final int id2 = ev.getPointerId(i);
                    final float x, y;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                        x = x1 * velocityTracker.getXVelocity(id2);
                        y = y1 * velocityTracker.getYVelocity(id2);
                    } else {
                        x = x1 * velocityTracker.getXVelocity();
                        y = y1 * velocityTracker.getYVelocity();
                    }

                    final float dot = x + y;
                    if (dot < 0) {
                        velocityTracker.clear();
                        break;
                    }
                }
                break;

            case MotionEvent.ACTION_DOWN:
                if (doubleTapListener != null) {
                    // A pending TAP means the previous down was under doubleTapTimeout ago;
                    // removing it keeps that first tap from being confirmed as a single tap.
                    boolean hadTapMessage = mHandler.hasMessages(TAP);
                    if (hadTapMessage)
                        mHandler.removeMessages(TAP);
                    // currentDownEvent still holds the first tap's down here, because it is
                    // replaced only further below.
                    if ((currentDownEvent != null) && (previousUpEvent != null) && hadTapMessage && isConsideredDoubleTap(currentDownEvent, previousUpEvent, ev)) {
                        // This is a second tap
                        isDoubleTapping = true;
                        // Give a callback with the first tap of the double-tap
                        handled |= doubleTapListener.onDoubleTap(currentDownEvent);
                        // Give a callback with down event of the double-tap
                        handled |= doubleTapListener.onDoubleTapEvent(ev);
                    } else {
                        // This is a first tap
                        mHandler.sendEmptyMessageDelayed(TAP, doubleTapTimeout);
                    }
                }

                lastFocusX = focusX;
                downFocusX = focusX;
                lastFocusY = focusY;
                downFocusY = focusY;
                if (currentDownEvent != null) {
                    currentDownEvent.recycle();
                }
                currentDownEvent = MotionEvent.obtain(ev);
                alwaysInTapRegion = true;
                alwaysInBiggerTapRegion = true;
                stillDown = true;
                inLongPress = false;
                deferConfirmSingleTap = false;

                if (isLongpressEnabled) {
                    mHandler.removeMessages(LONG_PRESS);
                    // Times are absolute on the event's uptime clock: SHOW_PRESS fires tapTimeout
                    // after the down, LONG_PRESS tapTimeout plus longPressTimeout after it.
                    mHandler.sendEmptyMessageAtTime(LONG_PRESS, currentDownEvent.getDownTime() + tapTimeout + longPressTimeout);
                }
                mHandler.sendEmptyMessageAtTime(SHOW_PRESS, currentDownEvent.getDownTime() + tapTimeout);
                handled |= gestureListener.onDown(ev);
                break;

            case MotionEvent.ACTION_MOVE:
                // Distances are last minus current, so a finger moving right by 10 pixels gives
                // scrollX -10.
                final float scrollX = lastFocusX - focusX;
                final float scrollY = lastFocusY - focusY;
                if (isDoubleTapping) {
                    // Give the move events of the double-tap
                    handled |= doubleTapListener.onDoubleTapEvent(ev);
                } else if (alwaysInTapRegion) {
                    final int deltaX = (int) (focusX - downFocusX);
                    final int deltaY = (int) (focusY - downFocusY);
                    int distance = (deltaX * deltaX) + (deltaY * deltaY);
                    // The first move past the slop starts scrolling and cancels pending TAP,
                    // SHOW_PRESS and LONG_PRESS, so the gesture can no longer become a tap or a
                    // long press.
                    if (distance > touchSlopSquare) {
                        handled = gestureListener.onScroll(currentDownEvent, ev, scrollX, scrollY);
                        lastFocusX = focusX;
                        lastFocusY = focusY;
                        alwaysInTapRegion = false;
                        mHandler.removeMessages(TAP);
                        mHandler.removeMessages(SHOW_PRESS);
                        mHandler.removeMessages(LONG_PRESS);
                    }
                    // Leaving the bigger region rules this touch out as the first tap of a double
                    // tap.
                    if (distance > doubleTapTouchSlopSquare)
                        alwaysInBiggerTapRegion = false;
                } else if ((Math.abs(scrollX) >= 1) || (Math.abs(scrollY) >= 1)) {
                    // Once scrolling has started, moves under one pixel on both axes are not
                    // reported; lastFocus stays put, so they add up until a report is due.
                    handled = gestureListener.onScroll(currentDownEvent, ev, scrollX, scrollY);
                    lastFocusX = focusX;
                    lastFocusY = focusY;
                }
                break;

            case MotionEvent.ACTION_UP:
                stillDown = false;
                MotionEvent currentUpEvent = MotionEvent.obtain(ev);
                if (isDoubleTapping) {
                    // Finally, give the up event of the double-tap
                    handled |= doubleTapListener.onDoubleTapEvent(ev);
                } else if (inLongPress) {
                    // A long press swallows the up, and removing TAP keeps a single tap from being
                    // confirmed.
                    mHandler.removeMessages(TAP);
                    inLongPress = false;
                } else if (alwaysInTapRegion) {
                    handled = gestureListener.onSingleTapUp(ev);
                    // TAP already fired while the finger was down, so the single tap is confirmed
                    // now, with the up event.
                    if (deferConfirmSingleTap && (doubleTapListener != null)) {
                        doubleTapListener.onSingleTapConfirmed(ev);
                    }
                } else {
                    // A fling must travel the minimum tap distance
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    final int pointerId = ev.getPointerId(0);
                    velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                    final float velocityY, velocityX;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                        velocityY = velocityTracker.getYVelocity(pointerId);
                        velocityX = velocityTracker.getXVelocity(pointerId);
                    } else {
                        velocityY = velocityTracker.getYVelocity();
                        velocityX = velocityTracker.getXVelocity();
                    }
                    // Example: with minimumFlingVelocity 50 and velocities (20, -120), isFling is
                    // true because 120 > 50.
                    final boolean isFling = (Math.abs(velocityY) > minimumFlingVelocity) || (Math.abs(velocityX) > minimumFlingVelocity);

                    handled = gestureListener.onFling(currentDownEvent, ev, velocityX, velocityY, isFling);
                }
                if (previousUpEvent != null) {
                    previousUpEvent.recycle();
                }
                // Hold the event we obtained above - listeners may have changed
                // the original.
                previousUpEvent = currentUpEvent;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                // TAP is not removed here, so it stays pending for the next down's double-tap
                // check.
                isDoubleTapping = false;
                deferConfirmSingleTap = false;
                mHandler.removeMessages(SHOW_PRESS);
                mHandler.removeMessages(LONG_PRESS);
                break;

            case MotionEvent.ACTION_CANCEL:
                cancel();
                break;
        }

        return handled;
    }

    private void cancel() {
        mHandler.removeMessages(SHOW_PRESS);
        mHandler.removeMessages(LONG_PRESS);
        mHandler.removeMessages(TAP);
        velocityTracker.recycle();
        velocityTracker = null;
        isDoubleTapping = false;
        stillDown = false;
        alwaysInTapRegion = false;
        alwaysInBiggerTapRegion = false;
        deferConfirmSingleTap = false;
        if (inLongPress) {
            inLongPress = false;
        }
    }

    /**
     * Like cancel but keeps stillDown and the velocity tracker, since fingers stay down when
     * another pointer joins.
     */
    private void cancelTaps() {
        mHandler.removeMessages(SHOW_PRESS);
        mHandler.removeMessages(LONG_PRESS);
        mHandler.removeMessages(TAP);
        isDoubleTapping = false;
        alwaysInTapRegion = false;
        alwaysInBiggerTapRegion = false;
        deferConfirmSingleTap = false;
        if (inLongPress) {
            inLongPress = false;
        }
    }

    /**
     * Requires the first touch to have stayed in the bigger tap region, a gap from first up to
     * second down of at least 500 ms and at most doubleTapTimeout, and downs closer than the
     * double-tap slop: slop 100 and offsets (30, 40) give 2500 < 10000, so true.
     */
    private boolean isConsideredDoubleTap(MotionEvent firstDown, MotionEvent firstUp, MotionEvent secondDown) {
        if (!alwaysInBiggerTapRegion) {
            return false;
        }

        final long deltaTime = secondDown.getEventTime() - firstUp.getEventTime();

        if ((deltaTime > doubleTapTimeout) || (deltaTime < 500))
            return false;

        int deltaX = (int) firstDown.getX() - (int) secondDown.getX();
        int deltaY = (int) firstDown.getY() - (int) secondDown.getY();
        return (deltaX * deltaX + deltaY * deltaY < doubleTapSlopSquare);
    }

    /**
     * Run by the LONG_PRESS message: it removes TAP and clears any deferred confirmation so no
     * single tap follows, and marks the long press so the up is swallowed.
     */
    private void dispatchLongPress() {
        mHandler.removeMessages(TAP);
        deferConfirmSingleTap = false;
        inLongPress = true;
        gestureListener.onLongPress(currentDownEvent);
    }

    /**
     * No-op base listener whose boolean callbacks all return false; as it implements both
     * interfaces, a subclass passed to the constructor also gets double-tap callbacks.
     */
    public static class SimpleOnGestureListener implements OnGestureListener, OnDoubleTapListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, boolean isFling) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }
    }
}
