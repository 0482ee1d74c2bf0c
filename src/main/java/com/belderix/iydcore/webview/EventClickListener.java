/*
 * Home button of the web view fragment: records the click and asks for the activity to close.
 */
package com.belderix.iydcore.webview;

import android.view.View;

import com.belderix.iydtools.event.ActivityCloseEvent;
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
        // The tracking key is the fragment's tag name joined with its home key.
        EventTracker.trackClick(fragment.tagName + fragment.homeKey, fragment.tagName);
        // Posted on the fragment's event bus; whichever subscriber receives it decides what
        // closes.
        fragment.mEvent.post(new ActivityCloseEvent());
    }
}
