/*
 * Back button of the reader menu. When isBookPay is true the activity finishes. Otherwise the menu
 * is popped and a PayEvent carrying the activity's id is posted.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcore.event.g.PayEvent;
import com.belderix.iydtools.utils.EventTracker;

class CartoonMenuBackClickListener implements View.OnClickListener {

    final CartoonMenuFragment fragment;

    CartoonMenuBackClickListener(CartoonMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null activity skips both paths, but the click below is still logged.
        if (fragment.readerActivity != null) {
            if (fragment.readerActivity.isBookPay()) {
                fragment.readerActivity.finish();
            } else {
                fragment.popBackStackSafely();
                PayEvent payEvent = new PayEvent(fragment.readerActivity.getId());
                fragment.mEvent.post(payEvent);
            }
        }
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(v.getId())));
    }
}
