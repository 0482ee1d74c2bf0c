/*
 * Tracks the click under the view's tag, then leaves LogoutFragment through popBackStackSafely.
 * LogoutCloseClickListener pops the same way but tracks nothing.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

  class LogoutFragmentClickListener implements View.OnClickListener {
    final LogoutFragment fragment;

    LogoutFragmentClickListener(LogoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
        fragment.popBackStackSafely();
    }
}
