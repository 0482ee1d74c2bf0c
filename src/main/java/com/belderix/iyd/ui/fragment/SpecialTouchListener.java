/*
 * Touch handler that consumes every touch reaching SoftwareSpecialFragment's root view by
 * returning true, so those touches are not passed on.
 */
package com.belderix.iyd.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class SpecialTouchListener implements View.OnTouchListener {
    final SoftwareSpecialFragment fragment;


    SpecialTouchListener(SoftwareSpecialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
