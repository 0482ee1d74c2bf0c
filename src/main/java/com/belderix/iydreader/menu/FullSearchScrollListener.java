/*
 * Scroll listener that asks for the next page of search results when the list comes to rest on its
 * last row.
 */
package com.belderix.iydreader.menu;

import android.widget.AbsListView;

import com.belderix.iydreader.R;

class FullSearchScrollListener implements AbsListView.OnScrollListener {

    final FullSearchFragment fragment;

    FullSearchScrollListener(FullSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when scrolling stops with the last row visible, more results exist and no
        // load is running; isLoading stops repeated idle events from requesting the same page
        // twice.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition()
                        == view.getCount() - 1 && fragment.hasMoreResults() && !fragment.isLoading) {
            fragment.isLoading = true;
            fragment.footerView.setText(
                            fragment.getResources().getString(R.string.str_share_shudan_loading));
            fragment.readerActivity.setSearchText(fragment.lastKeyword, true);
        }
    }

    /**
     * Left empty; paging is decided only when scrolling stops.
     */
    @Override
    public void onScroll(AbsListView view,
                         int firstVisibleItem,
                         int visibleItemCount,
                         int totalItemCount) {
    }

}
