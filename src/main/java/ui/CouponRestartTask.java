/*
 * Delayed step of the coupon loop: clears the second coupon image's animation and starts the owner
 * listener's loopAnim on it again.
 */
package ui;

class CouponRestartTask implements Runnable {
    final CouponLoopAnimListener owner;

    CouponRestartTask(CouponLoopAnimListener coupouanim) {
        this.owner = coupouanim;
    }

    public void run() {
        owner.activity.couponImg2.clearAnimation();
        owner.activity.couponImg2.startAnimation(owner.loopAnim);
    }

}
