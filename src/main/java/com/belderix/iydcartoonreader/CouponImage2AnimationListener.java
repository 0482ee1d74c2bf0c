/*
 * Next link in the coupon animation chain. When the watched animation ends, it clears couponImg1's
 * animation, makes couponImg2 visible and starts the stored animation on it.
 */
package com.belderix.iydcartoonreader;

import android.view.View;
import android.view.animation.Animation;

class CouponImage2AnimationListener implements Animation.AnimationListener {

    final IydCartoonReaderActivity activity;
    final Animation animation;

    CouponImage2AnimationListener(IydCartoonReaderActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        activity.couponImg1.clearAnimation();
        // Visibility is set before the animation starts, so the animation on couponImg2 can be
        // seen.
        activity.couponImg2.setVisibility(View.VISIBLE);
        activity.couponImg2.startAnimation(animation);
    }


    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
