/*
 * Search button handler that runs the same startSearch path as the keyboard search action.
 */
package com.belderix.iydreader.menu;

import android.view.View;

class FullSearchSubmitClick implements View.OnClickListener {

    final FullSearchFragment fragment;

    FullSearchSubmitClick(FullSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startSearch();
    }
}
