/*
 * Opens the search screen from the note list. No extras are passed and no result is expected.
 */
package com.belderix.iydbooknote;

import android.content.Intent;
import android.view.View;

import com.belderix.iydcore.newsearch.NewSearchActivity;

class BookNoteListSearchListener implements View.OnClickListener
{
    final BookNoteListActivity listActivity;

    BookNoteListSearchListener(BookNoteListActivity activity)
    {
        listActivity = activity;
    }

    public void onClick(View v)
    {
        listActivity.startActivity(new Intent(listActivity, NewSearchActivity.class));
    }
}
