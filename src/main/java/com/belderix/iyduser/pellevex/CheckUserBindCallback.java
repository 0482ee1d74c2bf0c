/*
 * Turns the bind-check response into the stored USER_STATE value and an AppStateEvent for the user
 * id.
 */
package com.belderix.iyduser.pellevex;

import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.event.AppStateEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

import org.json.JSONObject;

class CheckUserBindCallback extends RequestCallback {
    final String userId;
    final CheckUserBindAction bindAction;

    CheckUserBindCallback(CheckUserBindAction bindAction, String userId) {
        this.bindAction = bindAction;
        this.userId = userId;
    }

    @Override
    public void onFailure(int statusCode, String reasonPhrase, Throwable e) {
        AppStateEvent stateEvent = new AppStateEvent(userId, false);
        bindAction.mEventBus.post(stateEvent);
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String bodyString) {
        boolean canPass;
        try {
            JSONObject jsonObject = new JSONObject(bodyString);
            canPass = jsonObject.optBoolean("canPass", true);
            if (canPass) {
                Prefs.putInt(SPKey.USER_STATE, 1);
            } else {
                Prefs.putInt(SPKey.USER_STATE, 0);
            }

            AppStateEvent stateEvent = new AppStateEvent(userId, true);
            bindAction.mEventBus.post(stateEvent);
        } catch (Exception e) {
            AppStateEvent stateEvent = new AppStateEvent(userId, false);
            bindAction.mEventBus.post(stateEvent);
        }
    }
}
