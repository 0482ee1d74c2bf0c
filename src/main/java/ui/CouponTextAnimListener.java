package ui;

import android.view.animation.Animation;

class CouponTextAnimListener implements Animation.AnimationListener {
    final IydReaderActivity activity;
    final Animation blinkAnim;

    CouponTextAnimListener(IydReaderActivity arg1, Animation arg2) {
        this.activity = arg1;
        this.blinkAnim = arg2;
    }

    public void onAnimationStart(Animation arg1) {
    }

    /**
     * Starts blinkAnim when this animation ends, chaining the two animations.
     */
    public void onAnimationEnd(Animation arg1) {
        activity.couponTv.clearAnimation();
        activity.couponTv.startAnimation(this.blinkAnim);
    }

    public void onAnimationRepeat(Animation arg1) {
    }
}
