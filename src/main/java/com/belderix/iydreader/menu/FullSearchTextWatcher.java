/*
 * Toggles the fragment's clear button from the length of the search box after each change. The two
 * callbacks that come before the change are left empty.
 */
package com.belderix.iydreader.menu;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button while the search box holds text and hides it when the box is empty.
 */
class FullSearchTextWatcher implements TextWatcher {

    final FullSearchFragment fragment;

    FullSearchTextWatcher(FullSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, including text set from code. GONE rather than INVISIBLE means
        // the hidden button takes up no layout space.
        fragment.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
