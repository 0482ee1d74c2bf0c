/*
 * On the main thread, turns a requested ActivityEvent into an OpenActivityEvent that opens
 * BookNoteListActivity on behalf of the event's activity class. The intent carries no extras.
 */
package com.belderix.iyd.pellevex.reader;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydbooknote.BookNoteListActivity;
import com.belderix.iydcore.event.g.ActivityEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

public class OpenNoteAction extends BaseAction {
    public OpenNoteAction(Context iydApp) {
        super(iydApp);
    }

    public void onEventMainThread(ActivityEvent event) {
        if (event.isRequest()) {
            Intent intent = new Intent();
            intent.setClass(mIydApp, BookNoteListActivity.class);
            mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
        }
    }
}
