/*
 * Toggles between selecting and clearing every file, using the select-all button's own label as
 * the state. The label decides the branch and is swapped on each click, and the import button is
 * enabled or disabled to match.
 */
package com.belderix.iydnetdisk;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class SelectAllClickListener implements View.OnClickListener {
    final IydNetDiskFileListActivity activity;

    SelectAllClickListener(IydNetDiskFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        String selectAll = activity.getResources().getString(
                ResourceIds.StringIds.str_net_disk_select_all);
        // The comparison is against the resource string, so the label must exactly equal the
        // select-all text for this branch to run.
        if (activity.selectAllButton.getText().toString().equals(selectAll)) {
            activity.selectAllButton.setText(activity.getResources().getString(
                    ResourceIds.StringIds.str_disk_cancel_all));
            activity.fileAdapter.selectAll();
            activity.enableButton(activity.importButton);
        } else {
            activity.selectAllButton.setText(activity.getResources().getString(
                    ResourceIds.StringIds.str_net_disk_select_all));
            activity.fileAdapter.cancelAll();
            activity.disableButton(activity.importButton);
        }

        EventTracker.trackActivityClick(activity,
                activity.getItemTag(ResourceIds.ViewIds.disk_select_all));
    }
}
