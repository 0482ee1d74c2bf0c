/*
 * Handles the import button. It resets the button to zero selected and starts the import. It then
 * locks the toolbar or clears the selection according to adapter and activity state, and records
 * the click.
 */
package com.belderix.iydnetdisk;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ImportClickListener implements View.OnClickListener {
    final IydNetDiskFileListActivity activity;

    ImportClickListener(IydNetDiskFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.updateImportButton(0);
        activity.startImport();
        // If all selected, disable select all and sort buttons
        if (activity.fileAdapter.isAllSelected()) {
            activity.disableButton(activity.selectAllButton);
            activity.disableButton(activity.orderButton);
        }
        // Selection is cleared only once the activity reports the download finished; until then
        // the selected rows stay marked.
        if (activity.downloadFinished) {
            activity.fileAdapter.clearSelection();
        }
        EventTracker.trackActivityClick(activity,
                activity.getItemTag(ResourceIds.ViewIds.disk_import_select));
    }
}
