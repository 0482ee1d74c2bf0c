package com.belderix.iydcore.webview;

import android.view.View;

import com.belderix.iydtools.eventbus.ActivityCloseEvent;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Tracks the click and posts an {@link ActivityCloseEvent}.
 */
class EventClickListener implements View.OnClickListener {

    final IydWebViewFragment fragment;

    EventClickListener(IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackClick(fragment.tagName + fragment.eventClickSuffix, fragment.tagName);
        fragment.mEvent.post(new ActivityCloseEvent());
    }
}
