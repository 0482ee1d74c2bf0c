/*
 * Receives the outcome of a login attempt as a LoginResult, with its success flag set by the
 * caller.
 */
package com.belderix.iyduser.login;

public interface LoginCallback {
    void onLoginResult(LoginResult loginInfo);
}
