/*
 * Dismisses the activity's loading dialog if it is showing, resets its contents and nulls the
 * field so the next show builds a new dialog; errors are printed.
 */
package com.belderix.iydtools.app;

class DismissLoadingRunnable implements Runnable {

	final IydBaseActivity activity;

	DismissLoadingRunnable(IydBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
			try {
				if (activity.mLoadingDialog != null
						&& activity.mLoadingDialog.isShowing()) {
					activity.mLoadingDialog.dismiss();
					activity.mLoadingDialog.updateAll("", 0, "", "");
					activity.mLoadingDialog = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

}
