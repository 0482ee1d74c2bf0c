/*
 * Closes the menu and records a hit for the reader's item map, but only when the activity and its
 * item map both exist; no click event is tracked.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class MoreDetailItemMapClickListener implements View.OnClickListener {
    final MoreDetailFragment fragment;

    MoreDetailItemMapClickListener(MoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.readerActivity != null && this.fragment.readerActivity.getItemMap() != null) {
            this.fragment.popBackStackSafely();
            EventTracker.trackActivityHit(this.fragment.readerActivity, this.fragment.readerActivity.getItemMap());
        }
    }
}
