/*
 * Broadcast receiver that closes the coupon activity it was built with whenever it receives a
 * broadcast. It closes the screen with a slide-out exit animation.
 */
package com.torredex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belderix.iydpay.AppResources;

// 结束页面的广播接收器
class FinishReceiver extends BroadcastReceiver {

    final IydWarmCardCouponActivity activity;

    FinishReceiver(IydWarmCardCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 收到广播后结束页面并播放退出动画
        activity.finish();
        // This is called right after finish, so the slide transition replaces the default exit
        // animation.
        activity.overridePendingTransition(AppResources.AnimRes.slide_left_in,
                AppResources.AnimRes.slide_right_out);
    }
}
