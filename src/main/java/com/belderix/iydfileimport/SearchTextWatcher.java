/*
 * Watches the search field. A non-empty query only shows the close button. An emptied query resets
 * the results, texts and buttons as the clear button does, then also refreshes the import button
 * and select-all label. Only onTextChanged has a body.
 */
package com.belderix.iydfileimport;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final SearchFragment searchFragment;

    SearchTextWatcher(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole text after the change, so this tests the full query and not just the
        // edited span.
        if (s.length() > 0) {
            searchFragment.searchCloseButton.setVisibility(View.VISIBLE);
        } else {
            // fileList is cleared in place and set on the adapter again before
            // notifyDataSetChanged.
            searchFragment.fileList.clear();
            searchFragment.searchCloseButton.setVisibility(View.GONE);
            searchFragment.adapter.setFiles(searchFragment.fileList);
            searchFragment.scanText.setVisibility(View.GONE);
            searchFragment.importSelectButton.setEnabled(false);
            searchFragment.numText.setVisibility(View.GONE);
            searchFragment.importAllButton.setEnabled(false);
            searchFragment.adapter.notifyDataSetChanged();
            searchFragment.refreshImportButton();
            searchFragment.updateSelectAllText();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


}
