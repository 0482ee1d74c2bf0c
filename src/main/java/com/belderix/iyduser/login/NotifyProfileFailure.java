/*
 * Posted by XiaomiProfileTask when the profile request returned no body; it reports the shared
 * result to the callback as failed.
 */
package com.belderix.iyduser.login;

class NotifyProfileFailure implements Runnable {

    final XiaomiProfileTask task;

    NotifyProfileFailure(XiaomiProfileTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.login.loginInfo.success = false;
        task.login.callback.onLoginResult(task.login.loginInfo);
    }
}
