/*
 * Ends a long-press repeat when the finger lifts or the gesture is cancelled. It removes any
 * pending increase, sets the repeat count back to 0 and notifies the listener.
 */
package com.belderix.iydtools.control;

import android.view.MotionEvent;
import android.view.View;

class LongPressTouchListener implements View.OnTouchListener {
    final LongPressIncreasedView view;

    LongPressTouchListener(LongPressIncreasedView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.handler.removeCallbacks(view.increaseRunnable);
            view.times = 0;
            if (view.listener != null) {
                view.listener.onLongPressIncreaseEnd();
            }
        }
        // Returning false lets the view keep handling the touch itself, which is how its
        // long-click detection still fires.
        return false;
    }
}
