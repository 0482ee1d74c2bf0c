/*
 * Both outcomes are logged through the action's printLog. On success, CustomWebviewActivity is
 * started from the action's mIydApp with the url and the isOpenBackWebview extra.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Intent;
import android.text.TextUtils;

import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

import org.json.JSONObject;

/**
 * Opens the page the server names for going back ("url" in the reply) in the web screen, marked as
 * a back web page so that the screen closes it once the page has finished. No url, or a failed
 * request, opens nothing.
 */
class GetBackWebviewUrlCallback extends RequestCallback {

    final GetBackWebviewUrlAction backAction;

    GetBackWebviewUrlCallback(GetBackWebviewUrlAction action) {
        this.backAction = action;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable throwable) {
        backAction.printLog("onFailure statusCode=" + statusCode + " error=" + error);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        backAction.printLog("onSuccess s=" + s);
        String url = null;
        try {
            // A body that is not a JSON object leaves url null, and a missing key gives an empty
            // string; both stop at the emptiness check below.
            url = new JSONObject(s).optString("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(backAction.mIydApp, CustomWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isOpenBackWebview", true);
        // setFlags replaces any earlier flags; NEW_TASK is needed because the start does not come
        // from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        backAction.mIydApp.startActivity(intent);
    }
}
