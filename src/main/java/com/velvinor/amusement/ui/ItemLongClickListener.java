/*
 * Long-pressing an item in the in-progress list selects that app with deleteLocal cleared. It then
 * shows the delete bar and makes that bar swallow touches.
 */
package com.velvinor.amusement.ui;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final AmusementDownloadActivity activity;

    ItemLongClickListener(AmusementDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.selectedApp = this.activity.doingList.get(position);
        this.activity.deleteLocal = false;
        this.activity.deleteLayout.setVisibility(View.VISIBLE);
        this.activity.deleteLayout.setOnTouchListener(new TouchConsumeListener(this));
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
