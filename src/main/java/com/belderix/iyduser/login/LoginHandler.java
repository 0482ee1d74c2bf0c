package com.belderix.iyduser.login;

import android.content.Intent;

import java.util.Map;

public interface LoginHandler {
    Map<String, String> buildParams(LoginResult result);

    boolean isAvailable();

    void setListener(LoginCallback callback);

    void login();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void handleLoginIntent(Intent intent);
}
