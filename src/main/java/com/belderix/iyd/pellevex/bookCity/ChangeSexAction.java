/*
 * Uploads the user's stored gender to the server when a ResetEvent request arrives. It returns
 * silently when no user id is stored or no network is available. Only "male" or "female" is sent;
 * the default "none" or any other value sends nothing. ChangeSexHandler receives the reply.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.d.ResetEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangeSexAction extends BaseAction {

    public ChangeSexAction(Context application) {
        super(application);
    }

    public void onEventBackgroundThread(ResetEvent event) {
        if (!event.isRequest()) {
            return;
        }
        // The default "none" matches neither branch below, so a user with no saved gender is never
        // sent.
        String sex = Prefs.getString(SPKey.USER_INFO_SEX, "none");

        String userId = Prefs.getString(SPKey.USER_ID, "");
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // This is checked before building the request, so a reset while offline sends nothing and
        // is not retried by this action.
        boolean hasCM = NetworkUtils.isNetworkAvailable(mIydApp);

        if (!hasCM) {
            return;
        }

        if ("male".equals(sex)) {
            postSex("male");
        } else if ("female".equals(sex)) {
            postSex("female");
        }

    }

    private void postSex(String sex) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("gender", sex);
        // Every gender request uses the same fixed tag, the class's simple name.
        mIydApp.getSettingsManager().getWithoutCache(ApiUrls.genderUrl, ChangeSexAction.class, ChangeSexAction.class.getSimpleName(), params, new ChangeSexHandler(this));
    }
}
