/*
 * Declares an action that receives SetUserNameEvent on a background-thread handler; the handler
 * body is empty, so the event produces nothing.
 */
package com.belderix.iyd.pellevex.crab;

import android.content.Context;

import com.belderix.iydcore.event.crab.SetUserNameEvent;
import com.belderix.iydtools.app.BaseAction;

public class BatSDKSetUserNameAction extends BaseAction {

    public BatSDKSetUserNameAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(SetUserNameEvent event) {
    }
}
