/*
 * Main-thread message handler of the result screen, keyed on msg.what. Messages 524545 and 524548
 * switch the layout to its progress state and start a request. 524546 redraws through drawData2,
 * and 524560 looks up the order by its receipt. 524547 and any unknown code set resultcode to 2,
 * cancel the query timer and queue a redraw. arg1 == 1 marks a timed message, which is dropped
 * once the activity reports that the time is up.
 */
package com.belderix.iydpay.recharge;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.belderix.iydpay.R;
import com.belderix.iydpay.paymgr.core.PaymentAdapter;

import java.util.HashMap;
import java.util.Map;

class ResultHandler extends Handler {

    final RechargeActivityResult resultActivity;

    ResultHandler(RechargeActivityResult resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only arg1 1 counts as timed. Messages sent with sendEmptyMessage have arg1 0, so they
        // always run.
        boolean TimeOut = msg.arg1 == 1;
        switch (msg.what) {
            case 524545:
                // A timed query message that arrives after the time is up is ignored entirely, and
                // the current layout stays as it is.
                if (!(TimeOut && resultActivity.isTimeUp())) {
                    resultActivity.queryProgressLayout.setVisibility(View.VISIBLE);
                    resultActivity.resultIcon.setVisibility(View.GONE);
                    resultActivity.resultText.setVisibility(View.GONE);
                    resultActivity.resultTextSecond.setVisibility(View.GONE);
                    resultActivity.buttonLayout.setVisibility(View.GONE);
                    resultActivity.tipLayout.setVisibility(View.GONE);

                    // For this message obj must be a String, otherwise the cast throws
                    // ClassCastException.
                    resultActivity.progressText.setText((String) msg.obj);

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("receipt", resultActivity.receipt);
                    // arg2 carries the verification count as text, so arg2 2 is sent as "2".
                    params.put("verify_nums", "" + msg.arg2);
                    RechargeActivity.payManager.requestPayment(resultActivity.new ReceiptCallback(), params);
                }
                break;
            case 524546:
                resultActivity.drawData2();
                break;
            case 524547:
                resultActivity.resultcode = 2;
                resultActivity.cancelQueryTimer();
                // The redraw is queued rather than called, so it runs as a later message after
                // resultcode is set and the timer is cancelled.
                this.sendEmptyMessage(524546);
                break;
            case 524548:
                if (!(TimeOut && resultActivity.isTimeUp())) {
                    resultActivity.queryProgressLayout.setVisibility(View.VISIBLE);
                    resultActivity.resultIcon.setVisibility(View.GONE);
                    resultActivity.resultText.setVisibility(View.GONE);
                    resultActivity.resultTextSecond.setVisibility(View.GONE);
                    resultActivity.buttonLayout.setVisibility(View.GONE);
                    resultActivity.tipLayout.setVisibility(View.GONE);

                    resultActivity.progressText.setText(resultActivity.getResources().getString(R.string.str_pay_loading));

                    resultActivity.refreshButton.setVisibility(View.GONE);
                    resultActivity.remainingProgress.setVisibility(View.VISIBLE);
                    resultActivity.queryResult();
                }
                break;
            case 524560:
                Map<String, String> params = new HashMap<String, String>();
                // With no receipt nothing is requested. With a receipt, verify_nums is fixed at
                // "3" and a new PaymentAdapter sends the request.
                if (!TextUtils.isEmpty(resultActivity.receipt)) {
                    params.put("receipt", resultActivity.receipt);
                    params.put("verify_nums", "3");
                    Log.e("HRW", "WHAT_QUERY_ORDERID 1111");
                    PaymentAdapter paymentAdapter = new PaymentAdapter(resultActivity.mApp, RechargeActivityResult.class);
                    paymentAdapter.requestPayment(resultActivity.new OrderIdCallback(), params);
                }
                break;
            default:
                // Any unrecognised code ends querying the same way as 524547.
                resultActivity.resultcode = 2;
                resultActivity.cancelQueryTimer();
                this.sendEmptyMessage(524546);
                break;
        }
    }

}
