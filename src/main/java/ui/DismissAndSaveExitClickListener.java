/*
 * Dialog button with the same flow as the plain exit button, but it posts the book check event
 * with the true flag and removes any stored order for the book's string id before finishing the
 * activity.
 */
package ui;

import android.view.View;

import com.belderix.iydcore.event.g.BookCheckEvent;
import com.belderix.iydcore.order.OrderStore;
import com.belderix.iydtools.utils.EventTracker;

class DismissAndSaveExitClickListener implements View.OnClickListener {
	DismissAndSaveExitClickListener(IydReaderActivity activity) {
		this.activity = activity;
	}

	final IydReaderActivity activity;

	@Override
	public void onClick(View v) {
		EventTracker.trackClick(this.activity.getItemTag(Integer.valueOf(v.getId())), this.activity.putBookShelfDialog.getClass().getSimpleName());
		this.activity.putBookShelfDialog.dismiss();
		this.activity.mEvent.post(new BookCheckEvent(this.activity.mId, true));
		// A new OrderStore is created on each click and used only for this one removal.
		OrderStore orderStore = new OrderStore();
		orderStore.removeOrder(this.activity.bookStringId);
		this.activity.finish();
	}
}
