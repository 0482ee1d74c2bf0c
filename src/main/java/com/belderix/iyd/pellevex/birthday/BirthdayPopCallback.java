/*
 * Handles the reply to the birthday-popup request and posts a BirthdayPopEvent with a success
 * flag, a message and gift text. Failures, empty bodies and bad JSON post a failure event with the
 * generic network error and empty gift text. Any non-empty reply first records the current time
 * under SPKey.GET_BIRTHDAY_POP, so the fetch time is stored even when the body then fails to
 * parse.
 */
package com.belderix.iyd.pellevex.birthday;

import android.text.TextUtils;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydcore.event.app.BirthdayPopEvent;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

class BirthdayPopCallback extends RequestCallback {

    final GetBirthdayPopAction action;

    BirthdayPopCallback(GetBirthdayPopAction action) {
        this.action = action;
    }

    @Override
    public void onFailure(int statusCode, String strError, Throwable t) {

        // On every failure path the gift text is an empty string, not null.
        BirthdayPopEvent birthdayPopEvent = new BirthdayPopEvent(false,
                action.mIydApp.getString(R.string.str_neterror_noreason), "");
        action.mEventBus.post(birthdayPopEvent);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {

        IydLog.i("GetBirthdayPopAction", "onEventBackgroundThread onSuccess s=" + s);
        if (TextUtils.isEmpty(s)) {
            BirthdayPopEvent birthdayPopEvent = new BirthdayPopEvent(false,
                    action.mIydApp.getString(R.string.str_neterror_noreason), "");
            action.mEventBus.post(birthdayPopEvent);

        } else {

            // This is stored before parsing, so a malformed but non-empty reply still updates the
            // saved fetch time.
            Prefs.putLong(SPKey.GET_BIRTHDAY_POP, System.currentTimeMillis());

            try {
                JSONObject jsonObject = new JSONObject(s);
                String msg = jsonObject.optString("msg");
                String flag = jsonObject.optString("flag");
                String giftMsg = jsonObject.optString("giftmsg");

                // Success is only flag "1". Either way the server's msg and giftmsg are passed on,
                // and missing keys become empty strings through optString.
                if (flag.equals("1")) {
                    BirthdayPopEvent birthdayPopEvent = new BirthdayPopEvent(true, msg, giftMsg);
                    action.mEventBus.post(birthdayPopEvent);
                } else {
                    BirthdayPopEvent birthdayPopEvent = new BirthdayPopEvent(false, msg, giftMsg);
                    action.mEventBus.post(birthdayPopEvent);
                }


            } catch (JSONException e) {
                e.printStackTrace();

                BirthdayPopEvent birthdayPopEvent = new BirthdayPopEvent(false,
                        action.mIydApp.getString(R.string.str_neterror_noreason), "");
                action.mEventBus.post(birthdayPopEvent);

            }
        }
    }
}
