/*
 * Opens the single-book note screen for the tapped note group. It passes the group's book id, its
 * list position, the book name, the cover URL, the source and the string id as extras, which
 * NewBookNoteActivity.onCreate reads back under the same keys. The screen is started for a result
 * with request code 0. When that book has no notes left, it replies with RESULT_OK and the same
 * "position" extra.
 */
package com.belderix.iydbooknote;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class BookNoteListItemClickListener implements AdapterView.OnItemClickListener
{
    final BookNoteListActivity listActivity;

    BookNoteListItemClickListener(BookNoteListActivity activity)
    {
        listActivity = activity;
    }

    public void onItemClick(AdapterView adapterView, View view, int position, long id)
    {
        List list = listActivity.adapter.getNotes();
        // A null note list means nothing has loaded yet, so the tap is ignored.
        if(list != null)
        {
            // The adapter position is used directly as the list index, so the rows and the list
            // entries must stay aligned one to one.
            long bookId = ((com.belderix.iydbooknote.BookNoteListActivity.NoteGroup)list.get(position)).bookId;
            Intent intent = new Intent(listActivity, NewBookNoteActivity.class);
            intent.putExtra("bookId", bookId);
            intent.putExtra("position", position);
            // The book name comes from the group's first note, so the group must not be empty. The
            // other book fields come from the group's book.
            intent.putExtra("bookName", ((com.belderix.iydbooknote.BookNoteListActivity.NoteGroup)list.get(position)).notes.get(0).getBook().getBookName());
            intent.putExtra("bookCoverUrl", ((com.belderix.iydbooknote.BookNoteListActivity.NoteGroup)list.get(position)).book.getCoverUri());
            intent.putExtra("bookAndFrom", ((com.belderix.iydbooknote.BookNoteListActivity.NoteGroup)list.get(position)).book.getAddedFrom());
            intent.putExtra("bookidString", ((com.belderix.iydbooknote.BookNoteListActivity.NoteGroup)list.get(position)).book.getBookId());
            listActivity.startActivityForResult(intent,0);
            String.valueOf(listActivity.adapter.getNoteGroup(position).notes.size());
            String.valueOf(listActivity.adapter.getNoteGroup(position).bookId);
        }
    }
}
