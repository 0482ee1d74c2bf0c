/*
 * On tap, logs the click and copies the adapter's current selection into selectedBooks. It then
 * builds a bookIds array that matches it and posts an ActivityPathsEvent carrying the activity and
 * those ids.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.view.View;

import com.belderix.iydcore.event.e.ActivityPathsEvent;
import com.belderix.iydtools.utils.EventTracker;

class AddBooklistClickListener implements View.OnClickListener {

    final AddShelfBookActivity addShelfBookActivity;

    AddBooklistClickListener(AddShelfBookActivity addShelfBookActivity) {
        this.addShelfBookActivity = addShelfBookActivity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(addShelfBookActivity, addShelfBookActivity.getItemTag("add_booklist", v.getId()));
        // Clearing first makes the copy replace the previous selection instead of extending it.
        addShelfBookActivity.selectedBooks.clear();
        addShelfBookActivity.selectedBooks.addAll(addShelfBookActivity.adapter.getSelectedBooks());
        // The array is sized to the copy, so bookIds[i] is always the id of selectedBooks.get(i);
        // with nothing selected, the event carries an empty array.
        addShelfBookActivity.bookIds = new String[addShelfBookActivity.selectedBooks.size()];
        for (int i = 0; i < addShelfBookActivity.selectedBooks.size(); i++) {
            addShelfBookActivity.bookIds[i] = addShelfBookActivity.selectedBooks.get(i).getBookId();
        }
        ActivityPathsEvent activityPathsEvent = new ActivityPathsEvent(addShelfBookActivity, addShelfBookActivity.bookIds);
        addShelfBookActivity.mEvent.post(activityPathsEvent);
    }
}
