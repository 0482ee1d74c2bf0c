/*
 * Result row click handler: closes the search screen, then asks the reader activity to open the
 * chosen result.
 */
package com.belderix.iydreader.menu;

import android.view.View;
import android.widget.AdapterView;

class FullSearchItemClick implements AdapterView.OnItemClickListener {
    final FullSearchFragment fragment;

    FullSearchItemClick(FullSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        fragment.popBackStackSafely();
        // The row id (arg3), not the position, picks the result; it is narrowed to int.
        fragment.readerActivity.openSearchResult((int) arg3);
    }

}
