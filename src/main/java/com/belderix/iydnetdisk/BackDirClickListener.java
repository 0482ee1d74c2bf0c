/*
 * Handles the back-directory button by loading the parent of the activity's current path into the
 * file list, then records the click under the back button's tag.
 */
package com.belderix.iydnetdisk;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class BackDirClickListener implements View.OnClickListener {
    final IydNetDiskFileListActivity activity;

    BackDirClickListener(IydNetDiskFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        String baseDir = activity.getParentPath(activity.currentPath);
        activity.loadDirectory(baseDir);
        EventTracker.trackActivityClick(activity,
                activity.getItemTag(ResourceIds.ViewIds.image_button_back_dir));
    }
}
