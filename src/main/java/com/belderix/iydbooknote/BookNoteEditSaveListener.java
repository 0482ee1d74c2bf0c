/*
 * Returns the edited note to the caller as result code 1, then closes with the slide-out
 * animation.
 */
package com.belderix.iydbooknote;

import android.content.Intent;
import android.view.View;

class BookNoteEditSaveListener implements View.OnClickListener
{
    final BookNoteEditActivity editActivity;

    BookNoteEditSaveListener(BookNoteEditActivity activity)
    {
        editActivity = activity;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent();
        // The caller matches this id against its loaded bookmarks. The id is read from
        // editActivity at click time.
        intent.putExtra("bookmarkId", editActivity.id);
        intent.putExtra("remark", editActivity.noteEditText.getText().toString());
        // Result code 1 is the case that NewBookNoteActivity.onActivityResult handles.
        editActivity.setResult(1, intent);
        editActivity.finish();
        editActivity.overridePendingTransition(IydBookNoteResourceIds.AnimIds.slide_left_in, IydBookNoteResourceIds.AnimIds.slide_right_out);
    }
}
