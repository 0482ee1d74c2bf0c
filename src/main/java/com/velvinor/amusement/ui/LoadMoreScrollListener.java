/*
 * Requests the next page when the fragment's list comes to rest on its last row and no load is
 * already running.
 */
package com.velvinor.amusement.ui;

import android.widget.AbsListView;

import com.belderix.iydtools.utils.IydLog;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final AmusementFragment fragment;

    LoadMoreScrollListener(AmusementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == absListView.getCount() - 1 && !fragment.loading) {
            // More is asked for only when the row count minus two is a multiple of ten: 22 rows
            // gives 20 and loads, while 17 gives 15 and only logs.
            if ((absListView.getCount() - 2) % 10 != 0) {
                IydLog.d("AmuseFragment laodmore 1" + absListView.getCount());
            } else {
                IydLog.d("AmuseFragment laodmore 2" + absListView.getCount() + "/" + fragment.loading + "/" + fragment.page);
                // loading is set first, so later idle events at the bottom are ignored while it
                // stays true.
                fragment.loading = true;
                fragment.showFooterLoading();
            }

        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
