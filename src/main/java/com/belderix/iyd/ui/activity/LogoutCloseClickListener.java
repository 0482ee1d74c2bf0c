/*
 * Close handler for LogoutFragment. It leaves through popBackStackSafely and records no click
 * event.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

  class LogoutCloseClickListener implements View.OnClickListener {
    final LogoutFragment fragment;

    LogoutCloseClickListener(LogoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackStackSafely();
    }
}
