/*
 * Handler that moves the recharge result screen along through message codes. A timeout sets the
 * result code, cancels the query task and queues a redraw, and a tick redraws the page. A query
 * message shows progress and asks whichever payment manager exists to verify the receipt. An order
 * message verifies the receipt through a new payment adapter. Unknown codes are handled like the
 * timeout.
 */
package com.belderix.iydpay.recharge;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.belderix.iydpay.paymgr.core.PaymentAdapter;
import com.belderix.iydpay.recharge.vouchers.VouchersRechargeActivity;

class ResultHandler2 extends Handler {
    final RechargeNewResultActivity activity;

    ResultHandler2(RechargeNewResultActivity context) { this.activity = context; }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // countdown timed out
            case 524547:
                // The result code is set before the redraw is queued, so drawResultPage sees the
                // value 2.
                activity.resultcode = 2;
                activity.cancelQueryTask();
                // The redraw is queued rather than called, so it runs as a later message after
                // cancelQueryTask has returned.
                sendEmptyMessage(524546);
                break;
            // countdown tick
            case 524546:
                activity.drawResultPage();
                break;
            // query the recharge result
            case 524545: {
                // An arg1 of 1 asks for the expiry check; any other value queries regardless of
                // the deadline.
                boolean queryResult = msg.arg1 == 1;
                // When arg1 is 1 and the query has expired, the message does nothing and the
                // screen stays as it is.
                if (!queryResult || !activity.isQueryExpired()) {
                    activity.queryProgressLayout.setVisibility(View.VISIBLE);
                    activity.resultShowLayout.setVisibility(View.GONE);
                    activity.tipLayout.setVisibility(View.GONE);
                    // msg.obj must be a String or null, or the cast throws; it becomes the
                    // progress text.
                    activity.progressText.setText((String) msg.obj);
                    java.util.Map<String, String> params = new java.util.HashMap<>();
                    params.put("receipt", activity.receipt);
                    // arg2 is the verification count, sent as decimal text; for example, 2 becomes
                    // "2".
                    params.put("verify_nums", msg.arg2 + "");
                    Log.e("yuanxzh", "WHAT_QUERY 1111");
                    // The regular recharge manager takes priority; the vouchers manager is used
                    // only when the first is null. If both are null, no request is sent and the
                    // progress layout stays shown.
                    if (RechargeNewActivity.payManager != null) {
                        Log.e("yuanxzh", "WHAT_QUERY 2222");
                        RechargeNewActivity.payManager.requestPayment(activity.new QueryResultListener(), params);
                    } else if (VouchersRechargeActivity.rechargeManager != null) {
                        Log.e("yuanxzh", "WHAT_QUERY 3333");
                        VouchersRechargeActivity.rechargeManager.requestPayment(activity.new QueryResultListener(), params);
                    }
                }
                break;
            }
            // query by order receipt
            case 524560: {
                java.util.Map<String, String> paramsMap = new java.util.HashMap<>();
                // Without a receipt this message does nothing; with one, verification is requested
                // with a fixed count of 3.
                if (!android.text.TextUtils.isEmpty(activity.receipt)) {
                    paramsMap.put("receipt", activity.receipt);
                    paramsMap.put("verify_nums", "3");
                    Log.e("GKF", "WHAT_QUERY_ORDERID 1111");
                    // A new adapter is built for each such message instead of using either shared
                    // manager.
                    new PaymentAdapter(activity.mApp, RechargeNewResultActivity.class)
                            .requestPayment(activity.new OrderIdResultListener(), paramsMap);
                }
                break;
            }
            // Any unlisted code takes the same path as a timeout: result code 2, cancel, then a
            // queued redraw.
            default:
                activity.resultcode = 2;
                activity.cancelQueryTask();
                sendEmptyMessage(524546);
                break;
        }
    }
}
