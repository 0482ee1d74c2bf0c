/*
 * Confirm button of the continue-reading tip: it sets the activity's wifiOn flag, clears
 * continueTipAllowed and pops the fragment, the reverse of the cancel button's flags.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

class ContinueReadTipsConfirmListener implements View.OnClickListener {
    final ContinueReadTipsFragment fragment;

    ContinueReadTipsConfirmListener(ContinueReadTipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.wifiOn = true;
        fragment.activity.continueTipAllowed = false;
        fragment.popBackStackSafely();
    }
}
