/*
 * The constructor stores caller in a public field and fixes the tag at 0; there is no reply form.
 */
package com.belderix.iydcore.event.bookcity.knowledge;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the knowledge screen on behalf of caller; tag is always 0.
 */
public class OpenKnowledgeEvent extends DialogClickEvent {

    public Class<?> caller;

    public OpenKnowledgeEvent(Class<?> caller) {
        tag = 0;
        this.caller = caller;
    }
}
