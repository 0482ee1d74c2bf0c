/*
 * Starts the free-text error report. It closes this menu and hides the bottom menu, gathers error
 * info, captures the screen and prepares log files, then shows the popup for typing a message.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.ScreenshotHelper;

class SendErrorClearListener2 implements View.OnClickListener {

    final SendErrorFragment fragment;

    SendErrorClearListener2(SendErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackStackSafely();
        fragment.bottomMenu.setVisibility(View.GONE);
        fragment.collectErrorInfo();
        new ScreenshotHelper(fragment.getActivity()).captureScreen();
        fragment.prepareLogFiles();
        fragment.showOtherErrorPopup();
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }

}
