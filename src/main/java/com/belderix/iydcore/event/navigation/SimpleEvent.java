/*
 * The constructor sets tag 0, and shouldRefresh answers with the inherited isIdle check unchanged.
 */
package com.belderix.iydcore.event.navigation;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * 简单事件类，不携带数据
 */
public class SimpleEvent extends DialogClickEvent {

    public SimpleEvent() {
        this.tag = 0;
    }

    public boolean shouldRefresh() {
        return isIdle();
    }
}
