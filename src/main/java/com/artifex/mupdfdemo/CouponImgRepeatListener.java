/*
 * Restarts an animation on couponImg2 after a pause: each time the watched animation ends, a
 * CouponImg2RestartTask is posted to the main handler to run 1500 ms later and start the stored
 * animation again.
 */
package com.artifex.mupdfdemo;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class CouponImgRepeatListener implements AnimationListener {

	final MuPDFActivity activity;
	final Animation animation;

	CouponImgRepeatListener(MuPDFActivity activity, Animation animation) {
		this.activity = activity;
		this.animation = animation;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.getMainHandler().postDelayed(new CouponImg2RestartTask(this), 1500);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
