/*
 * Returns true for every touch event, so the view it is set on consumes all touches and none of
 * them are handled further.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.MotionEvent;
import android.view.View;

class CartoonMenuTouchListener implements View.OnTouchListener {

    final CartoonMenuFragment fragment;

    CartoonMenuTouchListener(CartoonMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
