/*
 * Confirm handler for LogoutFragment. It tracks the click, then posts a new LogoutEvent on the
 * fragment's bus. The sign-out itself is left to the event's subscribers, and this handler does
 * not close the fragment.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.event.user.LogoutEvent;
import com.belderix.iydtools.utils.EventTracker;

  class LogoutConfirmClickListener implements View.OnClickListener {
    final LogoutFragment fragment;

    LogoutConfirmClickListener(LogoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackFragmentClick(fragment,
                fragment.getItemTag(v.getId()));
        LogoutEvent logoutEvent = new LogoutEvent();
        fragment.mEvent.post(logoutEvent);
    }
}
