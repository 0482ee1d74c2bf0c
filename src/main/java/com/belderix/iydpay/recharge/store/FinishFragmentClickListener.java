/*
 * On any click, finishes the fragment's hostActivity instead of only closing the fragment.
 */
package com.belderix.iydpay.recharge.store;

import android.view.View;

class FinishFragmentClickListener implements View.OnClickListener {
    final StorePayExitFragment fragment;

    FinishFragmentClickListener(StorePayExitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hostActivity.finish();
    }
}
