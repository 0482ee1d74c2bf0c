/*
 * Handles the recharge button on the member-expiry screen: when online it posts a request to
 * remove the screen's book and closes the screen, otherwise it shows a no-network toast and the
 * screen stays open.
 */
package com.belderix.iydbookshelf.activity;

import android.view.View;

import com.belderix.iydbookshelf.R;
import com.belderix.iydcore.event.user.BookRemoveRequestEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetworkUtils;

class MemberExpireRechargeClickListener implements View.OnClickListener {

    final IydBookMemberExpire memberExpireActivity;

    MemberExpireRechargeClickListener(IydBookMemberExpire activity) {
        this.memberExpireActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable(memberExpireActivity.mApp)) {
            memberExpireActivity.mEvent.post(new BookRemoveRequestEvent(memberExpireActivity.bookId));
            // The screen closes right after posting, without waiting for the removal result.
            memberExpireActivity.finish();
        } else {
            ToastUtil.showShortToast(memberExpireActivity.mApp, memberExpireActivity.getResources().getString(R.string.no_network));
        }
    }
}
