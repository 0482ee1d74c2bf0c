/*
 * Import button of the search screen. It imports every selected result at once, marks them all as
 * imported, and refreshes the list and counters.
 */
package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydcore.event.fileimport.ImportSelectedStartEvent;
import com.belderix.iydtools.utils.EventTracker;

class SearchImportAllListener implements View.OnClickListener {

    final SearchFragment searchFragment;

    SearchImportAllListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onClick(View v) {
        // The loading dialog is shown first, and this handler does not close it.
        searchFragment.activity.showLoadingDialog(searchFragment.getString(R.string.str_importbooks_latering), false);
        // Each selected file's path goes into the fragment's selectedPaths, which also holds paths
        // added by single taps; getSelectedFiles() is read again on each pass.
        for (int i = 0; i < searchFragment.adapter.getSelectedFiles().size(); i++) {
            searchFragment.selectedPaths.add(searchFragment.adapter.getSelectedFiles().get(i).path);
        }
        // The adapter receives the whole selectedPaths before the import event is posted, and the
        // list is redrawn only afterwards.
        searchFragment.adapter.addImportedPaths(searchFragment.selectedPaths);
        // This event uses the two-argument constructor, and nothing in this handler calls
        // notifyResultActivity.
        searchFragment.mEvent.post(new ImportSelectedStartEvent(searchFragment.adapter.getSelectedFiles(), searchFragment.getActivity().getClass()));
        searchFragment.adapter.notifyDataSetChanged();
        searchFragment.updateSelectedCount();
        searchFragment.updateSelectAllText();

        searchFragment.refreshImportButton();
        EventTracker.trackActivityClick(searchFragment.getActivity(), searchFragment.getItemTag(v.getId()));
    }
}
