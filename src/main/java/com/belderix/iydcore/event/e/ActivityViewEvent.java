/*
 * Event that hands a View to a receiver, together with the activity instance and a request code.
 * Its visible flag starts true and can be changed with setVisible before the event is read.
 */
package com.belderix.iydcore.event.e;

import android.view.View;

import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.app.IydBaseActivity;

public class ActivityViewEvent extends DialogClickEvent {

    public IydBaseActivity activity;
    public int requestCode;
    public View view;
    public boolean visible = true;

    public ActivityViewEvent(IydBaseActivity activity, int requestCode, View view) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.view = view;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

}
