/*
 * Handles a back-or-exit tap. If the book is paid, the reader activity closes; otherwise the menu
 * is popped and a PayEvent carrying the numeric book id is posted.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.event.g.PayEvent;
import com.belderix.iydtools.utils.EventTracker;

class BackOrExitClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    BackOrExitClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.readerActivity != null) {
            if (this.fragment.readerActivity.isBookPaid()) {
                this.fragment.readerActivity.finish();
            } else {
                this.fragment.popBackStackSafely();
                this.fragment.mEvent.post(new PayEvent(this.fragment.readerActivity.getId().longValue()));
            }
        }
        // Tracking runs even when readerActivity is null, and the tag comes from the clicked
        // view's id.
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(v.getId())));
    }
}
