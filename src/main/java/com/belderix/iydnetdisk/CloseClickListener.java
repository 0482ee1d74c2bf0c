/*
 * Handles the close button of the file list. When the current disk's download map holds more than
 * one entry, it asks in a bottom popup; otherwise it finishes at once. The click is tracked in
 * both cases.
 */
package com.belderix.iydnetdisk;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CloseClickListener implements View.OnClickListener {
    final IydNetDiskFileListActivity activity;

    CloseClickListener(IydNetDiskFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // The test is "more than one", so a map with exactly one entry closes without asking.
        if (activity.downloaderService.getDownloadMap(activity.diskIndex).size() > 1) {
            CloseConfirmPopup popup = new CloseConfirmPopup(this, activity);
            popup.showAtBottom(activity.closeImage, 0);
        } else {
            activity.finish();
        }
        EventTracker.trackActivityClick(activity,
                activity.getItemTag(ResourceIds.ViewIds.disk_close_layout));
    }
}
