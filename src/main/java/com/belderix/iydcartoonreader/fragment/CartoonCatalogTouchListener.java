/*
 * Touch handler for the catalog fragment. Returning true from onTouch tells Android the event is
 * handled, so the view's own touch handling is skipped and the gesture stops there.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch event.
 */
class CartoonCatalogTouchListener implements View.OnTouchListener {

    final CartoonCatalogFragment fragment;

    CartoonCatalogTouchListener(final CartoonCatalogFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
