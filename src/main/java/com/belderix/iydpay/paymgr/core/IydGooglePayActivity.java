/*
 * Runs a single payment as an activity. It reads the product and user details from the launching
 * intent, loads billing data through PayTypeChecker and, for the "google-pay" channel, hands the
 * product JSON to a PayHandler. Progress then arrives as broadcasts on two actions: status codes
 * drive order creation and the final result, and raw data is forwarded to the handler. Both
 * receivers are registered in onCreate before any payment starts and are unregistered in
 * onDestroy. The outcome goes back to the caller through setResult with receipt and message
 * extras, and then the activity finishes.
 */
package com.belderix.iydpay.paymgr.core;

import com.belderix.iydpay.paymgr.PayCallback;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.belderix.iydpay.paymgr.GooglePayHandler;
import com.belderix.iydpay.paymgr.PayHandler;
import com.belderix.iydpay.paymgr.PayHandlerFactory;
import com.belderix.iydpay.paymgr.dialog.ProgressDialogFactory;
import com.belderix.iydpay.recharge.PayResultReporter;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IydGooglePayActivity extends IydBaseActivity {

    /**
     * Static, so every instance shares it; each onCreate resets it, and printTime measures elapsed
     * milliseconds from that reset.
     */
    public static long time = 0L;
    public static long payTime = 0L;
    String extendedMsg = "";
    final int payRequestCode = 3011;

    /**
     * Logs the given key followed by the milliseconds since onCreate began, for example
     * "onCreate12".
     */
    final void printTime(String key) {
        long costTime = System.currentTimeMillis() - time;
        Log.e("weixin", key + costTime);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        time = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        printTime("onCreate");
        setAutoRef(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The receivers are registered before init so that any status broadcast sent while the
        // payment starts is not lost.
        registerStatusReceiver();
        registerDataReceiver();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Without extras every field stays null, and the null payId then sends the flow to the
        // error dialog below.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            requestParam = bundle.getString("param");
            cardNum = bundle.getString("cardnum");
            cardPass = bundle.getString("cardpass");
            payId = bundle.getString("pay_id");
            extendedMsg = bundle.getString("extendedMsg");
            payData = bundle.getString("payData");
        }

        // Starts with no receipt, so finishWithResult attaches none until a broadcast fills these
        // fields through parseTransferData.
        receipt = null;
        receiptMessage = null;
        receiptTip1 = null;
        receiptTip2 = null;
        merchantId = ApiUrls.getAppKey();
        userId = Prefs.getString(SPKey.USER_ID, "");
        IydLog.i("IydpayActivity, accId:" + userId);
        // Only null values block the flow; empty strings pass and go on to init.
        if (userId == null || merchantId == null || payId == null) {
            showErrorDialog("用户参数不全");
        } else {
            init();
        }
    }

    void init() {
        long now = System.currentTimeMillis();
        // The listener gets the start time in milliseconds, presumably for timing the payment list
        // load.
        startPayment(new PaymentListInitListener(this, now));
    }

    /**
     * Creates a new PayTypeChecker on every call, which replaces any earlier one. When payData
     * came in the intent, the network request is skipped and the callback fires at once with that
     * data and a null second argument.
     */
    private void startPayment(PayCallback callback) {
        payHelper = new PayTypeChecker(mApp, getClass());
        payHelper.setEnabled(true);
        try {
            if (TextUtils.isEmpty(payData)) {
                payHelper.requestPayData(requestParam, callback);
            } else {
                payHelper.setData(payData);
                callback.onPayResult(payData, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onPayResult(payData, null);
        }
    }

    /**
     * Retry and cancel are handled by the listener objects. The dialog cannot be dismissed by back
     * or an outside tap, so the user must pick one of them.
     */
    private void showRetryDialog() {
        AlertDialog.Builder alert = ProgressDialogFactory.newDialogBuilder(this.getRootActivity());
        alert.setCancelable(false);
        alert.setMessage("联网失败，是否重试？");
        alert.setTitle("错误");
        alert.setPositiveButton("重试", new RetryClickListener(this));
        alert.setNegativeButton("取消", new CancelClickListener(this));
        try {
            alert.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when payHelper was never created. Missing pay data leads to the retry dialog, a
     * missing type or product leads to the error dialog, and any other non-null type with valid
     * data takes no action here.
     */
    private void dispatchPayment(String type) {
        if (payHelper != null) {
            if (payHelper.getPayData() == null) {
                showRetryDialog();
            } else {
                payHelper.resetErrorCodes();
                this.orderData = payHelper.findProductJson(payId);

                logDebug("pay_id:" + payId);
                logDebug("type:" + type);
                logDebug("data:" + orderData);
                if (type == null || this.orderData == null) {
                    String error = "计费数据错误:" + payHelper.getErrorCode();
                    showErrorDialog(error);
                } else if ("google-pay".equals(type)) {
                    // The spinner is shown before the handler is created. When no handler exists
                    // for the type, showProgress(null) dismisses it again and no result is sent.
                    showProgress("获取订单中......");
                    paymentHandler = PayHandlerFactory.create(type, this);
                    if (paymentHandler == null) {
                        showProgress(null);
                    } else {
                        paymentHandler.pay(this, orderData);
                    }
                }
            }
        }
    }

    /**
     * Confirming goes through ExitClickListener. Failures from show, such as a window that is no
     * longer valid, are swallowed, so no dialog appears.
     */
    private void showErrorDialog(String msg) {
        AlertDialog.Builder alert = ProgressDialogFactory.newDialogBuilder(this.getRootActivity());
        alert.setCancelable(false);
        alert.setMessage(msg);
        alert.setTitle("错误");
        alert.setPositiveButton("确定", new ExitClickListener(this));
        try {
            alert.create().show();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logDebug("requestCode = " + requestCode);
        logDebug("resultCode = " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (paymentHandler != null)
            paymentHandler.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Both receivers are removed here, so no broadcast reaches a destroyed activity. Only a
        // GooglePayHandler gets the extra teardown call.
        super.onDestroy();
        unregisterStatusReceiver();
        unregisterDataReceiver();
        if (paymentHandler != null) {
            if (paymentHandler instanceof GooglePayHandler) {
                ((GooglePayHandler) paymentHandler).onDestroy(this);
            }
        }
    }

    final void logDebug(String msg) {
        IydLog.e("IydpayActivity", msg);
    }

    // Walks up to the outermost parent activity so dialogs attach to a real window
    Activity getRootActivity() {
        Activity current = this;
        while (current.getParent() != null) {
            current = current.getParent();
        }
        return current;
    }

    String userId;
    String merchantId;
    String payId;
    String receiptMessage;
    String receiptTip1;
    String receiptTip2;

    /**
     * Builds the parameter map for the "billing.makePayment" call and sends it to the billing
     * service. It returns true once the request has been issued and false only when building or
     * sending throws, for example when typeTem is null and equals raises an exception.
     */
    private boolean createPaymentOrder(String typeTem, String goodsId, Map<String, String> param,
                                       RequestCallback callack) {
        boolean success;

        try {
            Map<String, String> params = new HashMap<String, String>();

            params.put("method", "billing.makePayment");
            params.put("payment_type", typeTem);
            // An extendedMsg that is empty or is the literal text "null" or "NULL" is left out of
            // the request entirely.
            if (!TextUtils.isEmpty(extendedMsg) && !"null".equals(extendedMsg) && !"NULL".equals(extendedMsg)) {
                params.put("extendedMsg", extendedMsg);
            }
            params.put("product_id", goodsId);
            params.put("merchant_id", merchantId);
            params.put("user_id", userId);

            params.put("v", "2");

            params.put("includeReceipt", "1");
            params.put("make_order", "true");

            // Only these three types add app_id, and "eco-pay" adds sdk_version; other types send
            // just the common keys.
            if (typeTem.equals("iap") || typeTem.equals("iap-rlw")
                    || typeTem.equals("iap-monthly")) {
                params.put("app_id", PayUtils.getBillingNumber());
            } else if (typeTem.equals("eco-pay")) {
                params.put("sdk_version", "2.0");
            }

            // Caller entries are copied last, so they override any key set above. A param
            // containing "v"="3" would send v=3 instead of 2.
            if (param != null) {
                for (Map.Entry<String, String> e : param.entrySet()) {
                    params.put(e.getKey(), e.getValue());
                }
            }
            mApp.getSettingsManager().getWithoutCache("https://api.pay.example/billing/services", IydGooglePayActivity.class, "getPayment", params,
                callack);
            logDebug("getPayment上行:" + params);
            // This logging has its own catch, so a JSON failure here never changes the returned
            // result.
            try {
                JSONObject json = new JSONObject();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    json.put(e.getKey(), e.getValue());
                }
                logDebug("getPayment json" + json.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            success = true;
        } catch (Exception e) {
            success = false;
        }
        return success;
    }

    ProgressDialog progressDialog = null;

    // A null message dismisses the dialog; otherwise it is created if needed and shown
    private void updateProgressDialog(String message) {
        try {
            if (message == null) {
                if (progressDialog == null || progressDialog.isShowing() == false)
                    return;
            } else {
                // No dialog is created or shown while the activity is finishing, because its
                // window may already be gone.
                if (isFinishing()) {
                    logDebug("ProgressDialogShow Activity has finish！");
                    return;
                }
                if (progressDialog == null) {
                    // Created lazily once and reused afterwards. It is indeterminate and cannot be
                    // cancelled, so only a later null message removes it.
                    progressDialog = ProgressDialogFactory.newProgressDialog(this.getRootActivity());
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                }
                progressDialog.setMessage(message);
                if (progressDialog.isShowing() == true)
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            if (message != null) {
                try {
                    progressDialog.show();
                } catch (Exception e) {
                }
            } else {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {

        }
    }

    private void showProgress(String message) {
        updateProgressDialog(message);
    }

    /**
     * Maps an internal status to an activity result code. For "google-pay", 1 and 2 both give
     * result 2 with the receipt, -1 gives -1, -2 gives -2 with the receipt, and anything else
     * gives 0 with a failure message. Every other type gives -1. For example, broadcast status 5
     * calls reportResult(2), which calls finishWithResult(2, receipt, {""}).
     */
    final void reportResult(int status) {
        if ("google-pay".equals(type)) {
            if ((status == 1) || (status == 2)) {
                finishWithResult(2, receipt, new String[]{""});
            } else if (status == -1) {
                finishWithResult(-1, null, null);
            } else if (status == -2) {
                finishWithResult(-2, receipt, new String[]{""});
            } else {
                finishWithResult(0, null, new String[]{"充值失败"});
            }
        } else {
            finishWithResult(-1, null, null);
        }
    }

    /**
     * The receipt argument wins over the field, which serves as a fallback. Entries 0, 1 and 2 of
     * messages become "message", "tip1" and "tip2", and null tips are skipped. The spinner is
     * dismissed before finish.
     */
    private void finishWithResult(int result, String receipt, String[] messages) {
        Intent intent = new Intent();
        if (receipt != null) {
            intent.putExtra("receipt", receipt);
        } else if (this.receipt != null) {
            intent.putExtra("receipt", this.receipt);
        }
        if (messages != null) {
            int len = messages.length;
            if (len > 0) {
                intent.putExtra("message", messages[0]);
            }
            if (len > 1 && messages[1] != null) {
                intent.putExtra("tip1", messages[1]);
            }
            if (len > 2 && messages[2] != null) {
                intent.putExtra("tip2", messages[2]);
            }
        }
        setResult(result, intent);
        updateProgressDialog(null);
        finish();
    }

    @Override
    protected void onPause() {
        // The spinner is dismissed whenever the activity pauses and is not shown again on resume.
        updateProgressDialog(null);
        super.onPause();
    }

    /**
     * Wraps the channel receipt in an envelope. Input {"receipt_data":"abc","message":"ok"} with
     * channelType "x" gives receipt_data as the string {"type":"x","receipt_data":"abc"},
     * receipt_message "ok", and empty tips, because optString returns "" for missing keys.
     */
    final String buildReceiptJson(String transferData, String channelType) {
        String json = "";
        try {
            JSONObject jsonObject = new JSONObject(transferData);
            JSONObject itemJsonObj = new JSONObject();
            JSONObject receiptJsonObj = new JSONObject();
            itemJsonObj.put("type", channelType);
            // getString throws when receipt_data is absent, and the method then returns the empty
            // string.
            itemJsonObj.put("receipt_data", jsonObject.getString("receipt_data"));
            receiptJsonObj.put("receipt_data", itemJsonObj.toString());
            receiptJsonObj.put("receipt_message", jsonObject.optString("message"));
            receiptJsonObj.put("receipt_tip1", jsonObject.optString("tip1"));
            receiptJsonObj.put("receipt_tip2", jsonObject.optString("tip2"));
            json = receiptJsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    String requestParam;
    String cardNum;
    String cardPass;
    String orderData;
    /**
     * Bound to the main looper, so messages posted to it run on the UI thread.
     */
    Handler handler = new PayActivityHandler(this, Looper.getMainLooper());
    PayTypeChecker payHelper;
    String type;
    String receipt;
    String payData;

    /**
     * When no channel type is found for payId, nothing happens: no dialog appears and no result is
     * sent.
     */
    final void startPaymentFlow() {
        type = payHelper.extractChannelType(payId);
        if (type != null) {
            dispatchPayment(type);
        }
    }

    /**
     * Empty or null input leaves the receipt fields as they were. Missing keys become "" rather
     * than null, so finishWithResult then attaches an empty receipt.
     */
    private void parseTransferData(String transferData) {
        if (!TextUtils.isEmpty(transferData)) {
            try {
                JSONObject jsonObject = new JSONObject(transferData);
                receipt = jsonObject.optString("receipt_data");
                receiptMessage = jsonObject.optString("receipt_message");
                receiptTip1 = jsonObject.optString("receipt_tip1");
                receiptTip2 = jsonObject.optString("receipt_tip2");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private PayActivityReceiver statusReceiver = new PayActivityReceiver();

    class PayActivityReceiver extends BroadcastReceiver {

        IydGooglePayActivity getActivity() {
            return IydGooglePayActivity.this;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a status reads as -1, falls into the default branch, and is
            // ignored.
            int status = intent.getIntExtra("status", -1);
            switch (status) {
                case 0:
                    reportResult(0);
                    PayResultReporter.reportPayFail(IydGooglePayActivity.this.mApp, false, "初始化失败",
                            IydGooglePayActivity.this.type);
                    break;
                case 1:
                    String payData = intent.getStringExtra("pay_data");
                    // Card channels pass the raw pay data to the handler in a bundle. All other
                    // channels first create a server-side order from it.
                    if (PayTypeChecker.isCardChannel(type)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("payData", payData);
                        bundle.putString("type", type);
                        if (paymentHandler == null) {
                            PayResultReporter.reportPayFail(IydGooglePayActivity.this.mApp, false, "模块销毁", type);
                        } else {
                            paymentHandler.startPay(IydGooglePayActivity.this, null, null, bundle);
                        }
                    } else {
                        String googlePayKey = null;
                        try {
                            // If pay_data is not JSON or has no "id", googlePayKey stays null and
                            // the order request still goes out with a null product_id.
                            JSONObject json = new JSONObject(payData);
                            googlePayKey = json.getString("id");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (paymentHandler == null) {
                            PayResultReporter.reportPayFail(IydGooglePayActivity.this.mApp, false, "模块销毁", type);
                        } else {

                            Map<String, String> param = paymentHandler.getPayParams();

                            boolean requested = createPaymentOrder(type, googlePayKey, param, new PayReceiver(this));

                            // The failure is delivered by broadcasting status 3 with empty
                            // transfer data on this receiver's own action. Case 3 then reports a
                            // second failure, leaves the receipt fields unchanged, and finishes
                            // with result 0.
                            if (!requested) {
                                PayResultReporter.reportPayFail(IydGooglePayActivity.this.mApp, false, "获取数据错误", type);
                                Intent protocolIntent = new Intent();
                                protocolIntent.putExtra("status", 3);
                                protocolIntent.putExtra("transfer_data", "");
                                protocolIntent.setAction("cn.velvinor.paymgr.action");
                                IydGooglePayActivity.this.sendBroadcast(protocolIntent);
                            }
                        }
                    }
                    break;
                case 2:
                    // The server success path (2) leads to reportResult(1). Statuses 5 and 8 lead
                    // to reportResult(2), and 6 leads to -2. For "google-pay", 1 and 2 both end as
                    // result 2.
                    PayResultReporter.reportPaySuccess(IydGooglePayActivity.this.mApp, type);
                    String transferData = intent.getStringExtra("transfer_data");
                    parseTransferData(transferData);
                    reportResult(1);
                    break;
                case 3:
                    String failedTransferData = intent.getStringExtra("transfer_data");
                    String error = intent.getStringExtra("error");
                    PayResultReporter.reportPayFail(IydGooglePayActivity.this.mApp, true, error, type);
                    parseTransferData(failedTransferData);
                    reportResult(0);
                    break;
                case 4:
                    PayResultReporter.reportPayCancel(IydGooglePayActivity.this.mApp, type);
                    String canceledTransferData = intent.getStringExtra("transfer_data");
                    parseTransferData(canceledTransferData);
                    reportResult(-1);
                    break;
                case 5:
                    String verifySuccessTransferData = intent.getStringExtra("transfer_data");
                    parseTransferData(verifySuccessTransferData);
                    reportResult(2);
                    break;
                case 6:
                    String verifyFailedTransferData = intent.getStringExtra("transfer_data");
                    parseTransferData(verifyFailedTransferData);
                    reportResult(-2);
                    break;
                case 8:
                    String verifyFailedWithReceiptTransferData = intent.getStringExtra("transfer_data");
                    parseTransferData(verifyFailedWithReceiptTransferData);
                    reportResult(2);
                    break;
                default:
                    break;
            }
        }

    }

    private void registerStatusReceiver() {
        // Replaces the instance created by the field initializer, so the one registered here is
        // the one unregistered in onDestroy.
        this.statusReceiver = new PayActivityReceiver();
        IntentFilter intentFilter = new IntentFilter("cn.velvinor.paymgr.action");
        registerAppReceiver(statusReceiver, intentFilter);
    }

    private void unregisterStatusReceiver() {
        if (statusReceiver != null) {
            unregisterReceiver(statusReceiver);
        }
    }

    private PayDataReceiver dataReceiver = new PayDataReceiver();

    private void registerDataReceiver() {
        this.dataReceiver = new PayDataReceiver();
        IntentFilter intentFilter = new IntentFilter("cn.velvinor.paymgr.sdk.pay.action");
        registerAppReceiver(dataReceiver, intentFilter);
    }

    private void unregisterDataReceiver() {
        if (dataReceiver != null) {
            unregisterReceiver(dataReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    PayHandler paymentHandler = null;

    /**
     * Forwards the "data" extra to the current handler. Broadcasts that arrive before a handler
     * exists are dropped.
     */
    class PayDataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String result = intent.getStringExtra("data");
            if (paymentHandler != null) {
                paymentHandler.onPayEvent(IydGooglePayActivity.this, result);
            }
        }

    }

}
