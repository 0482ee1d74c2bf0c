/*
 * Deletes every note the adapter shows in one event when the note held by the delete popup is of
 * type 2. It then refreshes the list and closes the popup.
 */
package com.belderix.iydbooknote;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.reader.DelBookmarkEvent;

import java.util.List;

class NoteBatchDeleteClickListener implements View.OnClickListener {
    final NewBookNoteActivity activity;

    NoteBatchDeleteClickListener(NewBookNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bookmark2 note = this.activity.delPop.getBook();
        if(note != null) {
            List<Bookmark2> notes = null;
            // Only type 2 takes the adapter's whole list. For any other type, notes stays null and
            // the method returns early, so the popup is not dismissed.
            if(note.getType().intValue() == 2) {
                notes = this.activity.adapter.getBookMarks();
            }

            if(notes == null) {
                return;
            }

            int size = notes.size();
            int index = 0;
            Long[] ids = new Long[size];
            while(index < size) {
                Bookmark2 item = notes.get(index);
                // A null entry still fills its slot with id 0, so the array keeps one id per list
                // position. For example, three items with the middle one null give [id1, 0, id3].
                if(item == null) {
                    ids[index] = Long.valueOf(0);
                } else {
                    ids[index] = item.getId();
                }

                ++index;
            }

            // The delete event carries the popup note's type and the activity class as its origin.
            this.activity.mEvent.post(new DelBookmarkEvent(NewBookNoteActivity.class, note.getType()
                    .intValue(), ids));
            this.activity.adapter.notifyDataSetChanged();
        }

        this.activity.delPop.dismiss();
    }
}
