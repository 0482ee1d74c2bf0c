/*
 * Steps back to the previous search hit. It asks the reader activity to find the text page in the
 * backward direction. When that call reports no earlier hit, it shows a centred short toast and
 * disables the previous button.
 */
package com.belderix.iydreader.menu;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.belderix.iydreader.ResourceIds;

/**
 * Listener for previous page
 */
class SearchFirstItemListener implements View.OnClickListener {
    final SearchResultFragment searchFragment;

    /**
     * Constructor
     * @param searchFragment parent fragment
     */
    SearchFirstItemListener(SearchResultFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onClick(View v) {
        // A true result moves to the hit and leaves both the toast and the button state untouched.
        if (!searchFragment.readerActivity.findTextPage(false)) {
            Toast toast = Toast.makeText(searchFragment.readerActivity.getApp(),
                    searchFragment.getString(ResourceIds.String.fullsearch_result_first_item),
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            searchFragment.preButton.setEnabled(false);
        }
    }
}
