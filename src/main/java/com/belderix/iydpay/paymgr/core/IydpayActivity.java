/*
 * Runs one payment and ends with a result code. onCreate registers the four receivers and reads
 * the request, and init loads the payment list, after which InitCallback leads to MSG_INIT_DONE.
 * startPaymentFlow then finds the product's type and data and routes it to the card path, the sms
 * queue or a PayHandler. A channel's status 1 broadcast triggers createPaymentOrder, and
 * OrderCallback hands the server's order to startPay. Later statuses fill receiptData, message and
 * the tips, which finishWithResult copies into the result intent. The receivers, handler and timer
 * post all run on the main thread, so the fields are shared without locking.
 */
package com.belderix.iydpay.paymgr.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.belderix.iydpay.paymgr.GooglePayHandler;
import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydpay.paymgr.PayHandler;
import com.belderix.iydpay.paymgr.PayHandlerFactory;
import com.belderix.iydpay.paymgr.dialog.ProgressDialogFactory;
import com.belderix.iydpay.paymgr.qq.QQPayProvider;
import com.belderix.iydpay.recharge.PayResultReporter;
import com.belderix.iydtools.LocaleUtil;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The pay screen. Opened for result by PaymentAdapter.pay with the product id ("type-index"), it
 * loads the payment list, picks the channel of the product, has the server make the order and
 * hands it to the channel (PayHandler). Channels report on the "cn.velvinor.paymgr.action"
 * broadcast; the screen finishes with the result code (1 paid, 2 paid and verified, 0 failed,
 * -1 cancelled, -2 waiting) and the receipt, message, tip1 and tip2 extras.
 * The sms channel sends the product's messages itself and has the server told of each one.
 */
public class IydpayActivity extends IydBaseActivity {

    /**
     * Action qqReceiver listens for; its extras go to QQPayProvider.handleResult only while that
     * is the current channel.
     */
    public static final String QQ_PAY_RESULT_ACTION = "com.belderix.iydpay.paymgr.core.IydpayActivity.QQ_PAY_RESULT_ACTION";

    /**
     * Channel status action, handled by PayStatusReceiver; AlipayStarter and PrepaidCardStarter
     * send it.
     */
    static final String PAY_ACTION = "cn.velvinor.paymgr.action";

    /**
     * Carries sdk data, which SdkDataReceiver hands to the current channel's onPayEvent.
     */
    static final String SDK_PAY_ACTION = "cn.velvinor.paymgr.sdk.pay.action";

    /**
     * Action of the PendingIntent built in startSms for the sms channel's own messages.
     */
    static final String SMS_SENT_ACTION = "cn.velvinor.paymgr.sms.sent";

    /**
     * Report action of the real-time-sms-pay channel, registered only for that type.
     */
    static final String RDO_SMS_SENT_ACTION = "ACTION_IYD_RDO_SMS_SEND";

    static final int MSG_INIT_DONE = 3011;

    static final int MSG_CARD_RESULT = 11;

    static final int MSG_NOTIFY_DONE = 301;

    static final int MSG_NOTIFY_FAILED = 302;

    /**
     * With no report 60 s after a send, the message counts as failed and is retried.
     */
    static final int SMS_TIMEOUT_MS = 60000;

    /**
     * Counts resends after the first attempt, so one message is tried at most 3 times.
     */
    static final int SMS_MAX_RETRY = 2;

    /**
     * Set just before startPay is handed the server order.
     */
    public static long payStartTime = 0L;

    public static long requestElapsedMs = 0L;

    /**
     * Set at the very start of onCreate; printTime logs the milliseconds since.
     */
    static long time = 0L;

    /**
     * One message of the sms channel: where it goes, what it says, and the confirmations the user
     * is asked for before it is sent.
     */
    public static class SmsRule {
        String number;
        String content;
        /**
         * Empty by default, so a rule without a confirm array is sent without dialogs.
         */
        String[] confirmMessages = new String[0];
        /**
         * Null while waiting for a report. The timer and a refused send set "fail", and
         * processSmsQueue reports the rule to the server only when it is "succ".
         */
        String sendStatus;
        /**
         * Resends made by retrySms, bounded by SMS_MAX_RETRY.
         */
        int retries;
    }

