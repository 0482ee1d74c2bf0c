/*
 * Posted by XiaomiOpenIdTask once openId and action are stored; it reports the shared result to
 * the callback as successful.
 */
package com.belderix.iyduser.login;

class NotifyOpenIdSuccess implements Runnable {

    final XiaomiOpenIdTask task;

    NotifyOpenIdSuccess(XiaomiOpenIdTask task) {
        this.task = task;

    }

    @Override
    public void run() {
        task.login.loginInfo.success = true;
        task.login.callback.onLoginResult(task.login.loginInfo);
    }
}
