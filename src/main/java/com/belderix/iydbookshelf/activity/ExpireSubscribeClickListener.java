/*
 * Subscribe handler for IydSubscripeExpireActivity. After recording the click, it needs a network:
 * without one it shows a toast and finishes. With one it first posts a user-info request for the
 * stored user id. It then branches on the activity's flag and subscription list: it opens the
 * member page, opens the first entry's book-bag list, or posts a monthly payment request for a
 * single entry's pcode.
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
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

class ExpireSubscribeClickListener implements View.OnClickListener {
    final IydSubscripeExpireActivity activity;

    ExpireSubscribeClickListener(IydSubscripeExpireActivity iydSubscripeExpireActivity) {
        this.activity = iydSubscripeExpireActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(Integer.valueOf(v.getId())));
        if (NetworkUtils.isNetworkAvailable(this.activity.mApp)) {
            this.activity.mEvent.post(new UserInfoRequestEvent(Prefs.getString(SPKey.USER_ID, "")));
            if (this.activity.flag == 0) {
                this.activity.mEvent.post(new BookUrlOpenEvent(IydSubscripeExpireActivity.class, ApiUrls.applyMemberUrl, IydSubscripeExpireActivity.class.getName()));
                // The activity finishes 800 ms later through its handler, so the open event goes
                // out while the activity is still alive.
                this.activity.mHandler.postDelayed(new ExpireFinishRunnable(this), 800L);
            } else if (this.activity.subscribeList.size() > 1) {
                String bookbagUrl = this.activity.subscribeList.get(0).bookbagListUrl;
                this.activity.mEvent.post(new BookUrlOpenEvent(IydSubscripeExpireActivity.class, bookbagUrl, IydSubscripeExpireActivity.class.getName()));
                this.activity.mHandler.postDelayed(new ExpireFinishDelayRunnable(this), 800L);
            } else if (this.activity.subscribeList.size() == 1) {
                String pcode = this.activity.subscribeList.get(0).pCode;
                IydLog.i("bookbag", "IydSubscripeExpireActivity  pcode=" + pcode);
                this.activity.mEvent.post(new PayRequestEvent(IydSubscripeExpireActivity.class, "month", pcode));
            } else {
                IydLog.i("IydSubscripe", "mSubscribeDataList is zero");
                this.activity.finish();
            }
        } else {
            ToastUtil.showShortToast(this.activity.mApp, this.activity.getResources().getString(R.string.no_network));
            this.activity.finish();
        }
    }
}
