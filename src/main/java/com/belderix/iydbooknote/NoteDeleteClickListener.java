/*
 * Deletes the single note held by the delete popup by posting a one-id delete event tagged with
 * the note's type. It then refreshes the list and closes the popup.
 */
package com.belderix.iydbooknote;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.reader.DelBookmarkEvent;

class NoteDeleteClickListener implements View.OnClickListener {

    final NewBookNoteActivity activity;

    NoteDeleteClickListener(NewBookNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bookmark2 note = this.activity.delPop.getBook();
        if(note != null) {
            this.activity.mEvent.post(new DelBookmarkEvent(NewBookNoteActivity.class, note.getType()
                    .intValue(), new Long[] {note.getId()}));
            this.activity.adapter.notifyDataSetChanged();
        }

        // Dismissal also runs when the popup holds no note, so every click closes it.
        this.activity.delPop.dismiss();
    }
}
