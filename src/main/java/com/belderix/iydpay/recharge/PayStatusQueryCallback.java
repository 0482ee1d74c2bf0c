/*
 * Turns a payment-status reply into one outcome on a PayEventListener. onPayResult parses the JSON
 * field "status" and maps it: -2 is retry, 0 is cancel, 1 is success, and any other number is
 * failure. Status 2 and a null reply both go back to PayReceiptVerifier.verifyReceipt for the
 * stored order, unless the verifier reports it has expired, in which case the outcome is cancel.
 * The four fields are set at construction, and the last three are passed to the verifier as they
 * are.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.IydLog;

import org.json.JSONObject;

class PayStatusQueryCallback implements PayCallback{

    final PayReceiptVerifier payHelper;
    final PayEventListener resultListener;
    final String orderId;
    final IydBaseActivity baseActivity;

    PayStatusQueryCallback(PayReceiptVerifier payReceiptVerifier, PayEventListener resultListener,
                           String orderId, IydBaseActivity baseActivity){
        this.payHelper = payReceiptVerifier;
        this.resultListener = resultListener;
        this.orderId = orderId;
        this.baseActivity = baseActivity;
    }

    @Override
    public void onPayResult(String result, String chanel) {
        try {
            // A null result is treated like status 2: the receipt is verified again while it has
            // not expired, and otherwise the outcome is cancel.
            if(result != null){
                JSONObject obj = new JSONObject(result);
                IydLog.e("RewardAction", "HandlerPayDataForPostFunction queryPayResult arg0=" + result);
                int resultcode = obj.getInt("status");
                IydLog.e("RewardAction", "HandlerPayDataForPostFunction queryPayResult resultCode=" + resultcode);
                // Each parsed status leads to one listener call or one verifier call. For example,
                // status 3 falls to default and reports failure.
                switch(resultcode){
                    case -2:
                        resultListener.onRechargeRetry();
                        break ;
                    case 0:
                        resultListener.onRechargeCancel();
                        break ;
                    case 1:
                        resultListener.onRechargeSuccess();

                        break ;
                    case 2: //查询支付状态
                        if(!payHelper.isExpired()){
                            payHelper.verifyReceipt(orderId, baseActivity, resultListener);
                        }else{
                            resultListener.onRechargeCancel();
                        }
                        break ;
                    default:
                        resultListener.onRechargeFailure();
                        break ;
                }
            }else{
                if(!payHelper.isExpired()){
                    payHelper.verifyReceipt(orderId, baseActivity, resultListener);
                }else{
                    resultListener.onRechargeCancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
