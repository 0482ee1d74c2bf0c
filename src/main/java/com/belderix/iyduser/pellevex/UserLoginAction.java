/*
 * Handles AccountResultEvent in three phases. A request opens LoginActivity with the login type
 * and the caller's bundle. A success clears HD_LOGIN, shows a toast and posts shelf-reset and
 * app-state events, while a failure sets HD_LOGIN and shows a failure toast.
 */
package com.belderix.iyduser.pellevex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belderix.iydcore.event.amusement.AmusementResultEvent;
import com.belderix.iydcore.event.g.ShelfResetEvent;
import com.belderix.iydcore.event.account.AccountResultEvent;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.AppStateEvent;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iyduser.R;
import com.belderix.iyduser.login.LoginActivity;

public class UserLoginAction extends BaseAction {

    public UserLoginAction(Context curContext) {
        super(curContext);
    }

    public void onEventBackgroundThread(AccountResultEvent event) {
        if (event.isRequest()) {
            Intent intent = new Intent(mIydApp, LoginActivity.class);
            Bundle bundle = new Bundle();
            // login_type goes in the extras bundle because LoginActivity reads it from
            // getExtras(). The bundle is attached as "extraB" so LoginActivity can return it in
            // its result event.
            bundle.putInt("login_type", event.loginType);
            intent.putExtras(bundle);
            intent.putExtra("extraB", event.bundle);
            OpenActivityEvent openActivityEvent = new OpenActivityEvent(event.target, intent);
            mEventBus.post(openActivityEvent);
        } else if (event.isSuccess()) {
            Prefs.putBoolean(SPKey.HD_LOGIN, false);
            ToastUtil.showShortToast(mIydApp, mIydApp.getResources().getString(R.string.str_logining_success));
            mEventBus.post(new ShelfResetEvent());
            String userId = Prefs.getString(SPKey.USER_ID, "");
            // Uses the id already stored under USER_ID, or an empty string if none is stored.
            mEventBus.post(new AppStateEvent(userId));
            // Only a bundle carried by the original request is forwarded, as an
            // AmusementResultEvent.
            if (event.bundle != null) {
                IydLog.e("--Qx", "qqq");
                mEventBus.post(new AmusementResultEvent(event.bundle));
            }
        } else if (event.isFailed()) {
            Prefs.putBoolean(SPKey.HD_LOGIN, true);
            ToastUtil.showShortToast(mIydApp, mIydApp.getResources().getString(R.string.str_logining_faild));
        }
    }

}
