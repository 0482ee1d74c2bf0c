/*
 * Clear button handler: empties the search box and drops the activity's stored search text, so the
 * next search starts from nothing.
 */
package com.belderix.iydreader.menu;

import android.view.View;

class FullSearchClearClick implements View.OnClickListener {

    final FullSearchFragment fragment;

    FullSearchClearClick(FullSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchInput.getText().clear();
        fragment.readerActivity.searchText = null;
    }
}
