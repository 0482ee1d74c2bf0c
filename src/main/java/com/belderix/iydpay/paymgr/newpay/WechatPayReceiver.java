/*
 * Broadcast receiver that forwards each intent it receives to handleWeixinPayResult on the
 * activity's payHandler, but only when that handler is a WeixinPayHandler; otherwise the intent is
 * ignored.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belderix.iydpay.paymgr.wechat.WeixinPayHandler;

class WechatPayReceiver extends BroadcastReceiver{
  final DirectPayActivity activity;

  WechatPayReceiver(DirectPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (activity.payHandler != null && activity.payHandler instanceof WeixinPayHandler) {
      ((WeixinPayHandler)activity.payHandler).handleWeixinPayResult(activity, intent);
    }
  }
}
