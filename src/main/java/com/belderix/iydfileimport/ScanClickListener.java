/*
 * Starts importing everything found: it shows the loading dialog, posts an ImportAllStartEvent on
 * the activity's event bus, then records the tap.
 */
package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydcore.event.fileimport.ImportAllStartEvent;
import com.belderix.iydtools.utils.EventTracker;

class ScanClickListener implements View.OnClickListener {

    final IydFileImportActivity activity;

    ScanClickListener(IydFileImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoadingDialog(activity.getString(R.string.str_importbooks_latering), false);
        activity.mEvent.post(new ImportAllStartEvent());
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
    }
}
