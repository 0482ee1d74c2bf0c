/*
 * Switches between ticking all importable files and clearing the selection, then updates the
 * import button and select-all label to match before recording the tap.
 */
package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class SelectAllClickListener2 implements View.OnClickListener {

    final IydFileImportActivity activity;

    SelectAllClickListener2(IydFileImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.importAdapter.toggleSelectAll();
        activity.updateImportButton();
        activity.updateSelectAllText();

        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
    }
}
