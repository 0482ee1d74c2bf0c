/*
 * Touch listener for the search screen, so touches stop at this view and are not passed to views
 * beneath it.
 */
package com.belderix.iydreader.menu;

import android.view.MotionEvent;
import android.view.View;

class FullSearchTouchBlocker implements View.OnTouchListener {

    final FullSearchFragment fragment;

    FullSearchTouchBlocker(FullSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true; // consume every touch on this view
    }

}
