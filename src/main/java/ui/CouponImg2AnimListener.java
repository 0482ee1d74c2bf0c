package ui;

import android.view.View;
import android.view.animation.Animation;

class CouponImg2AnimListener implements Animation.AnimationListener {
    final IydReaderActivity activity;
    final Animation img2Anim;

    CouponImg2AnimListener(IydReaderActivity arg1, Animation arg2) {
        this.activity = arg1;
        this.img2Anim = arg2;
    }

    public void onAnimationStart(Animation arg1) {
    }

    /**
     * Starts img2Anim on couponImg2 when the animation on couponImg1 ends, making couponImg2
     * visible first.
     */
    public void onAnimationEnd(Animation arg1) {
        activity.couponImg1.clearAnimation();
        activity.couponImg2.setVisibility(View.VISIBLE);
        activity.couponImg2.startAnimation(this.img2Anim);
    }

    public void onAnimationRepeat(Animation arg1) {
    }
}
