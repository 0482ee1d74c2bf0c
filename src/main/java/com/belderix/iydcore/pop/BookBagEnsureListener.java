/*
 * Handles the ensure button of BookBagDialog by branching on model. BAG_TIP posts a read-status
 * event for the book and leaves the dialog open. BAG_RENEW dismisses the dialog, then posts a
 * monthly pay request. BAG_COPYRIGHT finishes the activity. Any other model does nothing.
 */
package com.belderix.iydcore.pop;

import android.view.View;

import com.belderix.iydcore.event.payment.PayRequestEvent;
import com.belderix.iydcore.event.reader.ReadStatusEvent;

class BookBagEnsureListener implements View.OnClickListener {

    final BookBagDialog dialog;

    BookBagEnsureListener(final BookBagDialog instance) {
        dialog = instance;
    }

    @Override
    public void onClick(View v) {
        if ("BAG_TIP".equals(dialog.model)) {
            dialog.activity.getEventBus().post(new ReadStatusEvent(dialog.bookId));
        } else if ("BAG_RENEW".equals(dialog.model)) {
            dialog.dismiss();
            dialog.activity.getEventBus().post(new PayRequestEvent(dialog.activity.getThisClass(), "month", "b001c890da431968da7275bdff191082"));
        } else if ("BAG_COPYRIGHT".equals(dialog.model)) {
            dialog.activity.finish();
        }
    }
}
