/*
 * Runnable posted to the main handler that marks the owning WeixinLogin's result failed and
 * reports it.
 */
package com.belderix.iyduser.login;

class AuthFailureTask implements Runnable {
    final AccessTokenCallback owner;

    AuthFailureTask(AccessTokenCallback _owner) {
        this.owner = _owner;
    }

    @Override
    public void run() {
        owner.owner.userInfo.success = false;
        owner.owner.listener.onLoginResult(owner.owner.userInfo);
    }
}
