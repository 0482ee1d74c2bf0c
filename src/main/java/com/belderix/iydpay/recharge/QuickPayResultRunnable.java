/*
 * Applies a quick-pay reply on the UI thread. A non-null reply sets the activity's success flag
 * from the JSON "flag" field, hides the loading dialog and closes the activity. A reply that is
 * not valid JSON sets success to false and closes the same way. A null reply only hides the dialog
 * and leaves the screen open.
 */
package com.belderix.iydpay.recharge;

import org.json.JSONObject;

class QuickPayResultRunnable implements Runnable {

    final QuickPayCallback payCallback;
    final String responseMsg;

    QuickPayResultRunnable(QuickPayCallback payCallback, String responseMsg) {
        this.payCallback = payCallback;
        this.responseMsg = responseMsg;
    }

    @Override
    public void run() {
        if (responseMsg != null) {
            try {
                JSONObject obj = new JSONObject(responseMsg);
                // optInt returns 0 for a missing or non-numeric flag, so a reply of {} gives
                // success false; only flag 1 gives true.
                payCallback.quickActivity.success = (1 == obj.optInt("flag"));

                payCallback.quickActivity.dismissLoadingDialog();
                payCallback.quickActivity.toggleLoadingDialog(null);
                payCallback.quickActivity.close();
            } catch (Exception e) {
                payCallback.quickActivity.success = false;
                payCallback.quickActivity.dismissLoadingDialog();
                payCallback.quickActivity.toggleLoadingDialog(null);
                payCallback.quickActivity.close();
            }
        } else {
            payCallback.quickActivity.dismissLoadingDialog();
            payCallback.quickActivity.toggleLoadingDialog(null);
        }
    }

}
