/*
 * Posted by UserInfoCallback when the user-info JSON fails to parse; it marks the shared userInfo
 * failed and passes it to the listener.
 */
package com.belderix.iyduser.login;

class NotifyLoginFailure implements Runnable {
    final UserInfoCallback callback;

    NotifyLoginFailure(UserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.login.userInfo.success = false;
        this.callback.login.listener.onLoginResult(this.callback.login.userInfo);
    }
}
