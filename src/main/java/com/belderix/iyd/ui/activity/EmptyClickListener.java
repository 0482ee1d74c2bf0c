/*
 * Click listener with an empty onClick body, so any view it is set on does nothing when tapped.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

  class EmptyClickListener implements View.OnClickListener {
    final LogoutFragment fragment;

    EmptyClickListener(LogoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //do nothing
    }
}
