/*
 * A DialogClickEvent carrying no data, with tag set to 0.
 */
package com.belderix.iydcore.order;

import com.belderix.iydtools.app.DialogClickEvent;

public class DefaultEvent extends DialogClickEvent {

    public DefaultEvent(){
        tag = 0;
    }

}
