/*
 * Posted by XiaomiOpenIdTask when no body arrived or its JSON failed to parse; it reports the
 * shared result as failed.
 */
package com.belderix.iyduser.login;

class NotifyOpenIdFailure implements Runnable {

    final XiaomiOpenIdTask task;

    NotifyOpenIdFailure(XiaomiOpenIdTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.login.loginInfo.success = false;
        task.login.callback.onLoginResult(task.login.loginInfo);
    }
}
