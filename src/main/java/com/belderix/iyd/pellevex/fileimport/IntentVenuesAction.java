/*
 * Routes an IntentVenuesEvent by its id. Id 0 asks for the book city to be shown using the stored
 * entry preference, and id 1 requests the main VenusActivity through an OpenActivityEvent. Any
 * other id is ignored.
 */
package com.belderix.iyd.pellevex.fileimport;

import android.content.Context;
import android.content.Intent;

import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.event.d.ShowBookCityEvent;
import com.belderix.iydcore.event.fileimport.IntentVenuesEvent;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.Prefs;

public class IntentVenuesAction extends BaseAction {

    public IntentVenuesAction(Context context) {
        super(context);
    }

    public void onEventMainThread(IntentVenuesEvent event) {
        if (event.id == 0) {
            // If the preference has never been stored, entry value 3 is used.
            int entryValue = Prefs.getInt(SPKey.ENTRY_BOOKCITY, 3);
            // The second argument is always true on this path.
            ShowBookCityEvent bookEvent = new ShowBookCityEvent(entryValue, true);
            mEventBus.post(bookEvent);
        } else if (event.id == 1) {
            Intent intent = new Intent(mIydApp, VenusActivity.class);
            // CLEAR_TOP removes activities above an existing main screen instead of stacking
            // another.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The event's tag travels with the intent so the receiver can tell which screen made
            // the request.
            OpenActivityEvent openEvent = new OpenActivityEvent(event.tag, intent);
            mEventBus.post(openEvent);
        }
    }

}
