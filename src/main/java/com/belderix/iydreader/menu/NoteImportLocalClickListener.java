/*
 * Starts the local import path. After logging and recording the click, it shows
 * NoteImportLocalConfirmFragment with the activity's note id under the key "id" and the reader
 * menu animations. It then schedules HideProgressRunnable to hide the selection layout.
 */
package com.belderix.iydreader.menu;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Listener for clicking on options to import from local
 */
class NoteImportLocalClickListener implements View.OnClickListener {
    final NoteImpotSelActivity importSelActivity;

    /**
     * Constructor
     * @param importSelActivity parent activity
     */
    NoteImportLocalClickListener(NoteImpotSelActivity importSelActivity) {
        this.importSelActivity = importSelActivity;
    }

    @Override
    public void onClick(View view) {
        Log.e("NoteImport", "NoteImpotSelActivity mNoteImportLocalBtn 11111");
        EventTracker.trackActivityClick(importSelActivity, importSelActivity.getItemTag(view.getId()));
        Bundle bundle = new Bundle();
        bundle.putLong("id", importSelActivity.noteId);
        importSelActivity.showIydFragment(NoteImportLocalConfirmFragment.class, NoteImportLocalConfirmFragment.class.getName(),
                true, bundle, ResourceIds.Anim.reader_menu_in, ResourceIds.Anim.reader_menu_out);

        // The selection layout is hidden 200 ms later through the activity's handler rather than
        // at once, so it is still visible while the fragment is being shown.
        importSelActivity.mHandler.postDelayed(new HideProgressRunnable(this), 200L);
    }
}
