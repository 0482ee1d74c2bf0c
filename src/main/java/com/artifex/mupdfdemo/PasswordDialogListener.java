/*
 * Handles a press on the password dialog: if the core accepts the typed password, the reader UI is
 * built from the saved state; otherwise the password is asked for again with the same state.
 */
package com.artifex.mupdfdemo;

import android.content.DialogInterface;
import android.os.Bundle;

class PasswordDialogListener implements DialogInterface.OnClickListener {

	final MuPDFActivity activity;
	final Bundle savedState;

	PasswordDialogListener(MuPDFActivity activity, Bundle savedState) {
		this.activity = activity;
		this.savedState = savedState;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.core.authenticatePassword(activity.mPasswordView.getText().toString()))
			activity.createUI(savedState);
		else
			activity.requestPassword(savedState);
	}
}
