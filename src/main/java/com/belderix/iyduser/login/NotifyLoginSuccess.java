/*
 * Posted by UserInfoCallback after every user-info field is copied; it marks userInfo successful
 * and passes it to the listener.
 */
package com.belderix.iyduser.login;

class NotifyLoginSuccess implements Runnable {
    final UserInfoCallback callback;

    NotifyLoginSuccess(UserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.login.userInfo.success = true;
        this.callback.login.listener.onLoginResult(this.callback.login.userInfo);
    }
}
