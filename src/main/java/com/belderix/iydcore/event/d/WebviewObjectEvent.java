/*
 * Passes a ChannelTab reference, a class name and an int index to receivers. The constructor
 * stores the object reference itself, so receivers share it with the sender, and sets tag 0.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydcore.webview.ChannelTab;
import com.belderix.iydtools.app.DialogClickEvent;

public class WebviewObjectEvent extends DialogClickEvent {

    public ChannelTab webHolder;
    public String className;
    public int index;

    public WebviewObjectEvent(String className, ChannelTab webHolder, int index) {
        this.className = className;
        this.webHolder = webHolder;
        this.index = index;
        tag = 0;
    }
}
