package ui;

import android.view.View;
import android.view.animation.Animation;

class CouponHideListener implements Animation.AnimationListener {
    final IydReaderActivity activity;

    CouponHideListener(IydReaderActivity arg1) {
        this.activity = arg1;
    }

    public void onAnimationStart(Animation arg1) {
    }

    /**
     * Hides both coupon views once the hide animation ends, so they stay visible while it plays.
     */
    public void onAnimationEnd(Animation arg1) {
        activity.couponImgLayout.setVisibility(View.GONE);
        activity.couponTv.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation arg1) {
    }
}
