package ui;

import android.view.animation.Animation;

class CouponLoopAnimListener implements Animation.AnimationListener {
    final IydReaderActivity activity;
    final Animation loopAnim;

    CouponLoopAnimListener(IydReaderActivity arg1, Animation arg2) {
        this.activity = arg1;
        this.loopAnim = arg2;
    }

    public void onAnimationStart(Animation arg1) {
    }

    /**
     * Each time the animation ends, a restart is posted 1500 ms later, so the loop pauses between
     * runs.
     */
    public void onAnimationEnd(Animation arg1) {

        this.activity.getMainHandler().postDelayed(new CouponRestartTask(this), 1500);
    }

    public void onAnimationRepeat(Animation arg1) {
    }

}
