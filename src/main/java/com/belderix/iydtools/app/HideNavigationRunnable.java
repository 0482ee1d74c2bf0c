/*
 * Runnable that calls hideNavigation on its activity when run.
 */
package com.belderix.iydtools.app;

class HideNavigationRunnable implements Runnable {

	final IydBaseActivity activity;

	HideNavigationRunnable(IydBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.hideNavigation();
	}
}
