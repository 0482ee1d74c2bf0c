/*
 * Lets the pay screen release a channel's billing connection: IydpayActivity calls onDestroy from
 * its own onDestroy when its handler implements this.
 */
package com.belderix.iydpay.paymgr;

import com.belderix.iydtools.app.IydBaseActivity;

/**
 * A channel that holds a billing service connection, released with the screen.
 */
public interface GooglePayHandler {

    void onDestroy(IydBaseActivity activity);
}
