/*
 * Pull-to-refresh listener for the file list: each pull calls the activity's refreshFileList and
 * ignores which view triggered it.
 */
package com.belderix.iydnetdisk;

import android.widget.ListView;

import com.belderix.iydtools.control.pull.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final IydNetDiskFileListActivity activity;

    RefreshListener(IydNetDiskFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.refreshFileList();
    }
}
