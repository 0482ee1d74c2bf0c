/*
 * Handles the register response. Success parses the user id and posts a LoginEvent, while failure
 * retries through RegisterUserAction until three requests have gone out. A parse failure and the
 * final network failure both post a RegisterUserEvent with a null id and track the exit statistic.
 */
package com.belderix.iyduser.pellevex;

import android.text.TextUtils;

import com.belderix.iydcore.event.user.LoginEvent;
import com.belderix.iydcore.event.user.RegisterUserEvent;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StatisticsHelper;
import com.belderix.iyduser.UserIdParser;
import com.tencent.bugly.crashreport.CrashReport;

import okhttp3.Headers;

class RegisterUserCallback extends RequestCallback {
    final String installId;
    final RegisterUserAction registerAction;

    RegisterUserCallback(RegisterUserAction registerAction, String installId) {
        this.registerAction = registerAction;
        this.installId = installId;
    }

    @Override
    public void onFailure(int statusCode, String reasonPhrase, Throwable throwable) {
        // Retries only while no user id is stored, so a failure after another path stored one is
        // dropped with no event. For example, a failure at times 1 or 2 sends again, and at 3 the
        // give-up path runs, so at most three requests are sent.
        if (Prefs.getString(SPKey.USER_ID, null) == null) {
            if (registerAction.getTimes() < 3) {
                registerAction.sendRegister(installId, false);
            } else {
                if (!"ClosePush".equals(IydLog.getTagPrefix()) && !"LiuLiang".equals(IydLog.getTagPrefix())) {
                    // Attaches the install id to crash reports when registration finally fails,
                    // unless logging is off for those tag prefixes.
                    CrashReport.putUserData(registerAction.mIydApp, "installId", installId);
                    IydLog.reportNetUserFail();
                }

                registerAction.mEventBus.post(new RegisterUserEvent(null));

                StatisticsHelper.trackEvent(registerAction.mIydApp, "Exit_RegisterUser");
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String bodyString) {
        // An empty parse result counts as a failure even after an HTTP success, and the raw body
        // is logged. A non-empty id is only posted as a LoginEvent; this callback does not store
        // it.
        String userId = UserIdParser
                .parseUserId(bodyString);
        if (TextUtils.isEmpty(userId)) {
            IydLog.i(bodyString);
            if (!"ClosePush".equals(IydLog.getTagPrefix()) && !"LiuLiang".equals(IydLog.getTagPrefix())) {
                CrashReport.putUserData(registerAction.mIydApp, "installId", installId);
                IydLog.logInfo("用户解析失败");
            }
            RegisterUserEvent event = new RegisterUserEvent(null);
            registerAction.mEventBus.post(event);
            StatisticsHelper.trackEvent(registerAction.mIydApp, "Exit_RegisterUser");

        } else {
            if (!"ClosePush".equals(IydLog.getTagPrefix()) && !"LiuLiang".equals(IydLog.getTagPrefix()))
                IydLog.reportNetUserSuccess();
            registerAction.mEventBus.post(new LoginEvent(userId));
            StatisticsHelper.trackEvent(registerAction.mIydApp,
                    "Entry_RegisterUser");
        }
    }
}
