/*
 * Waits on the authorization future off the UI thread and handles the outcome back on it. A
 * loading dialog is shown first. doInBackground blocks on getResult and stores any of three
 * exceptions in error. onPostExecute stores the token data in XiaomiLogin and starts its profile
 * and open-id requests, or it reports failure through the login callback.
 */
package com.belderix.iyduser.login;

import android.accounts.OperationCanceledException;
import android.os.AsyncTask;

import com.belderix.iydtools.utils.IydLog;
import com.xiaomi.account.openauth.XMAuthericationException;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;

import java.io.IOException;

class XiaomiAuthTask extends AsyncTask<Void, Void, Object> {

    final XiaomiLogin login;
    final XiaomiOAuthFuture future;
    Exception error;


    XiaomiAuthTask(XiaomiLogin login, XiaomiOAuthFuture future) {
        this.login = login;
        this.future = future;
    }

    @Override
    protected void onPreExecute() {
        login.activity.showLoadingDialog("正在加载，请稍候...", true);
    }

    @Override
    protected Object doInBackground(Void... params) {
        return getResultInBackground(params);
    }

    /**
     * Any of the three caught exceptions leaves result null, so onPostExecute sees a null result
     * with error set.
     */
    protected Object getResultInBackground(Void... params) {
        Object result = null;
        try {
            result = future.getResult();
        } catch (IOException e) {
            error = e;
        } catch (OperationCanceledException e) {
            error = e;
        } catch (XMAuthericationException e) {
            error = e;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result != null) {
            if (result instanceof XiaomiOAuthResults) {
                login.authResults = (XiaomiOAuthResults) result;
                login.loginInfo.accessToken = login.authResults.getAccessToken();
                login.loginInfo.expiresIn = login.authResults.getExpiresIn();
                login.loginInfo.appId = String.valueOf(XiaomiLogin.appId);
            }
            IydLog.d("xxll", login.authResults.toString());
            // Both requests read login.authResults for the token, so it must be stored before they
            // are called.
            login.requestProfile();
            login.requestOpenId();
        } else if (error != null) {
            login.loginInfo.success = false;
            login.callback.onLoginResult(login.loginInfo);
            IydLog.d("xxll", error.toString());
        } else {
            login.activity.getMainHandler().post(new NotifyAuthFailure(this));
        }
    }
}
