/*
 * Toggles the fragment's search field between truncating its text with a trailing ellipsis and
 * showing it in full, then focuses the field and opens the soft keyboard on every click.
 */
package com.belderix.iydcore.webview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class EllipsizeToggleListener implements View.OnClickListener {

    final IydWebViewFragment fragment;

    /**
     * Starts true; each click flips it and applies the matching ellipsize mode.
     */
    Boolean ellipsized;

    EllipsizeToggleListener(IydWebViewFragment fragment) {
        this.fragment = fragment;
        ellipsized = true;
    }

    @Override
    public void onClick(View v) {
        if (ellipsized) {
            ellipsized = false;
            fragment.searchEditText.setEllipsize(null);
        } else {
            ellipsized = true;
            fragment.searchEditText.setEllipsize(TextUtils.TruncateAt.END);
        }
        // Focusable in touch mode must be set first, or requestFocus fails while the device is in
        // touch mode.
        fragment.searchEditText.setFocusableInTouchMode(true);
        fragment.searchEditText.requestFocus();
        fragment.searchEditText.setFocusable(true);

        InputMethodManager imm = (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(fragment.searchEditText, 0);
    }
}
