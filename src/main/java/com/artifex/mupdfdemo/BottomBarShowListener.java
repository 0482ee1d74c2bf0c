/*
 * Animation listener that makes the bottom bar and the cut-line layout visible as soon as a show
 * animation starts, so both are on screen while it plays; the repeat and end callbacks do nothing.
 */
package com.artifex.mupdfdemo;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class BottomBarShowListener implements AnimationListener {

	final MuPDFActivity activity;

	BottomBarShowListener(MuPDFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.mBottomLayout.setVisibility(View.VISIBLE);
		activity.cutLineLinearLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}
}
