/*
 * Opens EditBookListActivity when an ActivityRequestEvent arrives, such as the one
 * EditBookListClickListener posts. The event's requestCode is passed as the "booklistId" extra,
 * and the launch is handed to the bus as an OpenActivityEvent naming the requesting activity
 * class.
 */
package com.belderix.iyd.pellevex.booklist;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydbooklist.activity.activity.activity.EditBookListActivity;
import com.belderix.iydcore.event.e.ActivityRequestEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

public class OpenEditBookListActivityAction extends BaseAction{
    public OpenEditBookListActivityAction(Context context) {
        super(context);
    }

    public void onEventMainThread(ActivityRequestEvent event) {
        if (event.isValid()) {
            Intent intent = new Intent();
            intent.putExtra("booklistId",event.requestCode);
            intent.setClass(mIydApp, EditBookListActivity.class);
            mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
        }
    }
}
