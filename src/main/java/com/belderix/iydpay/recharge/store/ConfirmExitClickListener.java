/*
 * On any click, closes the given StorePayExitFragment through closeFragment, whatever view was
 * clicked.
 */
package com.belderix.iydpay.recharge.store;

import android.view.View;

class ConfirmExitClickListener implements View.OnClickListener {
    final StorePayExitFragment fragment;

    ConfirmExitClickListener(StorePayExitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeFragment();
    }
}
