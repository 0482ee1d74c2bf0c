/*
 * Opens the editor activity for the popup's note. It passes the note's id, content and remark as
 * extras and waits for a result under request code 1.
 */
package com.belderix.iydbooknote;

import android.content.Intent;
import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;

class NoteEditClickListener implements View.OnClickListener {

    final NewBookNoteActivity activity;

    NoteEditClickListener(NewBookNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bookmark2 note = this.activity.delPop.getBook();
        Intent intent = new Intent(this.activity, BookNoteEditActivity.class);
        intent.putExtra("bookmarkId", note.getId());
        intent.putExtra("content", note.getContent());
        intent.putExtra("remark", note.getRemark());
        this.activity.startActivityForResult(intent, 1);
        // The popup is closed only after the note has been read from it and the editor launched,
        // because delPop is the source of the note.
        this.activity.delPop.dismiss();
    }
}
