/*
 * Opens AddShelfBookActivity for an ActivityNameEvent, passing the requestCode as "booklistId" and
 * the event's name as "isMyBookList". The intent is posted back as an OpenActivityEvent for the
 * requesting activity class, and events that fail isValid are ignored.
 */
package com.belderix.iyd.pellevex.booklist;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydbooklist.activity.activity.activity.AddShelfBookActivity;
import com.belderix.iydcore.event.e.ActivityNameEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

public class OpenGetBookListBooksActivityAction extends BaseAction{
    public OpenGetBookListBooksActivityAction(Context context) {
        super(context);
    }

    public void onEventMainThread(ActivityNameEvent event) {
        if (event.isValid()) {
            Intent intent = new Intent();
            intent.putExtra("booklistId", event.requestCode);
            intent.putExtra("isMyBookList", event.name);
            intent.setClass(mIydApp, AddShelfBookActivity.class);
            mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
        }
    }
}
