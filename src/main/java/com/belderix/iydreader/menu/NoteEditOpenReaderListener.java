/*
 * Confirms a note edit. It starts IydReaderActivity with a bundle holding the bookmark id, the
 * edited remark text and an isNote flag set to true, then finishes the edit activity with the same
 * slide transition used on cancel.
 */
package com.belderix.iydreader.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belderix.iydreader.ResourceIds;

import ui.IydReaderActivity;

/**
 * Listener for confirm of notes editing
 */
class NoteEditOpenReaderListener implements View.OnClickListener {
    final NoteEditActivity noteEditActivity;

    /**
     * Constructor
     * @param noteEditActivity parent activity
     */
    NoteEditOpenReaderListener(NoteEditActivity noteEditActivity) {
        this.noteEditActivity = noteEditActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(noteEditActivity, IydReaderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("bookmarkId", noteEditActivity.id);
        // The remark is read from the edit text at click time, so it carries whatever text the
        // field holds then.
        bundle.putString("remark", noteEditActivity.noteEditText.getText().toString());
        bundle.putBoolean("isNote", true);

        intent.putExtras(bundle);
        noteEditActivity.startActivity(intent);

        noteEditActivity.finish();
        noteEditActivity.overridePendingTransition(ResourceIds.Anim.slide_left_in, ResourceIds.Anim.slide_right_out);
    }
}
