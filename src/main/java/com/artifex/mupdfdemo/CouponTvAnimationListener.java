/*
 * When the watched animation ends, clears couponTv's current animation and starts the stored one,
 * so the text runs a second animation after the first; clearing first removes the finished
 * animation before the next begins.
 */
package com.artifex.mupdfdemo;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class CouponTvAnimationListener implements AnimationListener {

	final MuPDFActivity activity;
	final Animation animation;

	CouponTvAnimationListener(MuPDFActivity activity, Animation animation) {
		this.activity = activity;
		this.animation = animation;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.couponTv.clearAnimation();
		activity.couponTv.startAnimation(this.animation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
