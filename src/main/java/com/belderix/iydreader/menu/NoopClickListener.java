package com.belderix.iydreader.menu;

import android.view.View;

/**
 * Listener that ignores clicks
 */
class NoopClickListener implements View.OnClickListener {
    final NoteImpotSelActivity importSelActivity;

    /**
     * Constructor
     * @param importSelActivity parent activity
     */
    NoopClickListener(NoteImpotSelActivity importSelActivity) {
        this.importSelActivity = importSelActivity;
    }

    /**
     * This does nothing on purpose; it consumes clicks so they do not reach views underneath.
     */
    @Override
    public void onClick(View v) {

    }
}
