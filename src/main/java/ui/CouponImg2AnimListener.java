/*
 * Hands the coupon animation from the first image to the second. When the watched animation ends,
 * it clears the first image's animation, shows the second image and starts its stored animation.
 */
package ui;

import android.view.View;
import android.view.animation.Animation;

class CouponImg2AnimListener implements Animation.AnimationListener {
    final IydReaderActivity activity;
    final Animation img2Anim;

    CouponImg2AnimListener(IydReaderActivity activity, Animation img2Anim) {
        this.activity = activity;
        this.img2Anim = img2Anim;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        activity.couponImg1.clearAnimation();
        // The second image is made visible before its animation starts, so the animation runs on a
        // shown view.
        activity.couponImg2.setVisibility(View.VISIBLE);
        activity.couponImg2.startAnimation(this.img2Anim);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
