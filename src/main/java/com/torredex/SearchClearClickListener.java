/*
 * Clear button for the code box: it empties the box, hides the clear button and puts focus back in
 * the box with the soft keyboard shown.
 */
package com.torredex;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchClearClickListener implements View.OnClickListener {
    final IydCardCouponActivity activity;

    SearchClearClickListener(IydCardCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.searchEditText.setText("");
        this.activity.searchClearButton.setVisibility(View.GONE);
        // Focus is requested first because showSoftInput acts on the focused view.
        this.activity.searchEditText.requestFocus();
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.activity.searchEditText, 0);
    }
}
