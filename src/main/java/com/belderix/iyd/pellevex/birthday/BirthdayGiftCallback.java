/*
 * Turns the reply to the birthday-gift request into a BirthdayGiftEvent carrying success and a
 * message. A network failure, an empty body and unparsable JSON all post the same failure event
 * with the generic no-reason network error string. A parsed reply is judged by its "flag" field,
 * and its message is also shown to the user as a toast when it is non-empty.
 */
package com.belderix.iyd.pellevex.birthday;

import android.text.TextUtils;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydcore.event.app.BirthdayGiftEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

class BirthdayGiftCallback extends RequestCallback {

    /**
     * The owning action supplies the application context for strings and toasts, and the event
     * bus.
     */
    final GiveBirthdayGiftAction action;

    BirthdayGiftCallback(GiveBirthdayGiftAction action) {
        this.action = action;
    }

    @Override
    public void onFailure(int statusCode, String strError, Throwable t) {

        BirthdayGiftEvent birthdayGiftEvent = new BirthdayGiftEvent(false, action.mIydApp.getString(R.string.str_neterror_noreason));
        action.mEventBus.post(birthdayGiftEvent);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        IydLog.i("GiveBirthdayGiftAction", "onEventBackgroundThread onSuccess s=" + s);

        if (TextUtils.isEmpty(s)) {
            BirthdayGiftEvent birthdayGiftEvent = new BirthdayGiftEvent(false, action.mIydApp.getString(R.string.str_neterror_noreason));
            action.mEventBus.post(birthdayGiftEvent);

        } else {


            try {
                JSONObject jsonObject = new JSONObject(s);
                String msg = jsonObject.optString("msg");
                // optString returns an empty string for a missing key, so a reply without "flag"
                // falls into the failure branch instead of throwing.
                String flag = jsonObject.optString("flag");

                // Only the exact string "1" counts as success; "0", "true" or an absent flag all
                // post a failed event with the server's msg.
                if (flag.equals("1")) {
                    BirthdayGiftEvent birthdayGiftEvent = new BirthdayGiftEvent(true, msg);
                    action.mEventBus.post(birthdayGiftEvent);
                } else {
                    BirthdayGiftEvent birthdayGiftEvent = new BirthdayGiftEvent(false, msg);
                    action.mEventBus.post(birthdayGiftEvent);
                }

                // The toast shows whatever msg came back, for success and failure alike.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showShortToast(action.mIydApp, msg);
                }

            } catch (JSONException e) {
                // A body that is not a JSON object ends up here and is reported exactly like a
                // network failure.
                e.printStackTrace();

                BirthdayGiftEvent birthdayGiftEvent = new BirthdayGiftEvent(false, action.mIydApp.getString(R.string.str_neterror_noreason));
                action.mEventBus.post(birthdayGiftEvent);

            }
        }
    }
}
