/*
 * Task that marks the pull-to-refresh on the activity's file list view as complete.
 */
package com.belderix.iydnetdisk;

class NoNetworkRunnable implements Runnable {
    final IydNetDiskFileListActivity activity;

    NoNetworkRunnable(IydNetDiskFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.fileListView.onRefreshComplete();
    }
}
