/*
 * Opens CreatBookListActivity for an ActivityTitleEvent. The requestCode goes out as "booklistId"
 * and the title as "position", and the intent is posted back to the bus as an OpenActivityEvent
 * for the requesting activity class. Invalid events are dropped.
 */
package com.belderix.iyd.pellevex.booklist;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydbooklist.activity.activity.activity.CreatBookListActivity;
import com.belderix.iydcore.event.e.ActivityTitleEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

public class OpenCreatBookListActivityAction extends BaseAction {
    public OpenCreatBookListActivityAction(Context context) {
        super(context);
    }
    
    public void onEventMainThread(ActivityTitleEvent event) {
        if (event.isValid()) {
            Intent intent = new Intent();
            intent.putExtra("booklistId",event.requestCode);
            intent.putExtra("position", event.title);
            intent.setClass(mIydApp, CreatBookListActivity.class);
            mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
        }
    }
}
