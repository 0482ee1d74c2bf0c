/*
 * Click wrapper for the whole-book button. It runs an optional listener first, then posts the
 * binder's click event, then finishes the binder's activity.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

/**
 * Runs the given listener, posts the click event and finishes the activity.
 */
class WholeBookClickListener implements View.OnClickListener {

    final WholeBookLayoutBinder binder;
    final View.OnClickListener listener;

    WholeBookClickListener(WholeBookLayoutBinder binder, View.OnClickListener listener) {
        this.binder = binder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A null listener is allowed; the event and the finish still happen.
        if (listener != null) {
            listener.onClick(v);
        }
        binder.postClickEvent();
        if ("buy_confirm".equals(binder.source)||!"recharge_quick".equals(binder.source))
        {
        }
        // The activity finishes after the event is posted, whatever the source.
        binder.activity.finish();
    }
}
