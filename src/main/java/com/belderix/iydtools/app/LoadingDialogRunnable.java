/*
 * Shows the activity's loading dialog, which is created once and kept in activity.mLoadingDialog,
 * then fills in its text, close button and close callback. DismissLoadingRunnable nulls the same
 * field, so the next run builds a new dialog.
 */
package com.belderix.iydtools.app;

import android.os.Build;
import android.view.View;

import com.belderix.iydtools.utils.IydLog;

class LoadingDialogRunnable implements Runnable {

	final String message;
	final String arg1;
	final String arg2;
	final boolean cancelable;
	final boolean showProgress;
	final boolean showCloseButton;
	final int type;
	final DialogClickEvent callback;
	final IydBaseActivity activity;

	LoadingDialogRunnable(IydBaseActivity activity, boolean cancelable,
			boolean showCloseButton, boolean showProgress, String message,
			int type, String arg1, String arg2, DialogClickEvent callback) {
		this.activity = activity;
		this.cancelable = cancelable;
		this.showCloseButton = showCloseButton;
		this.showProgress = showProgress;
		this.message = message;
		this.type = type;
		this.arg1 = arg1;
		this.arg2 = arg2;
		this.callback = callback;
	}

	@Override
	public void run() {

		// Does nothing unless the activity has resumed or the dialog is not cancelable.
		if (activity.hasResume || !cancelable) {
			try {
				// The dismiss listener is attached only when the dialog is created.
				if (activity.mLoadingDialog == null) {
					activity.mLoadingDialog = new IydLoadingDialog(
							activity);
					activity.mLoadingDialog
							.setOnDismissListener(new LoadingDialogDismissListener(
									LoadingDialogRunnable.this));
				}
				// showCloseButton drives both setSticky and the close button's visibility, while
				// showProgress drives setDismissOnTouchOutside.
				activity.mLoadingDialog.setSticky(showCloseButton);
				activity.mLoadingDialog
						.setDismissOnTouchOutside(showProgress);
				if (!activity.mLoadingDialog.isShowing()
						&& !activity.isFinishing()) {
					// Saves the current system UI flags before showing, so
					// LoadingDialogDismissListener can restore them on dismiss.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						activity.currentActivityFlag = activity
								.getWindow().getDecorView()
								.getSystemUiVisibility();
						IydLog.i("GKF", "currentActivityFlag:"
								+ activity.currentActivityFlag);
					}
					activity.mLoadingDialog.show();
				}
				IydLog.e("CmWap", "showLoadingDialog msg=" + message
						+ " isShowCloseButton=" + showCloseButton);
				// The contents are updated whether the dialog was just shown or was already
				// showing.
				activity.mLoadingDialog.updateAll(message, type, arg1,
						arg2);
				if (showCloseButton) {
					activity.mLoadingDialog
							.setCloseButtonVisibility(View.VISIBLE);
				} else {
					activity.mLoadingDialog
							.setCloseButtonVisibility(View.GONE);
				}

				activity.mLoadingDialog.setCloseListener(callback);
			} catch (Throwable e) {
				// Any Throwable is printed and swallowed.
				e.printStackTrace();
			}
		}

	}
}
