/*
 * Touch listener that returns true for every event, so it consumes all touches on the view it is
 * set on.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.MotionEvent;
import android.view.View;

class TouchBlockListener implements View.OnTouchListener
{

    final BatchDownloadManageFragment fragment;

    TouchBlockListener(BatchDownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        return true;
    }
}
