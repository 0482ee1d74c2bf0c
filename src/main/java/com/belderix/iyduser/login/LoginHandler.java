/*
 * Contract for one login provider: availability check, callback, starting login, relaying activity
 * results and intents, and mapping results to parameters.
 */
package com.belderix.iyduser.login;

import android.content.Intent;

import java.util.Map;

public interface LoginHandler {
    Map<String, String> buildParams(LoginResult result);

    boolean isSupported();

    void setCallback(LoginCallback callback);

    void login();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
