/*
 * Reverse of the hide sequence: the page slider becomes visible as its show animation starts, and
 * the page number only after the animation ends.
 */
package com.artifex.mupdfdemo;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class PageSliderShowListener implements AnimationListener {

	final MuPDFActivity activity;

	PageSliderShowListener(MuPDFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.mPageSlider.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.mPageNumberView.setVisibility(View.VISIBLE);
	}
}
