/*
 * On a tapped outline row, stores the list's scroll position, logs the click and finishes with the
 * entry's page number as the result code.
 */
package com.artifex.mupdfdemo;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Returns the page of the tapped outline entry as the result code and closes the list, keeping
 * the list position for the next opening.
 */
class OutlineItemClickListener implements AdapterView.OnItemClickListener {
    final OutlineActivity activity;

    OutlineItemClickListener(OutlineActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first visible row, not the tapped one, is kept, so the list can reopen scrolled as
        // it was.
        OutlineActivityData.get().position = this.activity.outLineListView.getFirstVisiblePosition();
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(position));
        this.activity.setResult(this.activity.mItems[position].page);
        this.activity.finish();
    }
}
