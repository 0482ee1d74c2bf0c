/*
 * When the loading dialog is dismissed, restores the system UI visibility that
 * LoadingDialogRunnable saved in currentActivityFlag, on API 11 and above.
 */
package com.belderix.iydtools.app;

import android.content.DialogInterface;
import android.os.Build;

class LoadingDialogDismissListener implements DialogInterface.OnDismissListener {

	final LoadingDialogRunnable outer;

	LoadingDialogDismissListener(LoadingDialogRunnable outer) {
		this.outer = outer;
	}

	@Override
	public void onDismiss(DialogInterface arg0) {
		// -123 marks that no system UI flags were saved
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
				&& outer.activity.currentActivityFlag != -123) {
			outer.activity
					.getWindow()
					.getDecorView()
					.setSystemUiVisibility(outer.activity.currentActivityFlag);
		}
	}
}
