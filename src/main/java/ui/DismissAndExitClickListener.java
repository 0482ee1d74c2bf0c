/*
 * Dialog button that logs the click under the view's tag and the dialog's class name, closes the
 * bookshelf dialog, posts a book check event with the false flag for the book id, and finishes the
 * activity.
 */
package ui;

import android.view.View;

import com.belderix.iydcore.event.g.BookCheckEvent;
import com.belderix.iydtools.utils.EventTracker;

class DismissAndExitClickListener implements View.OnClickListener {
	DismissAndExitClickListener(IydReaderActivity activity) {
		this.activity = activity;
	}

	final IydReaderActivity activity;

	@Override
	public void onClick(View v) {
		EventTracker.trackClick(this.activity.getItemTag(Integer.valueOf(v.getId())), this.activity.putBookShelfDialog.getClass().getSimpleName());
		activity.putBookShelfDialog.dismiss();
		activity.mEvent.post(new BookCheckEvent(activity.mId, false));
		activity.finish();
	}
}
