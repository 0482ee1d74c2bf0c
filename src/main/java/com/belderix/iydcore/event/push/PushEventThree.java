/*
 * Payload-free event whose only setup sets the inherited tag to 0.
 */
package com.belderix.iydcore.event.push;

import com.belderix.iydtools.app.DialogClickEvent;

public class PushEventThree extends DialogClickEvent {
    public PushEventThree() {
        tag = 0;
    }
}
