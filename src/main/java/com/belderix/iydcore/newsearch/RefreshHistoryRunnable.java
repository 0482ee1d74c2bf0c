/*
 * Runnable that has the activity's search input notify its adapter of changed data. refreshAdapter
 * does nothing when no adapter exists.
 */
package com.belderix.iydcore.newsearch;

class RefreshHistoryRunnable implements Runnable {
        final NewSearchActivity activity;

        RefreshHistoryRunnable(NewSearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.searchInput.refreshAdapter();
        }
    }
