/*
 * Keyboard action handler for the search box that starts a search on the IME search action or on
 * an Enter key event.
 */
package com.belderix.iydreader.menu;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class FullSearchEditorActionListener implements TextView.OnEditorActionListener {

    final FullSearchFragment fragment;

    FullSearchEditorActionListener(FullSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView exampleView, int actionId, KeyEvent event) {
        // The event is null for plain IME actions, hence the null check; returning true marks the
        // action as handled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            fragment.startSearch();
            return true;
        }
        return false;
    }
}
