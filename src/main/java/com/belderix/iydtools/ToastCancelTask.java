/*
 * Runnable that hides its SpeedToast by calling cancel().
 */
package com.belderix.iydtools;

class ToastCancelTask implements Runnable {
	final SpeedToast toast;
	
	ToastCancelTask(SpeedToast st) {
		toast = st;
	}

	@Override
	public void run() {
		toast.cancel();
	}

}
