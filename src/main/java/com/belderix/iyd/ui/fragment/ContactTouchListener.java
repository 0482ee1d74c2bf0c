/*
 * Touch handler that consumes every touch reaching the fragment's root view by returning true, so
 * those touches are not passed on.
 */
package com.belderix.iyd.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class ContactTouchListener implements View.OnTouchListener {
    final SoftwareContactFragment fragment;


    ContactTouchListener(SoftwareContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
