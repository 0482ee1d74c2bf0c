/*
 * Cancel button of the continue-reading tip: it clears the activity's wifiOn flag and sets
 * continueTipAllowed, then pops the fragment; the confirm button sets both flags the other way.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

class ContinueReadTipsCancelListener implements View.OnClickListener {
    final ContinueReadTipsFragment fragment;

    ContinueReadTipsCancelListener(ContinueReadTipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.wifiOn = false;
        fragment.activity.continueTipAllowed = true;
        fragment.popBackStackSafely();
    }
}
