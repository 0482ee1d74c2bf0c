/*
 * Chains coupon animations: when the watched animation ends, it starts the stored animation on
 * couponImg1.
 */
package com.artifex.mupdfdemo;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class CouponImg1AnimationListener implements AnimationListener {

	final MuPDFActivity activity;
	final Animation animation;

	CouponImg1AnimationListener(MuPDFActivity activity, Animation animation) {
		this.activity = activity;
		this.animation = animation;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The callback parameter shares the field's name, so this.animation is needed to pick the
		// stored animation rather than the one that just ended.
		activity.couponImg1.startAnimation(this.animation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
