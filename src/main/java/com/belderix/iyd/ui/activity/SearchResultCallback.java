/*
 * Keeps the activity's suggestion list current: the list is created lazily and overwritten only by
 * a result that has entries.
 */
package com.belderix.iyd.ui.activity;

import com.belderix.iydcore.newsearch.SearchData;

import java.util.ArrayList;
import java.util.List;

class SearchResultCallback implements com.belderix.iydcore.newsearch.SearchResultCallback {

    final VenusActivity activity;

    SearchResultCallback(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<SearchData> list) {
        if (activity.searchDataList == null) {
            activity.searchDataList = new ArrayList<SearchData>();
        }
        // An empty result keeps the previous entries.
        if (list != null && list.size() != 0) {
            // The same list object is refilled, so holders of the reference see the new entries;
            // for example, five old entries and one new result leave one.
            activity.searchDataList.clear();
            activity.searchDataList.addAll(list);
        }
    }
}