    /**
     * Bound to the main looper; the sms timer posts through it to get back onto the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handlePayMessage(msg);
        }
    };

    PayTypeChecker payManager;
    /**
     * Null on the sms path and until a channel is chosen, so the receivers check it before use.
     */
    PayHandler payHandler;
    String requestParam;
    String payId;
    String payData;
    /**
     * Starts as "" but the intent may set it to null; createPaymentOrder skips null, "" and
     * "null".
     */
    String extendedMsg = "";
    String merchantId;
    String userId;
    String type;
    /**
     * The product's JSON from the payment list, not the server's order.
     */
    String orderData;
    /**
     * receiptData, message, tip1 and tip2 come from channel transfer data or the sms notify
     * answer, and go into the result intent when not null.
     */
    String receiptData;
    String message;
    String tip1;
    String tip2;
    /**
     * Position in the current rule's confirmations; reset to 0 for each rule.
     */
    int confirmIndex;
    /**
     * Rule being confirmed or sent; becomes null once the queue is empty.
     */
    SmsRule currentSms;
    final LinkedList<SmsRule> smsQueue = new LinkedList<SmsRule>();
    private Timer smsTimer;
    private BroadcastReceiver smsSendReceiver;
    private BroadcastReceiver rdoSmsReceiver;
    /**
     * Created with the instance, registered in onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver statusReceiver = new PayStatusReceiver();
    private final BroadcastReceiver sdkDataReceiver = new SdkDataReceiver();
    private final BroadcastReceiver weixinReceiver = new ForwardReceiver(this);
    private final BroadcastReceiver qqReceiver = new QQResultReceiver();
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Taken before super.onCreate, so printTime measures from the very start.
        time = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setAutoRef(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Channel statuses are registered through registerAppReceiver, the other three actions
        // through the platform registerReceiver.
        registerAppReceiver(statusReceiver, new IntentFilter(PAY_ACTION));
        registerReceiver(sdkDataReceiver, new IntentFilter(SDK_PAY_ACTION));
        registerReceiver(weixinReceiver, new IntentFilter("pay_weixin_action"));
        registerReceiver(qqReceiver, new IntentFilter(QQ_PAY_RESULT_ACTION));

        // Without extras payId stays null and the error dialog below is shown.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            requestParam = bundle.getString("param");
            payId = bundle.getString("pay_id");
            extendedMsg = bundle.getString("extendedMsg");
            payData = bundle.getString("payData");
        }
        merchantId = ApiUrls.getAppKey();
        userId = Prefs.getString(SPKey.USER_ID, "");
        logInfo("accId:" + userId);
        // Any missing value stops here: init never runs, so no payment list is loaded.
        if (userId == null || merchantId == null || payId == null) {
            showErrorDialog("用户参数不全");
        } else {
            init();
        }
    }

    /**
     * Loads the payment list (or takes the one passed in), then goes on with message 3011.
     */
    void init() {
        showProgress("加载中...");
        payManager = new PayTypeChecker(mApp, getClass());
        payManager.setEnabled(true);
        // One callback serves three paths: the network request, a list passed in as payData, and
        // the failure path with nulls.
        PayCallback callback = new InitCallback(this, System.currentTimeMillis());
        try {
            if (TextUtils.isEmpty(payData)) {
                payManager.requestPayData(requestParam, callback);
            } else {
                // A list passed in is set directly and the callback is called at once, with no
                // request.
                payManager.setData(payData);
                callback.onPayResult(payData, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception reports a failed load through the callback with null data.
            callback.onPayResult(null, null);
        }
    }

    final void printTime(String key) {
        // Logged at error level, e.g. key "init:" after 350 ms gives "init:350".
        Log.e("IydpayActivity", key + (System.currentTimeMillis() - time));
    }

    final void logInfo(String info) {
        IydLog.i("IydpayActivity", info);
    }

    void handlePayMessage(Message msg) {
        switch (msg.what) {
            case MSG_INIT_DONE:
                // The loading dialog is closed before the flow shows its own dialogs.
                showProgress(null);
                startPaymentFlow();
                break;
            case MSG_CARD_RESULT:
                // arg1 is the server status: 0 paid, anything else failed.
                finishWithResult(msg.arg1 == 0 ? 1 : 0);
                break;
            case MSG_NOTIFY_DONE:
                // obj is the raw text of the notify answer.
                onNotifyAnswer((String) msg.obj);
                break;
            case MSG_NOTIFY_FAILED:
                // The messages went out but the server was not told: the result is still open.
                finishWithResult(-2);
                break;
            default:
                break;
        }
    }

    private void startPaymentFlow() {
        // No list means the load failed; the user may retry or cancel.
        if (payManager.getPayData() == null) {
            showRetryDialog();
            return;
        }
        // Cleared first, so getErrorCode below reports only this lookup.
        payManager.resetErrorCodes();
        type = payManager.extractChannelType(payId);
        orderData = payManager.findProductJson(payId);
        logInfo("pay_id:" + payId + " type:" + type + " data:" + orderData);
        if (type == null || orderData == null) {
            showErrorDialog("计费数据错误:" + payManager.getErrorCode());
            return;
        }
        // Card channels skip pay: startPay runs at once with no order response, and the product
        // data and type travel in the bundle.
        if (PayTypeChecker.isCardChannel(type) || "other_prepaid_card".equals(type)) {
            payHandler = PayHandlerFactory.create(type, this);
            Bundle bundle = new Bundle();
            bundle.putString("payData", orderData);
            bundle.putString("type", type);
            payHandler.startPay(this, null, null, bundle);
        } else if ("sms".equals(type)) {
            // The sms path has no PayHandler; the messages are read from the product JSON and sent
            // from this screen.
            startSmsPay(orderData);
        } else {
            payHandler = PayHandlerFactory.create(type, this);
            if (payHandler == null) {
                showErrorDialog("暂时不支持该支付方式");
            } else {
                if ("real-time-sms-pay".equals(type)) {
                    // Registered before pay, so the channel's sent report cannot arrive unheard.
                    registerRdoSmsReceiver();
                }
                showProgress("获取订单中......");
                // pay only prepares the channel; the flow moves on when the channel broadcasts
                // status 1.
                payHandler.pay(this, orderData);
            }
        }
    }

    /**
     * Asks the server to make the order of the chosen product; the answer goes to the channel.
     */
    boolean createPaymentOrder(String channelType, String productId, Map<String, String> extra,
                               RequestCallback callback) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "billing.makePayment");
            params.put("payment_type", channelType);
            // The literal text "null" is treated as absent, like null and "".
            if (!TextUtils.isEmpty(extendedMsg) && !"null".equalsIgnoreCase(extendedMsg)) {
                params.put("extendedMsg", extendedMsg);
            }
            String vouchers = getIntent().getStringExtra("VouchersData"); // the coupon the pay screen chose
            if (!TextUtils.isEmpty(vouchers)) {
                params.put("VouchersData", vouchers);
            }
            params.put("product_id", productId);
            params.put("merchant_id", merchantId);
            params.put("user_id", userId);
            params.put("v", "2");
            params.put("includeReceipt", "1");
            params.put("make_order", "true");
            // iap types add app_id and eco-pay adds sdk_version "2.0"; for example, "iap-monthly"
            // gets app_id from PayUtils.getBillingNumber().
            if (channelType.equals("iap") || channelType.equals("iap-rlw") || channelType.equals("iap-monthly")) {
                params.put("app_id", PayUtils.getBillingNumber());
            } else if (channelType.equals("eco-pay")) {
                params.put("sdk_version", "2.0");
            }
            // Channel extras are added last, so a key from getPayParams replaces a default of the
            // same name, such as "v".
            if (extra != null) {
                params.putAll(extra);
            }
            // Sent without cache, so each call asks the server for a new order; the answer goes to
            // callback.
            mApp.getSettingsManager().getWithoutCache(ApiUrls.URL, IydpayActivity.class, "getPayment", params, callback);
            logInfo("getPayment:" + params);
            // True only means the request was sent; the outcome arrives through callback.
            return true;
        } catch (Exception e) {
            // Any exception while building or sending returns false, which PayStatusReceiver
            // treats as a failed payment.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Ends the screen with the result code and what is known of the receipt.
     */
    void finishWithResult(int result) {
        // The sms timer and both sms receivers are stopped first, so no late report acts on a
        // finishing screen.
        cancelTimer();
        unregisterSmsSendReceiver();
        unregisterRdoSmsReceiver();
        Intent intent = new Intent();
        // Each extra is added only when known; null values are left out.
        if (receiptData != null) {
            intent.putExtra("receipt", receiptData);
        }
        if (message != null) {
            intent.putExtra("message", message);
        }
        if (tip1 != null) {
            intent.putExtra("tip1", tip1);
        }
        if (tip2 != null) {
            intent.putExtra("tip2", tip2);
        }
        setResult(result, intent);
        // The progress dialog is closed before finish, so it is not left on a closing window.
        showProgress(null);
        finish();
    }

    private void parseTransferData(String transferData) {
        if (TextUtils.isEmpty(transferData)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(transferData);
            // Each current value is the fallback, so a missing key keeps what is known: with no
            // "receipt_tip1", tip1 is unchanged.
            receiptData = json.optString("receipt_data", receiptData);
            message = json.optString("receipt_message", message);
            tip1 = json.optString("receipt_tip1", tip1);
            tip2 = json.optString("receipt_tip2", tip2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* the sms channel */

    private void startSmsPay(String productJson) {
        // Cleared so messages from an earlier list cannot be sent again.
        smsQueue.clear();
        try {
            // Expects {"sms":[{"number":..,"content":..,"confirm":[..]}]}: number and content are
            // required, confirm is optional.
            JSONArray list = new JSONObject(productJson).getJSONArray("sms");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                SmsRule rule = new SmsRule();
                rule.number = item.getString("number");
                rule.content = item.getString("content");
                JSONArray confirm = item.optJSONArray("confirm");
                if (confirm != null) {
                    rule.confirmMessages = new String[confirm.length()];
                    for (int j = 0; j < confirm.length(); j++) {
                        rule.confirmMessages[j] = confirm.getString(j);
                    }
                }
                smsQueue.add(rule);
            }
        } catch (Exception e) {
            // One malformed rule stops the whole sms payment before any message is sent.
            e.printStackTrace();
            showErrorDialog("计费数据错误");
            return;
        }
        processSmsQueue();
    }

    /**
     * Takes the next message: with confirmations it is sent once the user has agreed to each.
     * When none is left, the server is told and the answer ends the screen.
     */
    void processSmsQueue() {
        // The rule just handled is reported only if it was sent; a failed rule is not reported.
        if (currentSms != null && "succ".equals(currentSms.sendStatus)) {
            notifySent(currentSms);
        }
        // On an empty queue poll returns null, which also clears currentSms; onNotifyAnswer waits
        // for that null before finishing.
        currentSms = smsQueue.poll();
        if (currentSms == null) {
            if (!isFinishing()) {
                // No rule is left, so the screen waits for the notify answer, which ends it
                // through handlePayMessage.
                showProgress("正在确认支付结果...");
            }
            return;
        }
        if (currentSms.confirmMessages.length == 0) {
            startSms(currentSms);
        } else {
            // Reset so this rule's confirmations are walked from the first one.
            confirmIndex = 0;
            AlertDialog.Builder builder = ProgressDialogFactory.newDialogBuilder(getRootActivity());
            builder.setCancelable(false);
            builder.setMessage(currentSms.confirmMessages[0]);
            builder.setPositiveButton("确定", new MessageDialogListener(this, currentSms, builder));
            builder.setNegativeButton("取消", new CancelListener(this));
            showDialog(builder);
        }
    }

    /**
     * The user confirmed every message of the rule: the last dialog asks once more before sending.
     */
    static void finishSmsRule(IydpayActivity activity, SmsRule rule) {
        // Built on the root activity like every dialog here, so it shows when this screen is
        // hosted inside a parent.
        AlertDialog.Builder builder = ProgressDialogFactory.newDialogBuilder(activity.getRootActivity());
        builder.setCancelable(false);
        builder.setMessage("确认发送短信支付？");
        builder.setPositiveButton("发送", new ConfirmListener(activity, rule));
        builder.setNegativeButton("取消", new CancelDismissListener(activity));
        activity.showDialog(builder);
    }

    void startSms(SmsRule rule) {
        // Also set here for retries, so the timer and the receiver act on the rule being sent.
        currentSms = rule;
        // Null marks "waiting for a report"; the timeout acts only while it is still null.
        rule.sendStatus = null;
        showProgress("正在发送短信...");
        // A new receiver for each attempt; every failure path unregisters the old one before a
        // retry registers the next.
        smsSendReceiver = new SmsResultReceiver(this);
        registerReceiver(smsSendReceiver, new IntentFilter(SMS_SENT_ACTION));
        // The timer fires on its own thread, so the check below is posted to the main handler.
        smsTimer = new Timer();
        smsTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A report that came in first has set sendStatus, so the timeout then does
                        // nothing.
                        if (currentSms != null && currentSms.sendStatus == null) {
                            currentSms.sendStatus = "fail";
                            unregisterSmsSendReceiver();
                            retrySms(currentSms);
                        }
                    }
                });
            }
        }, SMS_TIMEOUT_MS);
        // Its action matches the filter registered above, so smsSendReceiver gets the report for
        // this message.
        PendingIntent sent = PendingIntent.getBroadcast(this, 0, new Intent(SMS_SENT_ACTION), PendingIntent.FLAG_IMMUTABLE);
        // A send refused at once fails without waiting: the timer is cancelled, the receiver
        // dropped and the rule retried.
        if (!LocaleUtil.sendSms(getApplicationContext(), rule.number, null, rule.content, sent, null)) {
            rule.sendStatus = "fail";
            cancelTimer();
            unregisterSmsSendReceiver();
            retrySms(rule);
        }
    }

    void retrySms(SmsRule rule) {
        // With SMS_MAX_RETRY 2: attempt 1 fails and retries becomes 1; attempt 2 fails and it
        // becomes 2; attempt 3 fails, 2 < 2 is false, and the payment ends with result 0.
        if (rule.retries < SMS_MAX_RETRY) {
            rule.retries++;
            startSms(rule);
        } else {
            PayResultReporter.reportPayFail(mApp, true, "短信发送失败", type);
            finishWithResult(0);
        }
    }

    private void notifySent(SmsRule rule) {
        try {
            JSONObject job = new JSONObject();
            job.put("number", rule.number);
            job.put("content", rule.content);
            job.put("status", rule.sendStatus);
            job.put("user_id", userId);
            // NotifyThread starts its own thread and gets the payment list's send delay and the
            // job.
            new NotifyThread(this, payManager.getSendDelay(), job).start();
        } catch (Exception e) {
            // A JSON error means the server is not told of this message.
            e.printStackTrace();
        }
    }

    /**
     * Tells the server that a message of the job went out. Returns false when it could not be
     * sent.
     */
    static boolean postNotifyUrl(IydpayActivity activity, String url, JSONObject job, RequestCallback callback) {
        // An empty url or a missing job sends nothing and returns false.
        if (TextUtils.isEmpty(url) || job == null) {
            return false;
        }
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "billing.smsNotify");
            params.put("job", job.toString());
            // The same no-cache request path as createPaymentOrder, but to the url given.
            activity.mApp.getSettingsManager().getWithoutCache(url, IydpayActivity.class, "smsNotify", params, callback);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void onNotifyAnswer(String content) {
        try {
            JSONObject json = new JSONObject(content);
            // A missing status counts as 1, which ends as failed below.
            int status = json.optInt("status", 1);
            // The receipt is rewrapped with its type: {"receipt_data":"R"} becomes
            // {"type":"sms","receipt_data":"R"}.
            if (json.has("receipt_data")) {
                JSONObject receipt = new JSONObject();
                receipt.put("type", "sms");
                receipt.put("receipt_data", json.getString("receipt_data"));
                receiptData = receipt.toString();
            }
            // message becomes null when the answer carries none.
            message = json.optString("message", null);
            // An answer that arrives while rules remain only stores the receipt and message. After
            // the queue is drained, status 0 ends as paid (1) and anything else as failed (0).
            if (smsQueue.isEmpty() && currentSms == null) {
                finishWithResult(status == 0 ? 1 : 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An answer that is not JSON ends as -2, waiting, since the messages may already have
            // gone out.
            finishWithResult(-2);
        }
    }

    void cancelTimer() {
        if (smsTimer != null) {
            smsTimer.cancel();
            // Set to null, so the second call, from finishWithResult and then onDestroy, does
            // nothing.
            smsTimer = null;
        }
    }

    void unregisterSmsSendReceiver() {
        if (smsSendReceiver != null) {
            try {
                // Unregistering a receiver that is not registered throws, so the exception is
                // caught and cleanup goes on.
                unregisterReceiver(smsSendReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared either way, so a later call does nothing.
            smsSendReceiver = null;
        }
    }

    /**
     * The operator sms channel reports its message on RDO_SMS_SENT_ACTION.
     */
    void registerRdoSmsReceiver() {
        rdoSmsReceiver = new SmsStatusReceiver(this);
        registerReceiver(rdoSmsReceiver, new IntentFilter(RDO_SMS_SENT_ACTION));
    }

    void unregisterRdoSmsReceiver() {
        if (rdoSmsReceiver != null) {
            try {
                // Caught for the same reason as in unregisterSmsSendReceiver.
                unregisterReceiver(rdoSmsReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            rdoSmsReceiver = null;
        }
    }

    /* dialogs */

    Activity getRootActivity() {
        // Walks up the parents to the top one, so dialogs are shown on a window that is surely
        // attached.
        Activity current = this;
        while (current.getParent() != null) {
            current = current.getParent();
        }
        return current;
    }

    private void showDialog(AlertDialog.Builder builder) {
        // The progress dialog is closed first, so only one dialog shows at a time.
        showProgress(null);
        try {
            builder.create().show();
        } catch (Exception e) {
            // A failed show is only logged; the screen then stays without a dialog.
            e.printStackTrace();
        }
    }

    private void showRetryDialog() {
        AlertDialog.Builder alert = ProgressDialogFactory.newDialogBuilder(getRootActivity());
        alert.setCancelable(false);
        alert.setTitle("错误");
        alert.setMessage("联网失败，是否重试？");
        alert.setPositiveButton("重试", new RetryInitListener(this));
        alert.setNegativeButton("取消", new CancelListener(this));
        showDialog(alert);
    }

    private void showErrorDialog(String msg) {
        AlertDialog.Builder alert = ProgressDialogFactory.newDialogBuilder(getRootActivity());
        alert.setCancelable(false);
        alert.setTitle("错误");
        alert.setMessage(msg);
        alert.setPositiveButton("确定", new ExitDialogListener2(this));
        showDialog(alert);
    }

    private void showProgress(String text) {
        // Null means dismiss; any text means show or update the message.
        if (text == null) {
            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        // No dialog is shown on a finishing screen.
        if (isFinishing()) {
            return;
        }
        // Created once and reused, so later calls only change its message.
        if (progressDialog == null) {
            progressDialog = ProgressDialogFactory.newProgressDialog(getRootActivity());
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(text);
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (payHandler != null) {
            // Results of screens the channel opened are passed on to it.
            payHandler.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        // The progress dialog is closed whenever the screen leaves the foreground, for example
        // while a channel's own screen is open.
        showProgress(null);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same sms cleanup as finishWithResult, for screens destroyed without it; each of
        // these calls does nothing when run a second time.
        cancelTimer();
        unregisterSmsSendReceiver();
        unregisterRdoSmsReceiver();
        unregisterReceiver(statusReceiver);
        unregisterReceiver(sdkDataReceiver);
        unregisterReceiver(weixinReceiver);
        unregisterReceiver(qqReceiver);
        // Channels that hold a billing connection release it with the screen.
        if (payHandler instanceof GooglePayHandler) {
            ((GooglePayHandler) payHandler).onDestroy(this);
        }
    }

    /**
     * The channels' reports: 0 failed to start, 1 ready (pay_data: make the order), 2 paid,
     * 3 failed, 4 cancelled, 5 and 8 verified, 6 verification failed.
     */
    class PayStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing status becomes -1, which no case handles, so the broadcast is ignored.
            int status = intent.getIntExtra("status", -1);
            switch (status) {
                case 0:
                    PayResultReporter.reportPayFail(mApp, false, "初始化失败", type);
                    finishWithResult(0);
                    break;
                case 1:
                    String readyData = intent.getStringExtra("pay_data");
                    String productId = null;
                    try {
                        // The product id is the "id" of the pay_data JSON; text that does not
                        // parse is only logged.
                        productId = new JSONObject(readyData).getString("id");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With no channel set, the ready report ends the payment as failed.
                    if (payHandler == null) {
                        PayResultReporter.reportPayFail(mApp, false, "模块销毁", type);
                        finishWithResult(0);
                    } else if (!createPaymentOrder(type, productId, payHandler.getPayParams(), new OrderCallback(readyData))) {
                        PayResultReporter.reportPayFail(mApp, false, "获取数据错误", type);
                        finishWithResult(0);
                    }
                    break;
                case 2:
                    PayResultReporter.reportPaySuccess(mApp, type);
                    // Each outcome reads transfer_data before finishing, so the receipt and tips
                    // reach the result intent.
                    parseTransferData(intent.getStringExtra("transfer_data"));
                    finishWithResult(1);
                    break;
                case 3:
                    PayResultReporter.reportPayFail(mApp, true, intent.getStringExtra("error"), type);
                    parseTransferData(intent.getStringExtra("transfer_data"));
                    finishWithResult(0);
                    break;
                case 4:
                    PayResultReporter.reportPayCancel(mApp, type);
                    parseTransferData(intent.getStringExtra("transfer_data"));
                    finishWithResult(-1);
                    break;
                case 5:
                // 5 and 8 both end as 2, paid and verified, with no report call.
                case 8:
                    parseTransferData(intent.getStringExtra("transfer_data"));
                    finishWithResult(2);
                    break;
                case 6:
                    parseTransferData(intent.getStringExtra("transfer_data"));
                    // Verification failed, but the payment may still have gone through, so the
                    // result is -2, waiting.
                    finishWithResult(-2);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The order the server made goes to the channel, with the product data as its transfer data.
     */
    class OrderCallback extends RequestCallback {

        /**
         * The channel's ready data, handed to startPay as its transfer data.
         */
        final String readyData;

        OrderCallback(String readyData) {
            this.readyData = readyData;
        }

        @Override
        public void onSuccess(int statusCode, okhttp3.Headers headers, String response) {
            // The order request is over, so its progress dialog is closed.
            showProgress(null);
            // An empty response, or a channel that is gone, ends as failed.
            if (payHandler == null || TextUtils.isEmpty(response)) {
                finishWithResult(0);
                return;
            }
            payStartTime = System.currentTimeMillis();
            // The screen's own extras go along as the bundle.
            payHandler.startPay(IydpayActivity.this, response, readyData, getIntent().getExtras());
        }

        @Override
        public void onFailure(int statusCode, String reason, Throwable throwable) {
            // A failed order request is reported and the screen ends as failed.
            PayResultReporter.reportPayFail(mApp, false, "获取数据错误", type);
            finishWithResult(0);
        }
    }

    class QQResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignored unless the current channel is QQPayProvider.
            if (payHandler instanceof QQPayProvider) {
                ((QQPayProvider) payHandler).handleResult(IydpayActivity.this, intent.getExtras());
            }
        }
    }

    class SdkDataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignored until a channel is chosen.
            if (payHandler != null) {
                payHandler.onPayEvent(IydpayActivity.this, intent.getStringExtra("data"));
            }
        }
    }
}
