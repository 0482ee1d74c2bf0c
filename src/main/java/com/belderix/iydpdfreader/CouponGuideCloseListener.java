/*
 * Closes the coupon guide: it dismisses the guide, then pops the back stack if the fragment still
 * has a fragment manager.
 */
package com.belderix.iydpdfreader;

import android.view.View;

class CouponGuideCloseListener implements View.OnClickListener {

    final CouponGuideFragment couponGuideFragment;

    CouponGuideCloseListener(CouponGuideFragment couponGuideFragment) {
        this.couponGuideFragment = couponGuideFragment;
    }

    @Override
    public void onClick(View view) {
        couponGuideFragment.dismissGuide();
        // getFragmentManager returns null once the fragment is detached, and the pop is skipped in
        // that case.
        if (couponGuideFragment.getFragmentManager() != null) {
            couponGuideFragment.getFragmentManager().popBackStack();
        }
    }
}
