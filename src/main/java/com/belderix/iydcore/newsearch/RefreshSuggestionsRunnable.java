/*
 * Runnable that asks the activity's search input to refresh its suggestion adapter, so that the
 * dropdown re-reads the adapter's current results.
 */
package com.belderix.iydcore.newsearch;

class RefreshSuggestionsRunnable implements Runnable {
        final NewSearchActivity activity;

        RefreshSuggestionsRunnable(NewSearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.searchInput.refreshAdapter();
        }
    }
