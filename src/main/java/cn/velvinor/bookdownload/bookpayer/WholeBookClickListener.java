/*
 * Click handler for the whole-book button. It runs the caller's listener when one is given, posts
 * a ClickEvent on the activity's EventBus, calls a binder hook chosen by source, then finishes the
 * binder's activity.
 */
package cn.velvinor.bookdownload.bookpayer;

import android.view.View;

import com.belderix.iydcore.event.download.BookTarget;
import com.belderix.iydcore.event.order.ClickEvent;

import org.json.JSONObject;

class WholeBookClickListener implements View.OnClickListener {
    
    final WholeBookButtonBinder binder;
    final View.OnClickListener listener;
    
    WholeBookClickListener(WholeBookButtonBinder binder, View.OnClickListener listener) {
        this.binder = binder;
        this.listener = listener;
    }
    
    public void onClick(View v) {
        if (listener != null) {
			listener.onClick(v);
		}

		reportPurchase();

		// buy_confirm calls setButtonEnabled(true) and recharge_quick calls showRecharge. Any
		// other source, null included, calls neither, but the activity is still finished.
		if ("buy_confirm".equals(binder.source)) {

			binder.setButtonEnabled(true);

		} else if ("recharge_quick".equals(binder.source)) {

			binder.showRecharge();

		}

		binder.activity.finish();
    }

	private void reportPurchase() {
		String bookId = binder.bookId;
		String paySource = binder.activity.getClass().getName();
		String payClass = BookTarget.class.getName();
		String ref = null;
		JSONObject json = new JSONObject();
		try {
			// ref is always the string form of this one-field JSON object. If the put fails, the
			// exception is ignored and ref is the empty object's string.
			json.put("ref", "VenusActivity pushIntent");
		} catch (Exception e) {
		}
		ref = json.toString();
		ClickEvent paid = new ClickEvent(bookId, paySource, payClass, ref);
		binder.activity.getEventBus().post(paid);
	}
}
