/*
 * Touch handler that returns true for every event, so each touch counts as consumed and the view's
 * own onTouchEvent is not called.
 */
package com.belderix.iydreader.menu;

import android.view.MotionEvent;
import android.view.View;

class AutoMenuTouchListener implements View.OnTouchListener {

    final AutoReaderMenuFragment fragment;

    AutoMenuTouchListener(AutoReaderMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
