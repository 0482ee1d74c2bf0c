/*
 * Handles one reply of the pay-status poll on the UI thread. A "flag" of 1 ends polling: the query
 * timer stops, the dialog hides and the activity closes. Otherwise it stores the tip texts and the
 * remaining balance, maps "rechargeStatus" to payResultCode, and then either stops and shows the
 * result or schedules another query. A null reply does nothing, so no further query is scheduled
 * from here.
 */
package com.belderix.iydpay.recharge;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class QuickQueryResultRunnable implements Runnable {

    final QuickQueryCallback queryCallback;
    final String responseMsg;

    QuickQueryResultRunnable(QuickQueryCallback queryCallback, String responseMsg) {
        this.queryCallback = queryCallback;
        this.responseMsg = responseMsg;
    }

    @Override
    public void run() {
        Log.e("xpy", "onEventMainThread TAG_QUERY_PAY in responseMsg:" + responseMsg);

        JSONObject obj;
        if (responseMsg != null) {
            try {
                obj = new JSONObject(responseMsg);
                queryCallback.quickActivity.success = (1 == obj.optInt("flag"));
                Log.e("xpy", "onEventMainThread TAG_QUERY_PAY in success:" + queryCallback.quickActivity.success);
                if (queryCallback.quickActivity.success) {

                    queryCallback.quickActivity.stopQueryTimer();
                    queryCallback.quickActivity.dismissLoadingDialog();
                    queryCallback.quickActivity.toggleLoadingDialog(null);
                    queryCallback.quickActivity.close();

                } else {
                    queryCallback.quickActivity.payTip1 = obj.optString("tipTitle");
                    queryCallback.quickActivity.payTip2 = obj.optString("tipDesc");
                    queryCallback.quickActivity.payMessage = obj.optString("msg");
                    // Both balance labels get the same text. A missing key writes an empty string,
                    // because optString defaults to "".
                    queryCallback.quickActivity.remainText.setText(obj.optString("remainPointStr"));
                    queryCallback.quickActivity.remainText1.setText(obj.optString("remainPointStr"));

                    // -1 maps to 0 and 1 maps to 1. Anything else, including a missing key (read
                    // as 0), maps to 2.
                    switch (obj.optInt("rechargeStatus", 0)) {
                        case -1:
                            queryCallback.quickActivity.payResultCode = 0;
                            break;
                        case 1:
                            queryCallback.quickActivity.payResultCode = 1;
                            break;
                        default:
                            queryCallback.quickActivity.payResultCode = 2;
                            break;
                    }

                    // Polling stops only when a query is pending, the pay deadline has passed and
                    // the status is still 2. For example, status 1 before the deadline takes the
                    // else branch and queries again, and so does status -1 at any time.
                    if ((queryCallback.quickActivity.queryPending && queryCallback.quickActivity.isPayDeadlinePassed()) && 2 == queryCallback.quickActivity.payResultCode) {
                        queryCallback.quickActivity.stopQueryTimer();
                        queryCallback.quickActivity.showPayResult();
                    } else {
                        queryCallback.quickActivity.scheduleQuery(true, 1, 1000);
                    }
                }

            } catch (JSONException e) {
                queryCallback.quickActivity.dismissLoadingDialog();
                queryCallback.quickActivity.toggleLoadingDialog(null);
                e.printStackTrace();
            }
        }
    }

}
