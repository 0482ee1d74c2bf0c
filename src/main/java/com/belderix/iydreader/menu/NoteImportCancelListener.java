/*
 * Cancels the local import confirmation: it records the click against the
 * NoteImportLocalConfirmFragment class, then finishes the activity held by the fragment rather
 * than only popping the fragment.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Listener for cancellation
 */
class NoteImportCancelListener implements View.OnClickListener {
    final NoteImportLocalConfirmFragment importConfirmFragment;

    /**
     * Constructor
     * @param importConfirmFragment parent fragment
     */
    NoteImportCancelListener(NoteImportLocalConfirmFragment importConfirmFragment) {
        this.importConfirmFragment = importConfirmFragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackFragmentClassClick(NoteImportLocalConfirmFragment.class, importConfirmFragment.getItemTag(view.getId()));
        importConfirmFragment.activity.finish();
    }
}
