/*
 * Long-pressing a completed-list item selects that app and sets deleteLocal to true for the later
 * delete event. It shows the delete bar without adding the touch-swallowing listener that the
 * in-progress handler sets.
 */
package com.velvinor.amusement.ui;

import android.view.View;
import android.widget.AdapterView;

class SelectModeLongClickListener implements AdapterView.OnItemLongClickListener {
    final AmusementDownloadActivity activity;

    SelectModeLongClickListener(AmusementDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.selectedApp = this.activity.completedList.get(position);
        this.activity.deleteLocal = true;
        this.activity.deleteLayout.setVisibility(View.VISIBLE);
        return true;
    }
}
