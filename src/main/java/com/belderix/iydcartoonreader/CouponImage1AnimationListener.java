/*
 * Links coupon animations in a chain: when the animation it listens to ends, it starts the stored
 * animation on couponImg1, so the two play one after the other.
 */
package com.belderix.iydcartoonreader;

import android.view.animation.Animation;

class CouponImage1AnimationListener implements Animation.AnimationListener {

    final IydCartoonReaderActivity activity;
    final Animation animation;

    CouponImage1AnimationListener(IydCartoonReaderActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        activity.couponImg1.startAnimation(animation);
    }


    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
