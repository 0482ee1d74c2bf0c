/*
 * Makes the top menu visible as its show animation starts, so the animation plays on a visible
 * view; the repeat and end callbacks do nothing.
 */
package com.artifex.mupdfdemo;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class MenuTopShowListener implements AnimationListener {

	final MuPDFActivity activity;

	MenuTopShowListener(MuPDFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.menuTop.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}
}
