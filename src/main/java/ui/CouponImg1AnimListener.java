package ui;

import android.view.animation.Animation;

class CouponImg1AnimListener implements Animation.AnimationListener {
    final IydReaderActivity activity;
    final Animation img1Anim;

    CouponImg1AnimListener(IydReaderActivity arg1, Animation arg2) {
        this.activity = arg1;
        this.img1Anim = arg2;
    }

    public void onAnimationStart(Animation arg1) {
    }

    /**
     * Restarts img1Anim on couponImg1 when the animation ends.
     */
    public void onAnimationEnd(Animation arg1) {
        activity.couponImg1.startAnimation(this.img1Anim);
    }

    public void onAnimationRepeat(Animation arg1) {
    }
}
