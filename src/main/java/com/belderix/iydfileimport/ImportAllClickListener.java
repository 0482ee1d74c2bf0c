/*
 * Toggles select-all for either the folder list or the search results. Each instance serves one of
 * them, with the other field null, and after toggling it refreshes that screen's counters and
 * text, then records the click.
 */
package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * 全选按钮点击监听器。
 */
class ImportAllClickListener implements View.OnClickListener {

    final MobileFileFragment fragment;

    final SearchFragment searchFragment;

    ImportAllClickListener(MobileFileFragment f) {
        fragment = f;
        searchFragment = null;
    }

    ImportAllClickListener(SearchFragment fragment) {
        this.fragment = null;
        this.searchFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The search fragment takes precedence; its branch also refreshes the import button, which
        // the folder branch leaves untouched.
        if (searchFragment != null) {
            onSearchClick(view);
            return;
        }
        fragment.fileAdapter.toggleSelectAll();
        fragment.updateSelectionCount();
        fragment.updateSelectAllText();
        EventTracker.trackActivityClick(fragment.getActivity(),
                fragment.getItemTag(Integer.valueOf(view.getId())));
    }

    private void onSearchClick(View v) {
        searchFragment.adapter.toggleSelectAll();
        searchFragment.updateSelectedCount();
        searchFragment.updateSelectAllText();
        searchFragment.refreshImportButton();

        EventTracker.trackActivityClick(searchFragment.getActivity(), searchFragment.getItemTag(v.getId()));
    }
}
