/*
 * Posts a recharge payment-entry event on the activity's event bus, with this activity class as
 * its source and a bundle whose GetVouchersData flag is set to true.
 */
package com.belderix.iyd.ui.activity;

import android.os.Bundle;

import com.belderix.iydcore.event.payment.PayEntryEvent;

class GetVouchersDataTask implements Runnable {

    final VenusActivity activity;

    GetVouchersDataTask(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PayEntryEvent payEntryEvent = new PayEntryEvent("enUcRecharge", VenusActivity.class, false);
        payEntryEvent.bundle = new Bundle();
        payEntryEvent.bundle.putBoolean("GetVouchersData", true);
        activity.mEvent.post(payEntryEvent);
    }
}
