/*
 * Task that marks the file list view's pull-to-refresh as complete; its body is the same as
 * NoNetworkRunnable's.
 */
package com.belderix.iydnetdisk;

class RefreshDelayedRunnable implements Runnable {
    final IydNetDiskFileListActivity activity;
    
    RefreshDelayedRunnable(IydNetDiskFileListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.fileListView.onRefreshComplete();
    }
}
