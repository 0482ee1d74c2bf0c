package com.belderix.iydreader.menu;

import android.view.View;

/**
 * Listener for navigating to search page
 */
class SearchNavigateListener implements View.OnClickListener {
    final SearchResultFragment searchFragment;

    /**
     * Constructor
     * @param searchFragment parent fragment
     */
    SearchNavigateListener(SearchResultFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onClick(View v) {
        // The menu is hidden before the full search opens.
        searchFragment.popBackStackSafely();
        searchFragment.readerActivity.openFullSearch();
    }
}
