/*
 * Handles BirthdayGiftEvent requests on a background thread by sending a GET to the
 * birthday-points URL. The reply goes to BirthdayGiftCallback, which posts the result event and
 * shows the toast.
 */
package com.belderix.iyd.pellevex.birthday;

import android.content.Context;

import com.belderix.iydcore.event.app.BirthdayGiftEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.IydLog;

public class GiveBirthdayGiftAction extends BaseAction {

    public GiveBirthdayGiftAction(Context application) {
        super(application);
    }

    public void onEventBackgroundThread(BirthdayGiftEvent event) {
        // The result event has the same type as the request, so only request events start a call.
        if (!event.isRequest()) {
            return;
        }


        IydLog.i("GiveBirthdayGiftAction", "onEventBackgroundThread ");

        // The request is registered under GetBirthdayPopAction's class and simple name, the same
        // values GetBirthdayPopAction uses for its own request.
        mIydApp.getSettingsManager().get(ApiUrls.birthdayPointUrl, GetBirthdayPopAction.class, GetBirthdayPopAction.class.getSimpleName(), null, new BirthdayGiftCallback(this));

    }


}
