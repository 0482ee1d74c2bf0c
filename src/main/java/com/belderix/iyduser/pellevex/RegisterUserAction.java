/*
 * Registers an anonymous user from the install id when a NewUserEvent with tag 0 arrives. A
 * request is sent only while online and while no USER_ID is stored. RegisterUserCallback retries
 * through sendRegister until the shared times counter reaches 3. Log lines are skipped when the
 * log tag prefix is "ClosePush" or "LiuLiang".
 */
package com.belderix.iyduser.pellevex;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.user.RegisterUserEvent;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.RequestParamBuilder;
import com.belderix.iydtools.Prefs;

import java.util.Map;

public class RegisterUserAction extends BaseAction {

    /**
     * Counts the register requests sent in the current attempt. It is reset for each new event,
     * read by the callback to cap retries, and accessed through synchronized methods so every
     * thread sees the same value.
     */
    private int times = 0;

    public RegisterUserAction(Context context) {
        super(context);
        // Prefs is initialized here so sendRegister can read USER_ID.
        Prefs.init(mIydApp);
    }

    public void onEventBackgroundThread(com.belderix.iydcore.event.user.NewUserEvent event) {
        if (event.tag == 0) {
            if (!"ClosePush".equals(IydLog.getTagPrefix()) && !"LiuLiang".equals(IydLog.getTagPrefix()))
                IydLog.logInfo("注册用户1");

            times = 0;
            String installId = null;
            // If the install id cannot be obtained, the attempt is abandoned without posting any
            // register event. An empty id is skipped the same way.
            try {
                installId = RequestParamBuilder.getInstallId(mIydApp);
            } catch (Exception e) {
                if (!"ClosePush".equals(IydLog.getTagPrefix()) && !"LiuLiang".equals(IydLog.getTagPrefix()))
                    IydLog.logInfo("installId获取出错");
                e.printStackTrace();
                return;
            }
            if (!TextUtils.isEmpty(installId)) {
                if (!"ClosePush".equals(IydLog.getTagPrefix()) && !"LiuLiang".equals(IydLog.getTagPrefix()))
                    IydLog.logInfo("注册用户2");

                sendRegister(installId, true);
            }
        }
    }

    public synchronized int getTimes() {
        return times;
    }

    public synchronized void addTimes() {
        times++;
    }

    /**
     * Does nothing when offline or when a USER_ID already exists, so a retry after another login
     * sends nothing. Each send counts against times before the request starts: after the reset to
     * 0 the first send makes it 1, and two retries make it 2 and 3. The info flag only controls
     * logging, and the timestamped tag keeps each request distinct.
     */
    final synchronized void sendRegister(String installId, boolean info) {
        if (NetworkUtils.isNetworkAvailable(mIydApp) && Prefs.getString(SPKey.USER_ID, null) == null) {
            if (info && !"ClosePush".equals(IydLog.getTagPrefix()) && !"LiuLiang".equals(IydLog.getTagPrefix()))
                IydLog.logInfo("用户注册4");
            String tag = "TAG_USER_REGISTER" + System.currentTimeMillis();
            addTimes();
            Map<String, String> params = RequestParamBuilder.buildStatParams(mIydApp, 8);
            params.put("installId", installId);
            if (info && !"ClosePush".equals(IydLog.getTagPrefix()) && !"LiuLiang".equals(IydLog.getTagPrefix()))
                IydLog.logInfo("用户注册5");

            mIydApp.getSettingsManager().get(ApiUrls.registerUrl, RegisterUserEvent.class,
                    tag, params, new RegisterUserCallback(this, installId));
        }
    }
}
