/*
 * Starts importing the ticked files. It shows the loading dialog, then posts an
 * ImportSelectedStartEvent on the activity's event bus carrying the adapter's live selection list
 * and the activity's class, and finally records the tap.
 */
package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydcore.event.fileimport.ImportSelectedStartEvent;
import com.belderix.iydtools.utils.EventTracker;

class ImportClickListener2 implements View.OnClickListener {

    final IydFileImportActivity activity;

    ImportClickListener2(IydFileImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoadingDialog(activity.getString(R.string.str_importbooks_latering), false);
        activity.mEvent.post(new ImportSelectedStartEvent(activity.importAdapter.getSelectedFiles(),
                activity.getClass()));
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
    }
}
