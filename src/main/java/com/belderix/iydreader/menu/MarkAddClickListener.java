/*
 * Asks the reader activity to add a bookmark when the bookmark list's add button is clicked.
 */
package com.belderix.iydreader.menu;

import android.view.View;

class MarkAddClickListener implements View.OnClickListener {
    final MarkListFragment fragment;

    MarkAddClickListener(MarkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.readerActivity.addBookMark();
    }
}
