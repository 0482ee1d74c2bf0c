/*
 * Save button of the note editor. It returns the note id and the edited remark to the caller with
 * result code 1, records a take.note event with book and chapter details, then closes the screen
 * with a slide transition.
 */
package ui;

import android.content.Intent;
import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.utils.EventTracker;

class NoteSaveClickListener implements View.OnClickListener {
    final BookNoteReaderActivity activity;

    NoteSaveClickListener(BookNoteReaderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("noteId", activity.id);
        resultIntent.putExtra("remark", activity.noteEditText.getText().toString());
        // The result code is the literal 1, which is not RESULT_OK (-1).
        activity.setResult(1, resultIntent);
        EventTracker.trackNoOpEvent(this.activity, "reader", "take.note", activity.bookName, null, activity.bookId, activity.chapterId);
        activity.finish();
        // overridePendingTransition is called right after finish so that the closing uses these
        // slide animations.
        activity.overridePendingTransition(ResourceIds.Anim.slide_left_in, ResourceIds.Anim.slide_right_out);
    }
}
