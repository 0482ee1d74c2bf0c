/*
 * Hands the coupon animation from the first image to the second: when the watched animation ends,
 * couponImg1's animation is cleared, couponImg2 is made visible and the stored animation is
 * started on it.
 */
package com.artifex.mupdfdemo;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class CouponImg2AnimationListener implements AnimationListener {

	final MuPDFActivity activity;
	final Animation animation;

	CouponImg2AnimationListener(MuPDFActivity activity, Animation animation) {
		this.activity = activity;
		this.animation = animation;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.couponImg1.clearAnimation();
		// Visibility is set before the animation starts so the second image is seen from the
		// animation's first frame.
		activity.couponImg2.setVisibility(View.VISIBLE);
		activity.couponImg2.startAnimation(this.animation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
