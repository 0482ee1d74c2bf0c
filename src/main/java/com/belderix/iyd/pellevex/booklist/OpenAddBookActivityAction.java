/*
 * Opens AddBookActivity in reply to a PermissionRequestEvent, which AddBookClickListener posts.
 * The event's requestCode becomes the "booklistId" extra, and its permissions array, here the
 * list's book ids, becomes "bookIds". The "ref" extra is fixed, and the intent goes back out as an
 * OpenActivityEvent.
 */
package com.belderix.iyd.pellevex.booklist;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydbooklist.activity.activity.activity.AddBookActivity;
import com.belderix.iydcore.event.e.PermissionRequestEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

public class OpenAddBookActivityAction extends BaseAction {
    public OpenAddBookActivityAction(Context context) {
        super(context);
    }

    public void onEventMainThread(PermissionRequestEvent event){
        if(event.isValid()){
            Intent intent = new Intent();
            intent.putExtra("booklistId",event.requestCode);
            intent.putExtra("ref", "BookListPublishFragment");
            intent.putExtra("bookIds",event.permissions);
            intent.setClass(mIydApp, AddBookActivity.class);
            mEventBus.post(new OpenActivityEvent(event.activityClass,intent));
        }
    }
}
