/*
 * Restarts the stored animation on couponTv as soon as the watched animation ends, clearing the
 * old one first. Unlike the image repeat, there is no delay between the text animations.
 */
package com.belderix.iydcartoonreader;

import android.view.animation.Animation;

class CouponTextAnimationListener implements Animation.AnimationListener {

    final IydCartoonReaderActivity activity;
    final Animation animation;

    CouponTextAnimationListener(IydCartoonReaderActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        activity.couponTv.clearAnimation();
        activity.couponTv.startAnimation(animation);
    }


    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
