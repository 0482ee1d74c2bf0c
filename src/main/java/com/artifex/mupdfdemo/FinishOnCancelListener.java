/*
 * Closes the activity when the dialog is cancelled, such as by the back key or a touch outside it.
 */
package com.artifex.mupdfdemo;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {

	final MuPDFActivity activity;

	FinishOnCancelListener(MuPDFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
