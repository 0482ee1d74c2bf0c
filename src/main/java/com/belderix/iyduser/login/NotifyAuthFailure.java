/*
 * When run, it marks the shared Xiaomi login result as failed and hands it to the login callback.
 */
package com.belderix.iyduser.login;

class NotifyAuthFailure implements Runnable {

    final XiaomiAuthTask task;

    NotifyAuthFailure(XiaomiAuthTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.login.loginInfo.success = false;
        task.login.callback.onLoginResult(task.login.loginInfo);

    }
}
