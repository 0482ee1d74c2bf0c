/*
 * Event carrying a numeric id and isBookPay. The one-argument form keeps isBookPay true with tag
 * 0; the two-argument form takes the caller's value with tag 1.
 */
package com.belderix.iydcore.event.g;

import com.belderix.iydtools.app.DialogClickEvent;

public class PayEvent extends DialogClickEvent {

    public long id;
    public boolean isBookPay = true;

    public PayEvent(long id) {
        this.id = id;
        tag = 0;
    }

    public PayEvent(long id, boolean isBookPay) {
        this.id = id;
        this.isBookPay = isBookPay;
        tag = 1;
    }

}
