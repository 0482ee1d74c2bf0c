/*
 * Handles the subscribe button on the subscription-expiry fragment, picking an action from its
 * expireType and subscribeList. When online it first posts a user-info request for the stored user
 * id, then opens the membership URL, opens the first entry's bookbag list, or posts a monthly pay
 * request; when offline it shows a no-network toast. Every path except the pay request pops the
 * fragment afterwards.
 */
package com.belderix.iydbookshelf.fragment;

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
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

class ExpireSubscribeClickListener implements View.OnClickListener {
    final IydSubscripeExpireFragment expireFragment;

    ExpireSubscribeClickListener(IydSubscripeExpireFragment fragment) {
        this.expireFragment=fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackFragmentClick(expireFragment, expireFragment.getItemTag(v.getId()));
        if (NetworkUtils.isNetworkAvailable(expireFragment.activity.getApp())) {
            expireFragment.mEvent.post(new UserInfoRequestEvent(Prefs.getString(SPKey.USER_ID, "")));
            // expireType 0 is checked before the list, so it opens the membership page whatever
            // subscribeList holds.
            if (expireFragment.expireType == 0) {
                expireFragment.mEvent.post(new BookUrlOpenEvent(expireFragment.activity.getClass(), ApiUrls.applyMemberUrl, expireFragment.activity.getClass().getName()));
                expireFragment.popBackStackSafely();
            } else if (expireFragment.subscribeList.size() > 1) {
                String bookbagListUrl = expireFragment.subscribeList.get(0).bookbagListUrl;
                expireFragment.mEvent.post(new BookUrlOpenEvent(expireFragment.activity.getClass(), bookbagListUrl, expireFragment.activity.getClass().getName()));
                expireFragment.popBackStackSafely();
            } else if (expireFragment.subscribeList.size() == 1) {
                // With exactly one entry its pCode goes into a pay request with "month" and false,
                // and the fragment is not popped on this path.
                String pcode = expireFragment.subscribeList.get(0).pCode;
                IydLog.i("bookbag", "IydSubscripeExpireActivity  pcode=" + pcode);
                expireFragment.mEvent.post(new PayRequestEvent(expireFragment.activity.getClass(), "month", pcode, false));
            } else {
                IydLog.i("IydSubscripe", "mSubscribeDataList is zero");
                expireFragment.popBackStackSafely();
            }
        } else {
            ToastUtil.showShortToast(expireFragment.activity.getApp(), expireFragment.getResources().getString(R.string.no_network));
            expireFragment.popBackStackSafely();
        }
    }
}
