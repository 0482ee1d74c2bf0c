/*
 * Handles the cancelling of a dialog by reading the note text from the activity's edit field, but
 * only while selectedIndex points at a bookmark.
 */
package com.belderix.iydbooknote;

import android.content.DialogInterface;

class NewNoteCancelListener implements DialogInterface.OnCancelListener {

    final NewBookNoteActivity activity;

    NewNoteCancelListener(NewBookNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Index 0 is excluded along with out-of-range values, so a selection of 0, or of
        // bookMarks.size() or more, skips the read.
        if(this.activity.selectedIndex > 0 && this.activity.selectedIndex < this.activity.bookMarks.size()) {
            this.activity.noteEditText.getText().toString();
        }
    }
}
