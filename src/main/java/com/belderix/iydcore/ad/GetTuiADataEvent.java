/*
 * Request and answer share this type and are told apart by tag.
 */
package com.belderix.iydcore.ad;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks for a Tuia ad; the answer carries its link picUrl and the saved image url with
 * tag 1, or tag 2 when there is none.
 */
public class GetTuiADataEvent extends DialogClickEvent {

    public String picUrl;
    public String url;

    public GetTuiADataEvent() {
        tag = 0;
    }

    public GetTuiADataEvent(String picUrl, String url) {
        // Only url decides the tag, so a non-null picUrl with a null url still gives tag 2.
        tag = url != null ? 1 : 2;
        this.picUrl = picUrl;
        this.url = url;
    }
}
