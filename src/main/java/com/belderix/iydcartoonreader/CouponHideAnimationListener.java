/*
 * Hides the coupon image layout and the coupon text only when the hide animation ends, so both
 * stay on screen while it plays. Start and repeat events are ignored.
 */
package com.belderix.iydcartoonreader;

import android.view.View;
import android.view.animation.Animation;

class CouponHideAnimationListener implements Animation.AnimationListener {

    final IydCartoonReaderActivity activity;

    CouponHideAnimationListener(IydCartoonReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // GONE also removes both views from the layout, so they take up no space afterwards.
        activity.couponImgLayout.setVisibility(View.GONE);
        activity.couponTv.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
        // nothing
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        // nothing
    }

}
