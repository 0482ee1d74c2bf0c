/*
 * Swallows every touch on the view it is attached to, so touches on the name area never fall
 * through to views underneath.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final SortPopupFragment shelf;

    ConsumeTouchListener(SortPopupFragment shelf) {
        this.shelf = shelf;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true; // consume the touch event
    }
}
