/*
 * Clear button of the search screen. It resets the screen to empty: blanks the query, empties the
 * shared fileList, hides the close button and the count and scan texts, and disables both import
 * buttons.
 */
package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class SearchClearClickListener implements View.OnClickListener {

    final SearchFragment searchFragment;

    SearchClearClickListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onClick(View v) {
        searchFragment.searchEditText.setText("");
        searchFragment.fileList.clear();
        searchFragment.searchCloseButton.setVisibility(View.GONE);
        // The emptied fileList is handed back to the adapter, and notifyDataSetChanged makes the
        // list redraw empty.
        searchFragment.adapter.setFiles(searchFragment.fileList);
        searchFragment.adapter.notifyDataSetChanged();
        searchFragment.importSelectButton.setEnabled(false);
        searchFragment.numText.setVisibility(View.GONE);
        searchFragment.scanText.setVisibility(View.GONE);
        searchFragment.importAllButton.setEnabled(false);
        EventTracker.trackActivityClick(searchFragment.getActivity(), searchFragment.getItemTag(v.getId()));
    }

}
