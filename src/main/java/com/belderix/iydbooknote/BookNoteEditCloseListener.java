/*
 * Closes the note edit screen without setting a result and plays the slide-out animation.
 */
package com.belderix.iydbooknote;

import android.view.View;

class BookNoteEditCloseListener implements View.OnClickListener
{
    final BookNoteEditActivity editActivity;

    BookNoteEditCloseListener(BookNoteEditActivity activity)
    {
        editActivity = activity;
    }

    public void onClick(View v)
    {
        editActivity.finish();
        // This must run after finish() to replace the default exit transition.
        editActivity.overridePendingTransition(IydBookNoteResourceIds.AnimIds.slide_left_in, IydBookNoteResourceIds.AnimIds.slide_right_out);
    }
}
