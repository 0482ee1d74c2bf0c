/*
 * Back button handler that closes the note reader screen.
 */
package ui;

import android.view.View;

import com.belderix.iydreader.ResourceIds;

class BookNoteBackClickListener implements View.OnClickListener {
    final BookNoteReaderActivity activity;

    BookNoteBackClickListener(BookNoteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        // This runs after finish, so the closing screen slides out to the right while the previous
        // one slides in from the left.
        this.activity.overridePendingTransition(ResourceIds.Anim.slide_left_in, ResourceIds.Anim.slide_right_out);
    }
}
