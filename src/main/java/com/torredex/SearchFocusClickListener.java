/*
 * Shows the code box's cursor on click, since IydCardCouponActivity hides it at startup; nothing
 * here hides it again.
 */
package com.torredex;

import android.view.View;

class SearchFocusClickListener implements View.OnClickListener {
    final IydCardCouponActivity activity;

    SearchFocusClickListener(IydCardCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.searchEditText.setCursorVisible(true);
    }
}
