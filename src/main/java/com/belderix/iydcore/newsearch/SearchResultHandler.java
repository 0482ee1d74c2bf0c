/*
 * Receives history changes and, for a non-null list, posts a ResultPostRunnable with that list to
 * the activity's UI thread, where the history views are updated.
 */
package com.belderix.iydcore.newsearch;

import java.util.List;
import java.util.Map;

class SearchResultHandler implements HistoryListener {
        final NewSearchActivity activity;


        SearchResultHandler(NewSearchActivity activity) {
            this.activity = activity;
        }


        @Override
        public void onHistoryChanged(final List<Map<String, String>> list) {
            if (list != null && list != null) {
                activity.runOnUiThread(new ResultPostRunnable(this, list));
            }
        }
    }
