/*
 * Closes the activity when any dialog button is clicked; which button is ignored.
 */
package com.artifex.mupdfdemo;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {

	final MuPDFActivity activity;

	FinishOnClickListener(MuPDFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
