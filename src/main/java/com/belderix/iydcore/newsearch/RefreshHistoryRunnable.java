package com.belderix.iydcore.newsearch;

class RefreshHistoryRunnable implements Runnable {
        final NewSearchActivity activity;

        RefreshHistoryRunnable(NewSearchActivity activity1) {
            this.activity = activity1;
        }

        @Override
        public void run() {
            // Refreshes the search input's adapter, the same as RefreshSuggestionsRunnable.
            activity.searchInput.refreshAdapter();
        }
    }
