/*
 * Handles the order button on the member-expiry screen. With a network connection it first asks
 * for the stored user's info, then for the "RedDiamond" service type opens the member application
 * page and closes the screen shortly after. For any other service type it sends a monthly payment
 * request for the product code that matches the service type. Without a network it shows a toast
 * and closes the screen.
 */
package com.belderix.iydbookshelf.activity;

import android.view.View;

import com.belderix.iydbookshelf.R;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.event.payment.PayRequestEvent;
import com.belderix.iydcore.event.user.UserInfoRequestEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.IydLog;

class MemberExpireOrderClickListener implements View.OnClickListener {

    final IydBookMemberExpire memberExpireActivity;

    MemberExpireOrderClickListener(IydBookMemberExpire activity) {
        this.memberExpireActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable(memberExpireActivity.mApp)) {
            // An empty string is sent as the user id when none is stored.
            memberExpireActivity.mEvent.post(new UserInfoRequestEvent(Prefs.getString(SPKey.USER_ID, "")));
            if ("RedDiamond".equals(memberExpireActivity.serviceType)) {
                memberExpireActivity.mEvent.post(new BookUrlOpenEvent(IydBookMemberExpire.class, ApiUrls.applyMemberUrl, IydBookMemberExpire.class.getName()));
                // The screen closes 800 ms later through mHandler rather than at once.
                memberExpireActivity.mHandler.postDelayed(new MemberExpireDelayFinishTask(MemberExpireOrderClickListener.this), 800);
            } else {
                String pcode = memberExpireActivity.getPcodeByServiceType(memberExpireActivity.serviceType);
                IydLog.i("bookbag", "IydBookMemberExpire"+"  pcode=" + pcode);
                // The payment path leaves the screen open.
                memberExpireActivity.mEvent.post(new PayRequestEvent(IydBookMemberExpire.class, "month", pcode));
            }
        } else {
            ToastUtil.showShortToast(memberExpireActivity.mApp, memberExpireActivity.getResources().getString(R.string.no_network));
            memberExpireActivity.finish();
        }
    }
}
