/*
 * Closes the note import selection screen by finishing its activity on click, with no click
 * tracking and no transition override.
 */
package com.belderix.iydreader.menu;

import android.view.View;

/**
 * Listener for close
 */
class NoteImpotSelCloseListener implements View.OnClickListener {
    final NoteImpotSelActivity importSelActivity;

    /**
     * Constructor
     * @param importSelActivity parent activity
     */
    NoteImpotSelCloseListener(NoteImpotSelActivity importSelActivity) {
        this.importSelActivity = importSelActivity;
    }

    @Override
    public void onClick(View view) {
        importSelActivity.finish();
    }
}
