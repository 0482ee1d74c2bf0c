/*
 * On a request, saves the event's keyword as the shelf name in preferences under SHELF_NAME, then
 * posts a ShelfKeywordEvent built with no arguments to report the change.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import android.content.Context;

import com.belderix.iydcore.event.g.ShelfKeywordEvent;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.app.BaseAction;

public class SetShelfNameAction extends BaseAction {

    public SetShelfNameAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ShelfKeywordEvent event) {
        if (event.isRequest()) {
            Prefs.putString(SPKey.SHELF_NAME, event.keyword);
            mEventBus.post(new ShelfKeywordEvent());
        }
    }
}
