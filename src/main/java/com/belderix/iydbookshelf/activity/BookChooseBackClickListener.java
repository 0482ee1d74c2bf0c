/*
 * Handles the back button of the book chooser: an open category dialog is closed first, and only a
 * press with no dialog showing cancels and closes the activity.
 */
package com.belderix.iydbookshelf.activity;

import android.app.Activity;
import android.view.View;

class BookChooseBackClickListener implements View.OnClickListener {

    final BookChooseActivity bookChooseActivity;

    BookChooseBackClickListener(BookChooseActivity activity) {
        this.bookChooseActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (bookChooseActivity.sortDialog != null && bookChooseActivity.sortDialog.isShowing()) {
            bookChooseActivity.sortDialog.remove();
            // Returning here keeps the activity open, so this press only dismisses the dialog.
            return;
        }
        bookChooseActivity.setResult(Activity.RESULT_CANCELED);
        bookChooseActivity.finish();
    }//onClick()

}
