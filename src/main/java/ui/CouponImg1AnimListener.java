/*
 * Chains animations: when the watched animation ends, it starts the stored img1Anim on the first
 * coupon image.
 */
package ui;

import android.view.animation.Animation;

class CouponImg1AnimListener implements Animation.AnimationListener {
    final IydReaderActivity activity;
    final Animation img1Anim;

    CouponImg1AnimListener(IydReaderActivity activity, Animation img1Anim) {
        this.activity = activity;
        this.img1Anim = img1Anim;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // The next animation is whatever the caller passed in. This listener does not check which
        // animation just ended.
        activity.couponImg1.startAnimation(this.img1Anim);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
