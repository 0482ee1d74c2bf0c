package com.belderix.iydreader.menu;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that hides the menu
 */
class SearchResultTouchListener implements View.OnTouchListener {
    final SearchResultFragment searchFragment;

    /**
     * Constructor
     * @param searchFragment parent fragment
     */
    SearchResultTouchListener(SearchResultFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        searchFragment.popBackStackSafely();
        return true;
    }
}
