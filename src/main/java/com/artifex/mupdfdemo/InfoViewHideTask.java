/*
 * Runnable that makes the info view INVISIBLE, so it disappears but keeps its layout space.
 */
package com.artifex.mupdfdemo;

import android.view.View;

class InfoViewHideTask implements Runnable {

	final MuPDFActivity activity;

	InfoViewHideTask(MuPDFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.mInfoView.setVisibility(View.INVISIBLE);
	}
}
