/*
 * Event pairing a live IydBaseActivity instance, not a class, with an array of paths. The array
 * reference is stored as given, not copied.
 */
package com.belderix.iydcore.event.e;

import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.app.IydBaseActivity;

public class ActivityPathsEvent extends DialogClickEvent {

    public IydBaseActivity activity;
    public String[] paths;

    public ActivityPathsEvent(IydBaseActivity activity, String[] paths) {
        this.activity = activity;
        this.paths = paths;
    }

}
