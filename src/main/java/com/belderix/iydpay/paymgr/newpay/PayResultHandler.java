/*
 * Dispatches messages for DirectPayResultActivity by reading and writing its fields. It can start
 * receipt verification, redraw the balance, retry verification, or end querying. Both verification
 * paths pass the activity's receipt to PayUtils.queryPayResult, each with a callback created on
 * the activity.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

class PayResultHandler extends Handler {

    final DirectPayResultActivity activity;

    PayResultHandler(DirectPayResultActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 524545: { // 查询支付结果
                boolean bool = false;
                // arg1 of 1 makes the request subject to the deadline. With arg1 of 1 and an
                // expired query nothing happens; any other arg1 always queries.
                if (msg.arg1 == 1)
                    bool = true;
                if ((!bool) || (!activity.isQueryExpired())) {
                    activity.queryProgressLayout.setVisibility(View.VISIBLE);
                    activity.resultShowLayout.setVisibility(View.GONE);
                    activity.resultIcon.setVisibility(View.GONE);
                    activity.progressTextView.setText((String) msg.obj);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("receipt", activity.receipt);
                    // arg2 carries the attempt count, which is sent as verify_nums.
                    params.put("verify_nums", "" + msg.arg2);
                    PayUtils.queryPayResult(activity.new ReceiptVerifyCallback(), params, activity);
                }
                break;
            }
            case 524546: // 刷新余额
                activity.drawData();
                break;
            case 524560: {
                Map<String, String> params = new HashMap<String, String>();
                // Without a receipt there is nothing to verify, so the retry is skipped. When it
                // does run, it always reports 3 attempts.
                if (!TextUtils.isEmpty(activity.receipt)) {
                    params.put("receipt", activity.receipt);
                    params.put("verify_nums", "" + 3);
                    PayUtils.queryPayResult(activity.new ReceiptRetryCallback(), params, activity);
                }
                break;
            }
            case 524547:
                activity.resultcode = 2;
                activity.cancelQueryTimer();
                sendEmptyMessage(524546);
                break;
            default:
                // Any unlisted code is handled like the case above: result code 2, the timer
                // cancelled, and a balance redraw posted as a separate message.
                activity.resultcode = 2;
                activity.cancelQueryTimer();
                sendEmptyMessage(524546);
                break;
        }
    }
}
