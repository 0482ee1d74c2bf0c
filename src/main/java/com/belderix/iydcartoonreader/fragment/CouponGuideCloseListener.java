/*
 * Close button of the coupon guide: finishGuide runs first, then the back stack is popped only
 * while getFragmentManager returns a manager.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

class CouponGuideCloseListener implements android.view.View.OnClickListener {
    final CouponGuideFragment fragment;

    CouponGuideCloseListener(CouponGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finishGuide();
        if (fragment.getFragmentManager() != null) {
            fragment.getFragmentManager().popBackStack();
        }
    }
}
