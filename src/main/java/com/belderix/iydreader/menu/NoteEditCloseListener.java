/*
 * Cancels note editing by finishing the edit activity without passing any result on, with a slide
 * transition.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.ResourceIds;

/**
 * Listener for notes editing cancellation
 */
class NoteEditCloseListener implements View.OnClickListener {
    final NoteEditActivity noteEditActivity;

    /**
     * Constructor
     * @param noteEditActivity parent activity
     */
    NoteEditCloseListener(NoteEditActivity noteEditActivity) {
        this.noteEditActivity = noteEditActivity;
    }

    @Override
    public void onClick(View view) {
        noteEditActivity.finish();
        // This is called right after finish so that the exit plays these animations instead of the
        // default ones.
        noteEditActivity.overridePendingTransition(ResourceIds.Anim.slide_left_in, ResourceIds.Anim.slide_right_out);
    }
}
