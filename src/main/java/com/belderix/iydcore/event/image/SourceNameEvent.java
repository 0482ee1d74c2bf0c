/*
 * Carries a source name together with the Context it goes with; no tag is set here.
 */
package com.belderix.iydcore.event.image;

import android.content.Context;

import com.belderix.iydtools.app.DialogClickEvent;

public class SourceNameEvent extends DialogClickEvent {
    public String sourceName;
    public Context context;

    public SourceNameEvent(String sourceName, Context context) {
        this.sourceName = sourceName;
        this.context = context;
    }
}
