/*
 * Hides the import activity's selection layout when run; NoteImportLocalClickListener posts it
 * with a delay after showing the confirm fragment.
 */
package com.belderix.iydreader.menu;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final NoteImportLocalClickListener owner;

    HideProgressRunnable(NoteImportLocalClickListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        owner.importSelActivity.selLayout.setVisibility(View.GONE);
    }
}
