/*
 * Click listener that opens the integralUrl page through the activity's event bus when the stored
 * login flag is true, and otherwise posts a LoginRequiredEvent.
 */
package cn.velvinor.mine;

import android.view.View;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.event.login.LoginRequiredEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;

class JifenClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The flag defaults to false, so a missing preference is treated as logged out.
            if (Prefs.getBoolean(SPKey.IS_LOGIN_USER, false)) {
                String url = ApiUrls.integralUrl;
                BookUrlOpenEvent event = new BookUrlOpenEvent(activity.getClass(), url, "layout_jifen");
                activity.getEventBus().post(event);
            } else {
                LoginRequiredEvent requiredEvent = new LoginRequiredEvent(activity.getClass());
                // The login request carries the same URL as its targetUrl.
                requiredEvent.targetUrl = ApiUrls.integralUrl;
                activity.getEventBus().post(requiredEvent);
            }
        }

        final IydBaseActivity activity;
        final UserInfoItem owner;

        JifenClickListener(UserInfoItem owner, IydBaseActivity activity) {
            this.owner = owner;
            this.activity = activity;
        }
    }
