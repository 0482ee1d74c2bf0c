/*
 * Turns a valid ActivityLabelEvent into a request to open ChangeBooklistCoverActivity. The event's
 * path travels as the "transferData" extra and its label as "bookListId". The intent goes back to
 * the bus in an OpenActivityEvent that names the requesting activity class, and invalid events are
 * ignored.
 */
package com.belderix.iyd.pellevex.booklist;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydbooklist.activity.activity.activity.ChangeBooklistCoverActivity;
import com.belderix.iydcore.event.e.ActivityLabelEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

public class ChangeBooklistCoverAction extends BaseAction{
    public ChangeBooklistCoverAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ActivityLabelEvent event){
        if(event.isValid()){
            Intent intent = new Intent();
            intent.putExtra("transferData",event.path);
            intent.putExtra("bookListId",event.label);
            intent.setClass(mIydApp, ChangeBooklistCoverActivity.class);
            mEventBus.post(new OpenActivityEvent(event.activityClass,intent));
        }
    }
}
