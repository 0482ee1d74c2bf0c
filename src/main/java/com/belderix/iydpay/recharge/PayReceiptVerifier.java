/*
 * Turns a payment result bundle into a listener outcome. Code 0 reports a cancel and -2 a failure,
 * and any unlisted code asks for a retry. Codes 1 and 2 set a verification deadline, arm a
 * one-shot timer and query the payment status with the receipt. When the timer fires, its task
 * moves deadlineMillis into the past, so isExpired becomes true once the allowed duration runs
 * out. The query callback is given this verifier along with the listener, the receipt and the
 * activity.
 */
package com.belderix.iydpay.recharge;

import android.os.Bundle;

import com.belderix.iydpay.paymgr.newpay.PayUtils;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.IydLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PayReceiptVerifier {

    /**
     * The timer is created lazily and reused across calls, with at most one pending task.
     */
    private Timer timer = null;
    private TimerTask timerTask = null;

    /**
     * 支付结果的验证时机
     */
    long deadlineMillis;

    /**
     * Re-arming cancels the previous task before scheduling a new one, so only the latest
     * deadline's task fires.
     */
    private void scheduleTimeout(long millis) {
        if (timer == null) {
            timer = new Timer();
        }
        if (timer != null) {
            if (timerTask != null) {
                timerTask.cancel();
            }

            timerTask = new ReceiptTimeoutTask(this);
            timer.schedule(timerTask, millis);// 定时器:超过millis后，到达临界点
        }
    }

    final boolean isExpired() {
        return System.currentTimeMillis() > deadlineMillis;
    }


    public void handlePayResult(PayEventListener cb, IydBaseActivity context, Bundle payData) {
        if (cb == null) {
            return;
        }
        // A missing bundle counts as a cancellation.
        if (payData == null) {
            cb.onRechargeCancel();
            return;
        }
        final int resultCode = payData.getInt("resultCode");
        final String receipt = payData.getString("recepit");
        IydLog.e("RewardAction", "HandlerPayDataForPostFunction handlerPayData resultCode=" + resultCode);
        IydLog.e("RewardAction", "HandlerPayDataForPostFunction handlerPayData recepit=" + receipt);
        switch (resultCode) {
            case 0:
                cb.onRechargeCancel();
                break;
            case -2:
                cb.onRechargeFailure();
                break;
            // 再次验证支付结果
            case 1:
            case 2:
                final long durTimeMillis = payData.getLong("durTimeMillis");
                // For example, a durTimeMillis of 30000 puts the deadline 30 seconds ahead. A
                // missing key reads as 0, so the deadline is already reached at once.
                deadlineMillis = System.currentTimeMillis() + durTimeMillis;//receipt的验证时机
                scheduleTimeout(durTimeMillis);
                verifyReceipt(receipt, context, cb);
                break;

            default:
                cb.onRechargeRetry();
                break;
        }

    }

    /**
     * 验证receipt
     */
    public void verifyReceipt(String receipt, IydBaseActivity context, PayEventListener cb) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("receipt", receipt);
        args.put("verify_nums", "1");
        PayStatusQueryCallback callback = new PayStatusQueryCallback(this, cb, receipt, context);
        PayUtils.queryPayResult(callback, args, context);
    }
}
