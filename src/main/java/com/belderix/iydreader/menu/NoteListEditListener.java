/*
 * Opens NoteEditActivity for the note held by the list's popup, passing the note's id, content and
 * remark as extras, then dismisses the popup.
 */
package com.belderix.iydreader.menu;

import android.content.Intent;
import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;

/**
 * Listener for note editing
 */
class NoteListEditListener implements View.OnClickListener {
    final NoteListFragment listFragment;

    /**
     * Constructor
     * @param listFragment parent fragment
     */
    NoteListEditListener(NoteListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onClick(View v) {
        // The popup must already hold a bookmark, because the result of getBook is dereferenced
        // here without a null check.
        Bookmark2 bookmark = listFragment.delPop.getBook();
        Intent intent = new Intent(listFragment.readerActivity, NoteEditActivity.class);
        intent.putExtra("bookmarkId", bookmark.getId());
        intent.putExtra("content", bookmark.getContent());
        intent.putExtra("remark", bookmark.getRemark());

        listFragment.startActivity(intent);
        listFragment.delPop.dismiss();
    }
}
