/*
 * When the watched coupon-text animation ends, clears the text view's animation and starts the
 * stored blinkAnim on it.
 */
package ui;

import android.view.animation.Animation;

class CouponTextAnimListener implements Animation.AnimationListener {
    final IydReaderActivity activity;
    final Animation blinkAnim;

    CouponTextAnimListener(IydReaderActivity activity, Animation blinkAnim) {
        this.activity = activity;
        this.blinkAnim = blinkAnim;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        activity.couponTv.clearAnimation();
        // blinkAnim comes from the caller. If this listener is attached to blinkAnim itself, the
        // text keeps blinking in a loop.
        activity.couponTv.startAnimation(this.blinkAnim);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
