/*
 * Holds only the application reference, set once at construction, with no other state or behavior.
 */
package com.belderix.iydpay.paymgr.core;

import com.belderix.iydtools.app.IydBaseApplication;

/**
 * Request helper of the pay core: keeps the application whose settings store holds the cached
 * payment list.
 */
class PaymentCache {

    final IydBaseApplication app;

    PaymentCache(IydBaseApplication app) {
        this.app = app;
    }
}
