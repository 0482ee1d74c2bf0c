/*
 * Keeps the second coupon image animating in a loop. Each time the watched animation ends, a
 * CouponRestartTask is posted to the main handler to start loopAnim again.
 */
package ui;

import android.view.animation.Animation;

class CouponLoopAnimListener implements Animation.AnimationListener {
    final IydReaderActivity activity;
    final Animation loopAnim;

    CouponLoopAnimListener(IydReaderActivity activity, Animation loopAnim) {
        this.activity = activity;
        this.loopAnim = loopAnim;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {

        // The delay is 1500 ms. The task gets this listener as its owner so it can reach the
        // activity and loopAnim.
        this.activity.getMainHandler().postDelayed(new CouponRestartTask(this), 1500);
    }

    public void onAnimationRepeat(Animation animation) {
    }

}
