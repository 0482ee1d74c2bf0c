/*
 * Dialog dismiss listener that restores the reader screen half a second after a popup closes.
 */
package ui;

import android.content.DialogInterface;

class PopupDismissListener implements DialogInterface.OnDismissListener {
	final IydReaderActivity activity;

	PopupDismissListener(IydReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// If there is no reader view, nothing is scheduled.
		if (activity.readerView != null) {
			activity.readerView.postDelayed(new PopupDismissRestoreTask(this), 500L);
		}
	}
}
