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
    public void onFailure(int statusCode, String headers, Throwable e) {
        AppStateEvent event1 = new AppStateEvent(userId, false);
        bindAction.mEventBus.post(event1);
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

            AppStateEvent event1 = new AppStateEvent(userId, true);
            bindAction.mEventBus.post(event1);
        } catch (Exception e) {
            AppStateEvent event1 = new AppStateEvent(userId, false);
            bindAction.mEventBus.post(event1);
        }
    }
}
