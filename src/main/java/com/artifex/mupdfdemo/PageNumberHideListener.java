/*
 * Hides the page controls in two steps: the page number disappears as the hide animation starts,
 * and the page slider only once it ends, so the slider stays visible while it animates out.
 */
package com.artifex.mupdfdemo;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class PageNumberHideListener implements AnimationListener {

	final MuPDFActivity activity;

	PageNumberHideListener(MuPDFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.mPageNumberView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.mPageSlider.setVisibility(View.INVISIBLE);
	}
}
