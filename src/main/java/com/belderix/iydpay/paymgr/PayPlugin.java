/*
 * Hook for channels that learn of a payment's end from a broadcast the pay screen receives and
 * passes on with its intent.
 */
package com.belderix.iydpay.paymgr;

import android.content.Intent;

import com.belderix.iydtools.app.IydBaseActivity;

/**
 * A channel whose SDK reports the end of a payment by a broadcast to the pay screen.
 */
public interface PayPlugin {

    void handlePayEnd(IydBaseActivity activity, Intent intent);
}
