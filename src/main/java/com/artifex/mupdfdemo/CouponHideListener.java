/*
 * Listener for the coupon hide animation: only when it ends are the coupon image layout and the
 * coupon text set GONE, so both stay visible while the animation plays.
 */
package com.artifex.mupdfdemo;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class CouponHideListener implements AnimationListener {

	final MuPDFActivity activity;

	CouponHideListener(MuPDFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.couponImgLayout.setVisibility(View.GONE);
		activity.couponTv.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
