/*
 * Delayed step of the coupon repeat: it clears couponImg2's current animation and starts the
 * listener's stored animation on it again.
 */
package com.belderix.iydcartoonreader;

class CouponRepeatRunnable implements Runnable {

    final CouponRepeatAnimationListener listener;

    CouponRepeatRunnable(CouponRepeatAnimationListener listener) {
        this.listener = listener;
    }


    @Override
    public void run() {
        listener.activity.couponImg2.clearAnimation();
        listener.activity.couponImg2.startAnimation(listener.animation);
    }


}
