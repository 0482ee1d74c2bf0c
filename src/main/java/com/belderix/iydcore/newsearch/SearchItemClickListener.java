/*
 * Opens the history entry at the tapped position.
 */
package com.belderix.iydcore.newsearch;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
        final NewSearchActivity activity;

        SearchItemClickListener(NewSearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Each history row is a map from key to URL, and every entry in it is opened with
            // openSearchUrl, so a row with two entries opens two URLs.
            for (String key : activity.historyAdapter.history.get(position).keySet()) {
                String webUrl = activity.historyAdapter.history.get(position).get(key);
                SearchManager.openSearchUrl(activity, webUrl, key);
            }

        }
    }
