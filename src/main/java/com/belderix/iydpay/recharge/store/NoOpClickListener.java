/*
 * Handles clicks by doing nothing, so a view given this listener responds to taps without any
 * effect.
 */
package com.belderix.iydpay.recharge.store;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final StorePayExitFragment fragment;

    NoOpClickListener(StorePayExitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        /* do nothing */
    }
}
