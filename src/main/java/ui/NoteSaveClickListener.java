package ui;

import android.content.Intent;
import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.utils.EventTracker;

class NoteSaveClickListener implements View.OnClickListener {
    final BookNoteReaderActivity activity;

    NoteSaveClickListener(BookNoteReaderActivity arg1) {
        this.activity = arg1;
    }

    /**
     * Sets result code 1 with the note id and the edited remark and then finishes.
     * overridePendingTransition has to follow finish() to change the exit animation.
     */
    public void onClick(View arg3) {
        Intent v0 = new Intent();
        v0.putExtra("noteId", activity.id);
        v0.putExtra("remark", activity.noteEditText.getText().toString());
        activity.setResult(1, v0);
        EventTracker.trackNoOpEvent(this.activity, "reader", "take.note", activity.bookName, null, activity.bookId, activity.chapterId);
        activity.finish();
        activity.overridePendingTransition(ResourceIds.Anim.slide_left_in, ResourceIds.Anim.slide_right_out);
    }
}
