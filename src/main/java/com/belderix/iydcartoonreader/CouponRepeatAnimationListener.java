/*
 * Repeats a coupon animation with a pause. Each time the watched animation ends, it posts a
 * CouponRepeatRunnable to the main handler. After 1500 ms that Runnable restarts the stored
 * animation on couponImg2, using this listener's activity and animation.
 */
package com.belderix.iydcartoonreader;

import android.view.animation.Animation;

class CouponRepeatAnimationListener implements Animation.AnimationListener {

    final IydCartoonReaderActivity activity;
    final Animation animation;

    CouponRepeatAnimationListener(IydCartoonReaderActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        activity.getMainHandler().postDelayed(new CouponRepeatRunnable(this), 1500L);
    }


    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
