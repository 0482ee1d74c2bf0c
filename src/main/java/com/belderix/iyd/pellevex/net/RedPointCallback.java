/*
 * Receives the red-point response requested by HdTabMineAction; when the JSON field
 * showRedPointFlag is true, it stores true under SPKey.HD_MINE in preferences.
 */
package com.belderix.iyd.pellevex.net;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

class RedPointCallback extends RequestCallback {

    final HdTabMineAction mineAction;

    RedPointCallback(HdTabMineAction action) {
        this.mineAction = action;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable e) {
        IydLog.i("Mazt", "红点接受错误的error=" + error);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String rawResult) {
        try {
            JSONObject json = new JSONObject(rawResult);
            // optBoolean yields false when the field is missing or not a boolean, so such a
            // response leaves the preference untouched.
            boolean isOpen = json.optBoolean("showRedPointFlag");
            // A false flag does not clear an earlier stored true; only true is ever written here.
            if (isOpen) {
                Prefs.putBoolean(SPKey.HD_MINE, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
