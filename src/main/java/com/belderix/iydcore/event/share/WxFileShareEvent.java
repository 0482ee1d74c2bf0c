package com.belderix.iydcore.event.share;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Carries a file sent from WeChat: its path and the extra information of the message; tag is
 * always 0.
 */
public class WxFileShareEvent extends DialogClickEvent {

    public String filePath;
    public String messageExt;

    public WxFileShareEvent(String filePath, String messageExt) {
        tag = 0;
        this.filePath = filePath;
        this.messageExt = messageExt;
    }
}
