package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * 全选按钮点击监听器。
 */
class ImportAllClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    ImportAllClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The direction follows isAllSelected. The counters and button are refreshed afterwards so
        // they read the new selection.
        fragment.adapter.toggleSelectAll();
        fragment.updateSelectedCount();
        fragment.updateSelectAllText();
        fragment.refreshImportButton();

        EventTracker.trackActivityClick(fragment.V(), fragment.getItemTag(v.getId()));
    }
}
