/*
 * Steps forward to the next search hit. It asks the reader activity to find the text page in the
 * forward direction. When that call reports no later hit, it shows a centred short toast and
 * disables the next button.
 */
package com.belderix.iydreader.menu;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.belderix.iydreader.ResourceIds;

/**
 * Listener for next page
 */
class SearchLastItemListener implements View.OnClickListener {
    final SearchResultFragment searchFragment;

    /**
     * Constructor
     * @param searchFragment parent fragment
     */
    SearchLastItemListener(SearchResultFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onClick(View v) {
        // A true result moves to the hit and leaves both the toast and the button state untouched.
        if (!searchFragment.readerActivity.findTextPage(true)) {
            Toast toast = Toast.makeText(searchFragment.readerActivity.getApp(),
                    searchFragment.getString(ResourceIds.String.fullsearch_result_last_item),
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            searchFragment.nextButton.setEnabled(false);
        }
    }
}
