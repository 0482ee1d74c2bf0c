package com.belderix.iydcartoonreader.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for the continue-reading tips overlay.
 */
class ContinueReadTipsTouchListener implements View.OnTouchListener {
    final ContinueReadTipsFragment fragment;

    ContinueReadTipsTouchListener(ContinueReadTipsFragment fragment) {
        this.fragment = fragment;
    }

    // Consumes every touch so it does not reach the views below
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
