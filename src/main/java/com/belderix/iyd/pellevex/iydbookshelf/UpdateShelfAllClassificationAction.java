/*
 * Subscribes to ShelfRefreshEvent on the background thread, but the handler body is empty, so the
 * event causes no work here.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import android.content.Context;

import com.belderix.iydcore.event.g.ShelfRefreshEvent;
import com.belderix.iydtools.app.BaseAction;

public class UpdateShelfAllClassificationAction extends BaseAction {

    public UpdateShelfAllClassificationAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ShelfRefreshEvent event) {
    }


}
