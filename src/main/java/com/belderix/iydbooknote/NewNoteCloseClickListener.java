/*
 * Closes the note activity on click and gives its exit a slide animation.
 */
package com.belderix.iydbooknote;

import android.view.View;

class NewNoteCloseClickListener implements View.OnClickListener {
    final NewBookNoteActivity activity;

    NewNoteCloseClickListener(NewBookNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        // This call follows finish() so that the left-in and right-out slide replaces the default
        // transition for this close.
        this.activity.overridePendingTransition(IydBookNoteResourceIds.AnimIds.slide_left_in,
                IydBookNoteResourceIds.AnimIds.slide_right_out);
    }
}
