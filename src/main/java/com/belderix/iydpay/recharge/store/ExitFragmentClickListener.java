/*
 * Closes the given StorePayExitFragment through closeFragment on any click, whatever view was
 * clicked.
 */
package com.belderix.iydpay.recharge.store;

import android.view.View;

class ExitFragmentClickListener implements View.OnClickListener {
    final StorePayExitFragment fragment;

    ExitFragmentClickListener(StorePayExitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeFragment();
    }
}
