/*
 * Listens for BirthdayPopEvent on a background thread. For request events only, it issues a GET to
 * the birthday-popup URL, and BirthdayPopCallback turns the reply into a result BirthdayPopEvent.
 */
package com.belderix.iyd.pellevex.birthday;

import android.content.Context;

import com.belderix.iydcore.event.app.BirthdayPopEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.IydLog;

public class GetBirthdayPopAction extends BaseAction {

    public GetBirthdayPopAction(Context mIydApp) {
        super(mIydApp);
    }

    public void onEventBackgroundThread(BirthdayPopEvent event) {

        // The result events posted by the callback have this same type, so skipping non-requests
        // keeps them from starting another fetch.
        if (!event.isRequest()) {
            return;
        }

        IydLog.e("GetBirthdayPopAction", "onEventBackgroundThread 11111");

        mIydApp.getSettingsManager().get(ApiUrls.birthdayPopupUrl, GetBirthdayPopAction.class, GetBirthdayPopAction.class.getSimpleName(), null, new BirthdayPopCallback(this));
    }
}
