/*
 * Animation listener that sets both the coupon image layout and the coupon text to GONE once the
 * hide animation finishes.
 */
package ui;

import android.view.View;
import android.view.animation.Animation;

class CouponHideListener implements Animation.AnimationListener {
    final IydReaderActivity activity;

    CouponHideListener(IydReaderActivity activity) {
        this.activity = activity;
    }

    public void onAnimationStart(Animation animation) {
    }

    /**
     * Hiding waits for the end so the animation can play in full on views that are still visible.
     */
    public void onAnimationEnd(Animation animation) {
        activity.couponImgLayout.setVisibility(View.GONE);
        activity.couponTv.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
