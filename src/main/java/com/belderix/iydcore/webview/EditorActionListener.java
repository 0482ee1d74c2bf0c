/*
 * Runs the owning fragment's search when the keyboard's search action fires.
 */
package com.belderix.iydcore.webview;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {

    final IydWebViewFragment fragment;

    EditorActionListener(IydWebViewFragment fragment) {this.fragment = fragment;}

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.performSearch();
            return true;
        }
        // Other action ids are not consumed, so the system applies its default handling.
        return false;
    }
}
