/*
 * Wraps a view so that holding it down drives a repeating action. A long click schedules
 * increaseRunnable on a handler. Lifting or cancelling the touch removes that runnable, resets
 * times and tells the listener the run has ended. Both listeners are installed on the view at
 * construction.
 */
package com.belderix.iydtools.control;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class LongPressIncreasedView<T extends View> {

    public T view;

    /**
     * Milliseconds between the long click and the first posting of increaseRunnable.
     */
    long longPressDelay = 280;

    int initialInterval = 80;

    long minInterval = 20;

    Handler handler;

    Runnable increaseRunnable = new LongPressIncreaseRunnable(this);

    /**
     * Repeat count; the touch listener resets it to 0 when the press ends.
     */
    int times = 0;

    boolean repeatEnabled = true;

    OnLongPressIncreaseListener listener;

    public LongPressIncreasedView(T view) {
        this.view = view;
        // Bound to the constructing thread's looper, so the object must be built on a thread that
        // has one, such as the main thread.
        handler = new Handler(Looper.myLooper());
        init();
    }

    private void init() {
        LongPressClickListener longClickListener = new LongPressClickListener(
                this);
        LongPressTouchListener touchListener = new LongPressTouchListener(this);
        view.setOnLongClickListener(longClickListener);
        // Replaces any long-click or touch listener already set on the view.
        view.setOnTouchListener(touchListener);
    }

    public void setOnLongPressIncreaseListener(
            OnLongPressIncreaseListener listener) {
        this.listener = listener;
    }

    public interface OnLongPressIncreaseListener {

        public void onLongPressIncreaseStart();

        public void onLongPressIncreaseEnd();

    }

}
