/*
 * Keeps the CheckUpdateEvent alongside the request so that the action knows whether the check was
 * manual and which activity asked. A success passes the raw body on, while a failure passes only
 * the event and drops its status and reason.
 */
package com.belderix.iyd.pellevex.app;

import com.belderix.iydcore.event.update.CheckUpdateEvent;
import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

/**
 * Hands the update check's answer back to the action.
 */
class UpdateCheckCallback extends RequestCallback {

    final UpdateAppAction updateAction;
    final CheckUpdateEvent event;

    UpdateCheckCallback(UpdateAppAction updateAction, CheckUpdateEvent event) {
        this.updateAction = updateAction;
        this.event = event;
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String body) {
        updateAction.onCheckResult(event, body);
    }

    @Override
    public void onFailure(int statusCode, String reasonPhrase, Throwable throwable) {
        updateAction.onCheckFailed(event);
    }
}
