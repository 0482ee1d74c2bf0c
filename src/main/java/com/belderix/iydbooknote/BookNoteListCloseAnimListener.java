/*
 * Closes the note list screen with the same slide exit animation as the back listener.
 */
package com.belderix.iydbooknote;

import android.view.View;

class BookNoteListCloseAnimListener implements View.OnClickListener
{
    final BookNoteListActivity listActivity;

    BookNoteListCloseAnimListener(BookNoteListActivity activity)
    {
        listActivity = activity;
    }

    public void onClick(View v)
    {
        listActivity.finish();
        listActivity.overridePendingTransition(IydBookNoteResourceIds.AnimIds.slide_left_in, IydBookNoteResourceIds.AnimIds.slide_right_out);
    }
}
