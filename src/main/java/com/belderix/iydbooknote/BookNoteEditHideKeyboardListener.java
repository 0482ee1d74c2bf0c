/*
 * Hides the soft keyboard on click, using the window token of the activity's note edit field.
 */
package com.belderix.iydbooknote;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class BookNoteEditHideKeyboardListener implements View.OnClickListener
{
    final BookNoteEditActivity editActivity;

    BookNoteEditHideKeyboardListener(BookNoteEditActivity activity)
    {
        editActivity = activity;
    }

    public void onClick(View v)
    {
        InputMethodManager imm = (InputMethodManager)editActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This takes the token from noteEditText, so that field must already be set up when the
        // click arrives.
        imm.hideSoftInputFromWindow(editActivity.noteEditText.getWindowToken(), 0);
    }
}
