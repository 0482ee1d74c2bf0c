/*
 * Message handler for RechargeWarmResultActivity that drives result polling. A query message shows
 * the progress layout and asks the shared pay manager to verify the receipt. A refresh message
 * redraws the result. A stop message, or any unknown code, cancels the query timer, sets
 * resultcode to 2 and queues a refresh. The order-id message sends one verify request through a
 * new PaymentAdapter.
 */
package com.belderix.iydpay.recharge;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.belderix.iydpay.paymgr.core.PaymentAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Handler for payment result polling.
 * Handles query (524545), refresh (524546), order id (524547)
 * and order id query (524560) messages.
 */
class ResultHandler4 extends Handler {

    final RechargeWarmResultActivity activity;

    ResultHandler4(RechargeWarmResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 524545:
                // arg1 == 1 marks a repeat poll; arg2 carries the attempt count sent as
                // verify_nums.
                boolean isRepeat = msg.arg1 == 1;
                // A first query always runs, and a repeat runs only while the query window is
                // open; so arg1=1 after expiry does nothing, while arg1=0 queries even after
                // expiry.
                if (!isRepeat || !activity.isQueryExpired()) {
                    activity.queryProgressLayout.setVisibility(View.VISIBLE);
                    activity.resultShowLayout.setVisibility(View.GONE);
                    activity.tipLayout.setVisibility(View.GONE);
                    activity.progressText.setText((String) msg.obj);
                    Map<String, String> params = new HashMap<>();
                    params.put("receipt", activity.receipt);
                    params.put("verify_nums", msg.arg2 + "");
                    Log.e("paydebug", "WHAT_QUERY 1111");
                    // If the shared pay manager is null, the progress layout is still shown but no
                    // request is sent.
                    if (RechargeWarmActivity.sPayManager != null) {
                        Log.e("paydebug", "WHAT_QUERY 2222");
                        RechargeWarmActivity.sPayManager.requestPayment(activity.new QueryResultCallback(), params);
                    }
                }
                break;

            case 524546:
                activity.drawResult();
                break;

            case 524547:
                // The timer is cancelled before the refresh is queued, so no further poll can
                // follow this final redraw.
                activity.cancelQueryTimer();
                activity.resultcode = 2;
                sendEmptyMessage(524546);
                break;

            case 524560:
                Map<String, String> params2 = new HashMap<>();
                // With an empty receipt the message is dropped; otherwise verify_nums is fixed at
                // "3" rather than taken from the message.
                if (!TextUtils.isEmpty(activity.receipt)) {
                    params2.put("receipt", activity.receipt);
                    params2.put("verify_nums", "3");
                    Log.e("devtrace", "WHAT_QUERY_ORDERID 1111");
                    PaymentAdapter paymentAdapter = new PaymentAdapter(activity.mApp, RechargeWarmResultActivity.class);
                    paymentAdapter.requestPayment(activity.new OrderIdCallback(), params2);
                }
                break;

            default:
                // Unknown message codes end polling the same way as 524547: the result is forced
                // to code 2 and redrawn.
                activity.resultcode = 2;
                activity.cancelQueryTimer();
                sendEmptyMessage(524546);
                break;
        }
    }
}
