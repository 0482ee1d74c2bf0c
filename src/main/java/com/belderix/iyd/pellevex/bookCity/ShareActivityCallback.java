/*
 * First step of opening the order cancel page. From the share-activity reply it chooses between
 * shareCallback.onShareSuccess and onShareFailure, always passing the event captured at request
 * time. It never posts on the bus itself.
 */
package com.belderix.iyd.pellevex.bookCity;

import com.belderix.iydcore.event.bookcity.OpenOrderCancelEvent;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.request.RequestError;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

import org.json.JSONObject;

/**
 * Reads the book's share-activity reply for the order cancel page: only a flag of 1 (the book has a
 * share activity running) counts as success; anything else, a failed request or a reply that does
 * not parse goes to onShareFailure.
 */
class ShareActivityCallback extends RequestCallback {

    final OpenOrderCancelActivityAction cancelAction;
    final OpenOrderCancelActivityAction.BookShareCallback shareCallback;
    final OpenOrderCancelEvent cancelEvent;

    ShareActivityCallback(OpenOrderCancelActivityAction action,
            OpenOrderCancelActivityAction.BookShareCallback callback, OpenOrderCancelEvent event) {
        this.cancelAction = action;
        this.shareCallback = callback;
        this.cancelEvent = event;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable throwable) {
        IydLog.i("OOCAA", "ShareActivityCallback onFailure statusCode=" + statusCode + " error=" + error);
        // Wraps the transport failure in a RequestError, so all three failure cases reach the same
        // onShareFailure method.
        shareCallback.onShareFailure(cancelEvent, new RequestError(statusCode, error, throwable));
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        IydLog.i("OOCAA", "ShareActivityCallback onSuccess s=" + s);
        int flag;
        try {
            // optInt gives 0 when "flag" is missing or is not a number, which lands in the failure
            // branch. Only a body that is not a JSON object throws.
            flag = new JSONObject(s).optInt("flag");
        } catch (Exception e) {
            // The raw body becomes the error message and the parse exception the cause, so the log
            // shows what could not be read.
            shareCallback.onShareFailure(cancelEvent, new RequestError(statusCode, s, e));
            return;
        }
        if (flag == 1) {
            shareCallback.onShareSuccess(cancelEvent);
        } else {
            // The flag value goes into the message, for example "flag=0". The null throwable tells
            // this case apart from a parse error.
            shareCallback.onShareFailure(cancelEvent, new RequestError(statusCode, "flag=" + flag, null));
        }
    }
}
