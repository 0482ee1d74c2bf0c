/*
 * Applies a LoginResult from a login handler to LoginActivity. It marks the result as received and
 * shows a loading dialog. It then either requests user info or shows a failure toast, dismisses
 * the dialog and finishes the activity.
 */
package com.belderix.iyduser.login;

import com.belderix.iyduser.R;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.IydLog;

class LoginResultRunnable implements Runnable {

    final LoginActivity activity;
    final LoginResult loginResult;

    LoginResultRunnable(LoginActivity activity, LoginResult loginResult) {
        this.activity = activity;
        this.loginResult = loginResult;
    }


    @Override
    public void run() {
        IydLog.d("xxll444", loginResult.nickname + loginResult.openId + loginResult.figureUrl
                + loginResult.appId);
        // Setting resultReceived first stops a pending DelayedFinish from finishing the activity.
        activity.resultReceived = true;
        activity.showLoadingDialog(activity.getResources().getString(R.string.str_recharge_downloading), false);
        if (loginResult.success) {
            activity.requestUserInfo(loginResult);
        } else {
            ToastUtil.showShortToast(activity.getApplication(), activity.getResources().getString(R.string.str_logining_faild));
            activity.dismissLoadingDialog();
            activity.finish();
        }
    }
}
