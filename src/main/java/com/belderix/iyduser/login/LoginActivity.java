/*
 * Runs a third-party login chosen by the "login_type" extra and turns the provider result into an
 * app user id. onCreate shows a waiting dialog and registers a broadcast receiver. It then either
 * starts the Weibo controller directly or posts LoginStartEvent, so the other controllers are
 * built on the event bus background thread. Provider results arrive through the receiver or
 * onActivityResult and are passed to the shared controller field, which reports back through
 * onLoginResult on the UI thread. requestUserInfo sends the controller's parameters to a login
 * endpoint, handleUserId stores the id and posts events, and onEventMainThread closes the screen
 * with an AccountResultEvent.
 */
package com.belderix.iyduser.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.belderix.iydcore.event.account.AccountResultEvent;
import com.belderix.iydcore.event.user.LoginEvent;
import com.belderix.iydcore.event.user.UserInfoEvent;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.BaseEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iyduser.R;

import java.util.Iterator;
import java.util.Map;

public class LoginActivity extends IydBaseActivity implements LoginCallback {

    /**
     * Registered in onCreate and unregistered in onDestroy, so its lifetime matches the
     * activity's.
     */
    private LoginReceiver receiver = new LoginReceiver();
    private LoginHandler handler = new LoginHandler();

    /**
     * Message 0 shows the loading dialog and message 1 dismisses it; any other code does nothing.
     */
    class LoginHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                showLoadingDialog(getResources().getString(
                        R.string.str_share_shudan_loading), false);
            } else if (1 == msg.what) {
                dismissLoadingDialog();
            }
        }

    }

    /**
     * Sent as the "ref" parameter of the login request.
     */
    private String referrer;

    /**
     * Fully qualified because the inner LoginHandler class shadows the package type with the same
     * simple name. It stays null until a login type is chosen, which is why the receiver and
     * onActivityResult check it.
     */
    private com.belderix.iyduser.login.LoginHandler controller;

    /**
     * Read from the "login_type" extra: 100 QQ, 101 Weixin, 102 Weibo, 103 Yunos and 104 Xiaomi,
     * per the branches below.
     */
    private int loginType;

    /**
     * Set to true whenever a provider result reaches the activity, by broadcast or by activity
     * result.
     */
    boolean resultReceived;

    class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            resultReceived = true;
            if (controller != null)
                controller.onNewIntent(intent);
        }

    }

    private boolean resumed;

    /** Posted so the login controller for the chosen type is created off the main thread. */
    class LoginStartEvent extends BaseEvent {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are optional. Without them loginType stays 0, which goes down the LoginStartEvent
        // path and matches no branch there, so no controller is created.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            loginType = extras.getInt("login_type");
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_waiting);
        // Shows the loading dialog through the handler (message 0) before any provider is started.
        handler.sendEmptyMessage(0);

        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.velvinor.login.aciton");
        // Lets a provider's result broadcast reach the controller through onNewIntent.
        registerReceiver(receiver, filter);
        // Weibo (102) is the only type started synchronously on the main thread, and its dialog is
        // dismissed right after login() returns. Every other type posts LoginStartEvent and keeps
        // the dialog showing.
        if (loginType == 102) {
            controller = new WeiboLogin(this);
            controller.setCallback(this);
            controller.login();
            handler.sendEmptyMessage(1);
        } else {
            mEvent.post(new LoginStartEvent());
        }

    }

    /**
     * Runs on the event bus background thread. For Weixin (101), an unsupported controller shows a
     * toast and finishes the activity without starting login. An unknown type falls through and
     * leaves controller null.
     */
    public void onEventBackgroundThread(LoginStartEvent event) {
        if (loginType == 103) {
            controller = new YunosLogin(this);
            controller.setCallback(this);
            controller.login();
        } else if (loginType == 100) {
            controller = new QQLogin(this);
            controller.setCallback(this);
            controller.login();
        } else if (loginType == 101) {
            controller = new WeixinLogin(mApp, mEvent);
            if (!controller.isSupported()) {
                ToastUtil.showShortToast(mApp, getResources()
                        .getString(R.string.str_install_weixin));
                finish();
            } else {
                controller.setCallback(this);
                controller.login();
            }

        } else if (loginType == 104) {
            controller = new XiaomiLogin(this);
            controller.setCallback(this);
            controller.login();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies only to Weixin. The first resume after onCreate only sets the flag, and any
        // later resume, such as returning from the external app, schedules DelayedFinish after 500
        // ms.
        if (loginType == 101) {
            if (resumed) {
                mHandler.postDelayed(new DelayedFinish(this), 500L);
            } else {
                resumed = true;
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver from onCreate. An exception from cancelling the Xiaomi task is
        // only printed, so super.onDestroy still runs.
        unregisterReceiver(receiver);
        try {
            XiaomiLogin.cancelPendingTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        resultReceived = true;
        if (controller != null) {
            // Providers that answer through an activity result are handed to the controller, which
            // is null if no type matched.
            controller.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoginResult(final LoginResult result) {
        // The result is handled on the UI thread through LoginResultRunnable, whatever thread
        // calls back.
        this.runOnUiThread(new LoginResultRunnable(this, result));
    }

    /**
     * Adds the broadcast action and referrer to the controller's parameters. It picks the Taobao
     * user-info URL when the result action is "yunos.action" and the general login URL otherwise,
     * then sends the request with LoginRequestCallback. A null map is still sent, without the
     * extra keys, and with no network it shows a toast and finishes.
     */
    final void requestUserInfo(LoginResult result) {
        Map<String, String> params = controller
                .buildParams(result);
        if (params != null) {
            params.put("action", "cn.velvinor.login.aciton");
            params.put("ref", referrer);
        }
        if (NetworkUtils.isNetworkAvailable(mApp)) {
            String url = null;
            if (result.action.equals("yunos.action")) {
                url = ApiUrls.taobaoUserInfoUrl;
            } else {
                url = ApiUrls.loginUrl;
            }

            if (params != null) {
                IydLog.d("xxll", "params===" + params.size());

                // Logs only the key names and the count, never the values.
                Iterator it = params.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    IydLog.d("xxll",
                            "entry.getKey()==" + entry.getKey());
                }
            }

            IydLog.d("xxll", "url==" + url);

            mApp.getSettingsManager().get(url, LoginActivity.class,
                    "GET_LOGIN_USERINFO", params,
                    new LoginRequestCallback(this));

        } else {
            ToastUtil.showShortToast(getApplication(), getResources()
                    .getString(R.string.str_neterror));
            finish();
        }
    }

    /**
     * An empty id shows a failure toast, dismisses the dialog and finishes. An id different from
     * the stored USER_ID is stored, the login flag is set and a LoginEvent is posted; for example,
     * stored "a" and received "b" posts LoginEvent("b", true). The same id only sets the flag and
     * posts a UserInfoEvent directly.
     */
    final void handleUserId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            ToastUtil.showShortToast(getApplication(), getResources()
                    .getString(R.string.str_logining_faild));
            dismissLoadingDialog();
            finish();
        } else {
            if (!userId.equals(Prefs.getString(SPKey.USER_ID, null))) {
                Prefs.putString(SPKey.USER_ID, userId);
                Prefs.getString(SPKey.USER_ID, null);
                Prefs.putBoolean(SPKey.IS_LOGIN_USER, true);
                mEvent.post(new LoginEvent(userId, true));
            } else {
                Prefs.putBoolean(SPKey.IS_LOGIN_USER, true);
                UserInfoEvent event = new UserInfoEvent();
                mEvent.post(event);
            }
        }
    }

    /**
     * Request events are ignored, so only completed user-info events close the screen. The result
     * carries the stored user id, plus the "extraB" bundle when the launcher supplied one, as
     * UserLoginAction does.
     */
    public void onEventMainThread(UserInfoEvent event) {
        Bundle extra = getIntent().getBundleExtra("extraB");
        if (!event.isRequest()) {
            String userId = Prefs.getString(SPKey.USER_ID, "");
            if (extra != null) {
                mEvent.post(new AccountResultEvent(userId, extra));
            } else {
                mEvent.post(new AccountResultEvent(userId));
            }
            finish();
        }
    }

}
