/*
 * Closes the note list screen with the default transition and no custom animation.
 */
package com.belderix.iydbooknote;

import android.view.View;

class BookNoteListFinishListener implements View.OnClickListener
{
    final BookNoteListActivity listActivity;

    BookNoteListFinishListener(BookNoteListActivity activity)
    {
        listActivity = activity;
    }

    public void onClick(View v)
    {
        listActivity.finish();
    }
}
