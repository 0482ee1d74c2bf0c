/*
 * Moves the file browser up one level from the current directory. Without an SD card path it
 * always scans the parent. With one, a parent that matches the parent of either storage root shows
 * the root entries instead.
 */
package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class NavigateClickListener implements View.OnClickListener {

    final IydFileImportActivity activity;

    NavigateClickListener(IydFileImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String parent = activity.parentPath(activity.currentDirectory);
        if (activity.sdcardPath == null) {
            activity.scanDirectory(parent);
        } else if (activity.parentPath(activity.externalStoragePath).endsWith(parent)
                || activity.parentPath(activity.sdcardPath).endsWith(parent)) {
            activity.loadRootEntries();
        } else {
            activity.scanDirectory(parent);
        }
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
    }
}
