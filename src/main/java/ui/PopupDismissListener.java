package ui;

import android.content.DialogInterface;

class PopupDismissListener implements DialogInterface.OnDismissListener {
	final IydReaderActivity activity;

	PopupDismissListener(IydReaderActivity paramIydReaderActivity) {
		activity = paramIydReaderActivity;
	}

	@Override
	public void onDismiss(DialogInterface paramDialogInterface) {
		if (activity.readerView != null) {
			// Restoring waits 500 ms. Without a reader view nothing is restored.
			activity.readerView.postDelayed(new PopupDismissRestoreTask(this), 500L);
		}
	}
}
