/*
 * Same behaviour as the card screen's watcher, but bound to IydWarmCardCouponActivity: only
 * afterTextChanged acts, setting searchClearButton VISIBLE for any text and GONE for none.
 */
package com.torredex;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the coupon code box while it holds text, and hides it when empty.
 */
class WarmSearchTextWatcher implements TextWatcher {
    final IydWarmCardCouponActivity activity;

    WarmSearchTextWatcher(IydWarmCardCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, deleting the last character gives length 0 and hides the button.
        activity.searchClearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
