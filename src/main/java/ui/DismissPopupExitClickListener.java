/*
 * Closes the already-purchased dialog, posts a download cancel event for the book, and then either
 * finishes the activity or asks for payment.
 */
package ui;

import android.view.View;

import com.belderix.iydcore.event.navigation2.DownloadCancelListener;
import com.belderix.iydcore.event.g.PayEvent;

class DismissPopupExitClickListener implements View.OnClickListener {
	final IydReaderActivity activity;

	DismissPopupExitClickListener(IydReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.alreadyPurchasedDialog.dismiss();
		activity.mEvent.post(new DownloadCancelListener(null, activity.bookStringId));
		// The activity finishes when the book is marked as paid or any fragment is on the back
		// stack; otherwise a pay event with the numeric book id is posted.
		if ((activity.isBookPay) || (activity.getSupportFragmentManager().getBackStackEntryCount() > 0)) {
			activity.finish();
		}else {
			activity.mEvent.post(new PayEvent(activity.mId.longValue()));
		}
	}
}
