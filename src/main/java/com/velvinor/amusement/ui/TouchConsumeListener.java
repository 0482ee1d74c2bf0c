/*
 * Returns true for every touch, so touches on the delete bar are consumed there and never reach
 * the views beneath it.
 */
package com.velvinor.amusement.ui;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener {
    final ItemLongClickListener parent;

    TouchConsumeListener(ItemLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
