/*
 * Click handler that only dismisses the already-purchased dialog and leaves the activity open.
 */
package ui;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
	DismissPopupClickListener(IydReaderActivity activity) {
		this.activity = activity;
	}

	final IydReaderActivity activity;

	@Override
	public void onClick(View v) {
		activity.alreadyPurchasedDialog.dismiss();
	}
}
