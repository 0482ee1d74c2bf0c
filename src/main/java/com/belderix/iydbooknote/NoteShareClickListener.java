/*
 * Records the click for tracking, then posts an event that opens the note import screen for the
 * activity's bookId with the status bar shown.
 */
package com.belderix.iydbooknote;

import android.view.View;

import com.belderix.iydcore.event.g.OpenImportNoteEvent;
import com.belderix.iydtools.utils.EventTracker;

class NoteShareClickListener implements View.OnClickListener {

    final NewBookNoteActivity activity;

    NoteShareClickListener(NewBookNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The click is tracked under the tag that the activity maps to this view's id.
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(Integer.valueOf(view.getId())));

        OpenImportNoteEvent event = new OpenImportNoteEvent(this.activity.getThisClass());
        event.setId(this.activity.bookId);
        event.setShowStatusBar(true);

        this.activity.mEvent.post(event);
    }
}
