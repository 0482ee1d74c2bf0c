/*
 * Drives one direct purchase from the JSON in the "directPayData" extra through to a result
 * screen. onCreate first validates the parsed data, then registers two broadcast receivers, shows
 * a spinner and asks PayHandlerFactory for a handler that starts the flow with pay(). The handler
 * reports progress as "cn.velvinor.paymgr.action" broadcasts carrying an int "status".
 * PayStatusReceiver turns each status into reporting calls and onPayFinished, which either opens
 * DirectPayResultActivity or simply finishes. Registration comes before pay() so a status
 * broadcast sent during pay() still reaches this activity, and onDestroy unregisters both
 * receivers.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydpay.paymgr.PayHandler;
import com.belderix.iydpay.paymgr.PayHandlerFactory;
import com.belderix.iydpay.paymgr.dialog.ProgressDialogFactory;
import com.belderix.iydpay.recharge.PayResultReporter;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.event.ActivityCloseEvent;
import com.belderix.iydtools.event.CloseByLinkEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.IydLog;

import java.util.Map;

import org.json.JSONObject;

public class DirectGooglePayActivity extends IydBaseActivity {

    /**
     * Holds the parsed purchase; it is non-null once onCreate gets past its checks, and
     * PayStatusReceiver later reads its extend message from it.
     */
    private DirectPayData payData = null;
    /**
     * Stays null when the factory has no handler for payType; onActivityResult then falls back to
     * the default handling.
     */
    PayHandler payChannel = null;
    ProgressDialog progressDialog = null;

    String payType;

    private boolean pageReady;

    /**
     * Holds the last result parsed from a status broadcast's "transfer_data"; its firstValue
     * becomes the receipt shown on the result page.
     */
    private PayInfo payResult;

    private String productId;

    /**
     * Filled from the optional "price" key of the data JSON, and stays "" when that string is
     * missing or is not JSON.
     */
    private String price = "";

    private PayStatusReceiver payStatusReceiver = null;
    private PayEventReceiver payEventReceiver = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        pageReady = true;
        // Extras are null when the activity is started without a bundle; directPayDataStr then
        // stays null and the empty check below closes the activity.
        Bundle extras = getIntent().getExtras();
        String directPayDataStr = null;
        if (extras != null) {
            directPayDataStr = extras.getString("directPayData");
        }


        logDirectPay("onCreate directPayDataStr=" + directPayDataStr);
        if (TextUtils.isEmpty(directPayDataStr)) {
            ToastUtil.showShortToast(mApp, "付费数据为空");
            finish();
            return;
        }

        // A null result is treated as unusable input: a toast is shown and the activity finishes.
        payData = PayUtils.parseDirectPayData(directPayDataStr);


        if (payData == null) {
            ToastUtil.showShortToast(mApp, "mDirectPayData 为null");
            finish();
            return;
        }

        logDirectPay("onCreate mDirectPayData=" + payData);


        // Product id and type are both required. Either one empty ends onCreate before any
        // receiver is registered, so onDestroy's unregister calls find null fields and skip.
        if (TextUtils.isEmpty(payData.getProductId())) {
            ToastUtil.showShortToast(mApp, "productId为空");
            finish();
            return;
        } else {
            if (TextUtils.isEmpty(payData.getType())) {
                ToastUtil.showShortToast(mApp, "付费类型为空");
                finish();
                return;
            } else {
                payType = payData.getType();
                productId = payData.getProductId();
                // A failure to read the price is swallowed, so a non-JSON data string does not
                // stop the purchase.
                try {
                    String extendMsg = payData.getData();
                    JSONObject exManagerInfoJSON = new JSONObject(extendMsg);
                    price = exManagerInfoJSON.optString("price");
                } catch (Exception e) {
                }
            }
        }


        pageReady = true;
        registerPayStatusReceiver();
        registerPayEventReceiver();
        logDirectPay("onCreate app pay");
        // The spinner stays up until onPause or startPayResultPage dismisses it.
        showProgress("获取订单中...");
        payChannel = PayHandlerFactory.create(payType, this);

        if (payChannel == null) {
            ToastUtil.showShortToast(mApp, "暂时不支持该支付方式");
            finish();

        } else {
            // The handler gets the raw data string rather than the parsed object.
            payChannel.pay(this, payData.getData());
        }


    }

    @Override
    protected void onDestroy() {

        logDirectPay("onDestroy");
        unregisterPayStatusReceiver();
        unregisterPayEventReceiver();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        logDirectPay("onPause");
        // Passing null dismisses the dialog whenever the activity leaves the foreground, for
        // example when a payment app is brought to the front.
        showProgress(null);
        super.onPause();
    }


    /**
     * For "google-pay", statuses from PayStatusReceiver map to result-page statuses: 1 and 2
     * become 2, 0 and any unknown value become 0 with a failure text, and -1 and -2 pass through.
     * Any other payType always maps to -1, so the activity closes without a result page. Example:
     * broadcast status 2 calls onPayFinished(1), which calls startPayResultPage(2, {""}).
     */
    public void onPayFinished(int status) {
        logDirectPay("payFinish");
        if ("google-pay".equals(payType)) {
            logDirectPay("payFinish 11111");
            switch (status) {
                case 1:// 成功
                case 2:
                    startPayResultPage(2, new String[]{""});
                    break;
                case 0:// 失败
                    startPayResultPage(0, new String[]{"充值失败"});
                    break;
                case -1:// 取消
                    startPayResultPage(-1, null);
                    break;
                case -2:
                    startPayResultPage(-2, new String[]{""});
                    break;
                default:
                    startPayResultPage(0, new String[]{"充值失败"});
                    break;
            }
        } else {
            logDirectPay("payFinish 6666");
            startPayResultPage(-1, null);
        }
    }

    /**
     * Statuses 1, 0, 2 and -2 build a DirectPayResultData and open DirectPayResultActivity; every
     * other status, including -1 for cancel, only finishes. Tip index 0 sets the message, 1 sets
     * tip1 and 2 sets tip2; empty entries and indexes of 3 or more are ignored, so {""} leaves the
     * message unset.
     */
    private void startPayResultPage(int status, String[] tips) {
        logDirectPay("startPayResultActivity");
        switch (status) {
            case 1:
            case 0:
            case 2:
            case -2:
                DirectPayResultData directPayResultData = new DirectPayResultData();
                // A receipt is set only if a status broadcast was parsed earlier and gave a
                // non-empty firstValue.
                if (payResult != null && !TextUtils.isEmpty(payResult.firstValue)) {
                    directPayResultData.setReceipt(payResult.firstValue);
                }
                for (int i = 0; tips != null && i < tips.length; i++) {
                    if (!TextUtils.isEmpty(tips[i])) {
                        switch (i) {
                            case 0:
                                directPayResultData.setMessage(tips[i]);
                                break;
                            case 1:
                                directPayResultData.setTip1(tips[i]);
                                break;
                            case 2:
                                directPayResultData.setTip2(tips[i]);
                                break;
                            default:
                                break;
                        }
                    }
                }
                directPayResultData.setPayStatus(status);
                logDirectPay("startPayResultActivity directPayResultData="
                        + directPayResultData);
                JSONObject directPayResultJson = PayUtils
                        .payResultDataToJson(directPayResultData);
                // If serialization returns null, the result extra is passed as null.
                String directPayResultStr = null;
                if (directPayResultJson != null) {
                    directPayResultStr = directPayResultJson.toString();
                }

                String directPayDataStr = null;
                // The original extra is read again so the result page receives exactly the string
                // this activity was started with.
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    directPayDataStr = extras.getString("directPayData");
                }

                Intent mIntent = new Intent();
                Bundle data = new Bundle();
                data.putString("directPayData", directPayDataStr);
                logDirectPay("startPayResultActivity directPayDataStr="
                        + directPayDataStr);
                data.putString("directPayResultStr", directPayResultStr);
                logDirectPay("startPayResultActivity directPayResultStr="
                        + directPayResultStr);
                mIntent.putExtras(data);
                mIntent.setClass(this, DirectPayResultActivity.class);
                startActivity(mIntent);
                logDirectPay("startPayResultActivity end");
                // The dialog is dismissed before finish so it does not outlive its window.
                showProgress(null);
                this.finish();
                break;

            default:
                this.finish();
                break;
        }
    }

    private void registerPayStatusReceiver() {
        payStatusReceiver = new PayStatusReceiver();
        IntentFilter filter = new IntentFilter();
        // This is the same action that handlers and the fallback in case 1 broadcast status codes
        // on.
        filter.addAction("cn.velvinor.paymgr.action");
        registerAppReceiver(payStatusReceiver, filter);
    }

    private void unregisterPayStatusReceiver() {
        // The field is null when onCreate returned before registering, so the unregister call is
        // skipped.
        if (payStatusReceiver != null) {
            unregisterReceiver(payStatusReceiver);
            payStatusReceiver = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logDirectPay("requestCode = " + requestCode);
        logDirectPay("resultCode = " + resultCode);
        // When a handler exists, every activity result goes to it and the base class never sees
        // it.
        if (payChannel != null) {
            logDirectPay("onActivityRes1ult 1111111");
            payChannel.onActivityResult(this, requestCode, resultCode, data);
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * A null message dismisses the dialog. Any other message lazily creates a single
     * non-cancelable spinner, reuses it, updates its text and shows it if hidden. Nothing is shown
     * while the activity is finishing, and every exception is swallowed.
     */
    private void showProgress(String message) {
        try {
            if (message == null) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
                return;
            }


            if (this.isFinishing()) {
                logDirectPay("ProgressDialogShow Activity has finish！");
                return;
            }
            if (progressDialog == null) {
                progressDialog = ProgressDialogFactory.newProgressDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(true);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            }

            progressDialog.setMessage(message);

            if (!progressDialog.isShowing()) {
                try {
                    progressDialog.show();
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    class PayStatusReceiver extends BroadcastReceiver {
        final DirectGooglePayActivity activity = DirectGooglePayActivity.this;


        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing status defaults to -1, which matches no case and is ignored.
            int status = intent.getIntExtra("status", -1);
            switch (status) {
                // Once the handler reports it is ready, the payment is requested with the product
                // id, the handler's params and the extend message. If requestPayment returns
                // false, a status 3 broadcast on the same action loops back into case 3 below and
                // ends in onPayFinished(0).
                case 1:// 支付初始化成功
                    logDirectPay("PayReceiver PayUtil.PAY_INIT_SUCCESS");
                    // Guards against a ready broadcast arriving while no handler exists; the
                    // failure is reported and the activity closes.
                    if (payChannel == null) {
                        PayResultReporter.reportPayFail(mApp, false, "模块销毁",
                                payType);
                        DirectGooglePayActivity.this.finish();
                        return;
                    }
                    Map<String, String> payParams = payChannel.getPayParams();
                    if (!PayUtils.requestPayment(payType, productId, payParams,
                            new GooglePayCallback(this), mApp, payData.getExtendMsg())) {
                        PayResultReporter.reportPayFail(mApp, false, "获取数据错误",
                                payType);
                        Intent cancelIntent = new Intent();
                        cancelIntent.putExtra("status", 3);
                        cancelIntent.putExtra("transfer_data", "");
                        cancelIntent.setAction("cn.velvinor.paymgr.action");
                        sendBroadcast(cancelIntent);
                    }
                    break;
                // An init failure opens the result page with status 0 and then reports the
                // failure.
                case 0:// 支付初始化失败
                    logDirectPay("PayReceiver PayUtil.PAY_INIT_FAIL");
                    onPayFinished(0);
                    PayResultReporter.reportPayFail(mApp, false, "初始化失败", payType);
                    break;
                case 2:// 支付成功
                    logDirectPay("PayReceiver PayUtil.PAY_PAY_SUCCESS");
                    PayResultReporter.reportPaySuccess(mApp, payType);
                    String transfer_data_ok = intent
                            .getStringExtra("transfer_data");
                    payResult = PayUtils.parsePayResultInfo(transfer_data_ok);
                    onPayFinished(1);
                    break;
                // Status 5, pending, is shown through onPayFinished(2), which lands on the same
                // result status as a success.
                case 5:
                    logDirectPay("PayReceiver PayUtil.PAY_PAY_DOING");
                    String transfer_data_doing = intent
                            .getStringExtra("transfer_data");
                    payResult = PayUtils.parsePayResultInfo(transfer_data_doing);
                    onPayFinished(2);
                    break;
                case 3:// 支付失败
                    logDirectPay("PayReceiver PayUtil.PAY_PAY_FAIL");
                    String transfer_data_fail = intent
                            .getStringExtra("transfer_data");
                    String error_fail = intent.getStringExtra("error");
                    PayResultReporter.reportPayFail(mApp, true, error_fail,
                            payType);
                    payResult = PayUtils.parsePayResultInfo(transfer_data_fail);
                    onPayFinished(0);
                    break;
                case 4:// 支付取消
                    logDirectPay("PayReceiver PayUtil.PAY_PAY_CANCEL");
                    PayResultReporter.reportPayCancel(mApp, payType);
                    String transfer_data_cancel = intent
                            .getStringExtra("transfer_data");
                    payResult = PayUtils.parsePayResultInfo(transfer_data_cancel);
                    onPayFinished(-1);
                    break;
                // Status 6, no result, keeps its own result status of -2.
                case 6:
                    logDirectPay("PayReceiver PayUtil.PAY_PAY_NO_RESULT");
                    String transfer_data_noresult = intent
                            .getStringExtra("transfer_data");
                    payResult = PayUtils
                            .parsePayResultInfo(transfer_data_noresult);
                    onPayFinished(-2);
                    break;
            }
        }

    }

    /**
     * Forwards the "data" extra of every "cn.velvinor.paymgr.sdk.pay.action" broadcast to the
     * current handler's onPayEvent.
     */
    class PayEventReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("data");
            payChannel.onPayEvent(DirectGooglePayActivity.this, data);
        }

    }

    private void registerPayEventReceiver() {
        payEventReceiver = new PayEventReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.velvinor.paymgr.sdk.pay.action");
        registerAppReceiver(payEventReceiver, filter);
    }

    private void unregisterPayEventReceiver() {
        if (payEventReceiver != null) {
            unregisterReceiver(payEventReceiver);
            payEventReceiver = null;
        }
    }

    final void logDirectPay(String line) {
        IydLog.i("DirectPay", line);
    }


    /**
     * Either close event finishes the activity, whatever the state of the payment.
     */
    public void onEventBackgroundThread(ActivityCloseEvent event) {
        this.finish();
    }

    public void onEventBackgroundThread(CloseByLinkEvent event) {
        this.finish();
    }
}
