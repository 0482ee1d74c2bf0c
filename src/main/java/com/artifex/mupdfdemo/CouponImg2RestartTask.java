/*
 * Restarts the owner listener's stored animation on couponImg2, clearing the current one first so
 * it replays from the start.
 */
package com.artifex.mupdfdemo;

class CouponImg2RestartTask implements Runnable {

	final CouponImgRepeatListener owner;

	CouponImg2RestartTask(CouponImgRepeatListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.couponImg2.clearAnimation();
		owner.activity.couponImg2.startAnimation(owner.animation);
	}
}
