/*
 * Carries one response string onto the UI thread and passes it to
 * LoginRequestCallback.handleResponse when run.
 */
package com.belderix.iyduser.login;

class LoginResponseRunnable implements Runnable {

    final LoginRequestCallback callback;
    final String response;

    LoginResponseRunnable(LoginRequestCallback callback, String response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.handleResponse(response);
    }
}
