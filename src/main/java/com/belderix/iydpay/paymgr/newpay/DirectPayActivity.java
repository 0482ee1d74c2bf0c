/*
 * Runs one direct payment and routes its outcome to a result page. onCreate reads and checks the
 * "directPayData" extra, registers every broadcast receiver, then starts the payment by one of
 * three routes: PayLauncher for direct wap channels, WebPayLauncher for three bank web types, or a
 * PayHandler from PayHandlerFactory. Progress then comes back through broadcasts, onActivityResult
 * and onResume. PayStatusReceiver turns status codes into notifyPayFinish calls, which map each
 * pay type's status to a result status for startPayResultActivity. The fields payType, productId,
 * price, payHandler and transferData are set in onCreate or by receivers and read by the later
 * callbacks.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydpay.paymgr.PayHandler;
import com.belderix.iydpay.paymgr.PayHandlerFactory;
import com.belderix.iydpay.paymgr.core.PayTypeChecker;
import com.belderix.iydpay.paymgr.dialog.ProgressDialogFactory;
import com.belderix.iydpay.paymgr.wechat.WeixinPayHandler;
import com.belderix.iydpay.paymgr.qq.QQPayLog;
import com.belderix.iydpay.paymgr.qq.QQPayProvider;
import com.belderix.iydpay.paymgr.web.WebPayLauncher;
import com.belderix.iydpay.recharge.RechargeVipResultActivity;
import com.belderix.iydpay.recharge.PayResultReporter;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.event.ActivityCloseEvent;
import com.belderix.iydtools.event.CloseByLinkEvent;
import com.belderix.iydtools.utils.IydLog;

import java.util.Map;

import org.json.JSONObject;

/**
 * 直接支付，支付入口
 *
 */
public class DirectPayActivity extends IydBaseActivity {
    /**
     * 充值需要的数据
     */
    private DirectPayData directPayData = null;
    /**
     * 真正进行充值的支付处理器
     */
    PayHandler payHandler = null;
    /**
     * Created lazily by showProgressDialog and then reused; passing a null message dismisses it
     * instead of showing it.
     */
    ProgressDialog progressDialog = null;
    String payType;
    private String productId;
    /**
     * Stays "" unless the "price" key of the charge data JSON is read in onCreate; it is sent with
     * the card channel's startPay bundle.
     */
    private String price = "";
    /**
     * Stays null unless the extend message is non-empty; when set, startPayResultActivity opens
     * RechargeVipResultActivity instead of DirectPayResultActivity.
     */
    private String extendedMsg = null;
    private PayStatusReceiver payStatusReceiver = null;
    private PaySdkReceiver paySdkReceiver = null;
    /**
     * Set to true only by QQPayResultReceiver; until then onBackPressed ignores the back key for
     * the QQ wallet type.
     */
    boolean qqPayReturned = false;
    private QQPayResultReceiver qqPayResultReceiver = null;
    BroadcastReceiver payendReceiver = null;

    /**
     * Makes onResume ignore the resume that follows creation, so that only resumes after returning
     * from an external pay screen run the per-type checks.
     */
    private boolean skipNextResume;
    BroadcastReceiver wechatPayReceiver;
    private CloseDialogsReceiver closeDialogsReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        skipNextResume = true;
        // 获取数据
        Bundle bundle = getIntent().getExtras();
        String directPayDataStr = null;
        if (bundle != null) {
            directPayDataStr = bundle.getString("directPayData");
        }
        log("lff002288 onCreate directPayDataStr=" + directPayDataStr);
        // A missing bundle or empty extra ends here before any receiver is registered, which is
        // why every unregister method in onDestroy checks for null first.
        if (TextUtils.isEmpty(directPayDataStr)) {
            ToastUtil.showShortToast(mApp, "付费数据为空");
            finish();
            return;
        }
        // 解析获取到的数据
        directPayData = PayUtils.parseDirectPayData(directPayDataStr);
        // Parsing the extra can yield null; the activity then shows a toast and finishes, as it
        // does for an empty productId or type below.
        if (directPayData == null) {
            ToastUtil.showShortToast(mApp, "mDirectPayData 为null");
            finish();
            return;
        }
        log("onCreate mDirectPayData=" + directPayData);
        if (TextUtils.isEmpty(directPayData.getProductId())) {
            ToastUtil.showShortToast(mApp, "productId为空");
            finish();
            return;
        }
        if (TextUtils.isEmpty(directPayData.getType())) {
            ToastUtil.showShortToast(mApp, "付费类型为空");
            finish();
            return;
        }

        // 处理会员中心的扩展消息
        if (!TextUtils.isEmpty(directPayData.getExtendMsg())) {
            // Only a non-empty extend message is kept, so an empty one leaves extendedMsg null and
            // selects the plain result page.
            extendedMsg = directPayData.getExtendMsg();
        }
        IydLog.e("lff00222 mExtendedMsg：" + extendedMsg);

        //进行充值
        payType = directPayData.getType();
        productId = directPayData.getProductId();

        // A null or non-JSON data string throws here and is swallowed, leaving price at "";
        // optString also gives "" when the key is absent.
        try {
            String chargeDataString = directPayData.getData();
            JSONObject obj = new JSONObject(chargeDataString);
            price = obj.optString("price");
        } catch (Exception ex) {
        }

        skipNextResume = true;
        // All six receivers are registered before any payment route starts, so status broadcasts
        // sent early in the flow already have a listener.
        registerPayStatusReceiver();
        registerPaySdkReceiver();
        registerQQPayResultReceiver();
        registerCloseDialogsReceiver();
        registerWechatPayReceiver();
        registerPayendReceiver();
        // Direct wap channels hand the raw data and extend message to PayLauncher and create no
        // payHandler, so later results come through onActivityResult's no-handler branch.
        if (PayTypeChecker.isDirectWapChannel(payType)) {
            log("onCreate wap pay");
            PayLauncher.pay(payType, directPayData.getData(), directPayData.getExtendMsg(), DirectPayActivity.this);
        } else if ("CCB-WAP".equals(payType) || "ICBC-WAP".equals(payType) || "CMBCHINA-WAP".equals(payType)) {
            // These three bank types open a web page and also leave payHandler null.
            WebPayLauncher webPayLauncher = new WebPayLauncher();
            webPayLauncher.launchWeb(DirectPayActivity.this, payType, productId);
        } else {
            log("onCreate app pay");
            // The spinner stays up while the order is fetched; onPause, onActivityResult's
            // follow-up and startPayResultActivity change or dismiss it.
            showProgressDialog("获取订单中...");

            payHandler = PayHandlerFactory.create(payType, this);
            // A type the factory does not know gives null, and the activity closes with a toast.
            if (payHandler == null) {
                ToastUtil.showShortToast(mApp, "暂时不支持该支付方式");
                finish();
                return;
            }

            log("lff002288 onCreate mDirectPayData=" + directPayData.getData());
            payHandler.pay(this, directPayData.getData());
        }

    }

    @Override
    protected void onDestroy() {
        log("onDestroy");
        // Each unregister method skips a receiver that is still null, so this also runs after
        // onCreate finished early.
        unregisterPayStatusReceiver();
        unregisterPaySdkReceiver();
        unregisterQQPayResultReceiver();
        unregisterWechatPayReceiver();
        unregisterCloseDialogsReceiver();
        unregisterPayendReceiver();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        log("onPause");
        // A null message dismisses any showing spinner, so it is not left up while another app's
        // pay screen is in front.
        showProgressDialog(null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        log("onResume");

        super.onResume();
        // Consumes the flag set in onCreate, so the first resume after creation returns here.
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }

        if ("QQ-wallet-pay-app".equals(payType)) {
            // The QQ wallet check is deferred 2000 ms through DelayedResumeTask on mHandler rather
            // than run at once.
            mHandler.postDelayed(new DelayedResumeTask(this), 2000);
        } else if ("weixin-app".equals(payType)) {
            // Only a WeixinPayHandler gets onResumePay; any other handler type for this pay type
            // is ignored.
            if (payHandler != null && (payHandler instanceof WeixinPayHandler)) {
                ((WeixinPayHandler) payHandler).onResumePay(DirectPayActivity.this);
            }
        }
    }

    @Override
    protected void onStart() {
        log("onStart");
        super.onStart();
    }

    @Override
    protected void onStop() {
        log("onStop");
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        if ("QQ-wallet-pay-app".equals(payType)) {
            // Back is swallowed until the QQ result has arrived, after which the default back
            // handling runs.
            if (!qqPayReturned) {
                // QQ支付结果返回前，不响应返回键
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * 支付完成，根据支付状态跳转结果页面
     * @param payStatus 支付状态：1成功，2处理中，0失败，-1取消，-2无结果
     */
    public void notifyPayFinish(int payStatus) {
        log("payFinish");
        // For these types, statuses 1 and 2 both become result status 2 with an empty message, -1
        // stays -1, -2 stays -2, and anything else becomes 0 with a failure message. For example,
        // "alipay-wallet" with 1 calls startPayResultActivity(2, [""]).
        if ("unicom_vac".equals(payType) || "unicom-vac-monthly".equals(payType)
                || "telecom-app".equals(payType) || "telecom-app-monthly".equals(payType)
                || "eco-pay".equals(payType) || "weixin-app".equals(payType)
                || "real-time-sms-pay".equals(payType) || "alipay-wallet".equals(payType)
                || "alipay-wallet-monthly".equals(payType) || "alipay-wallet-nums".equals(payType)
                || "QQ-wallet-pay-app".equals(payType) || "CCB-WAP".equals(payType) || "ICBC-WAP".equals(payType)
                || "CMBCHINA-WAP".equals(payType) || "weixin-pay-third".equals(payType) || "google-pay".equals(payType)) {
            log("payFinish 11111");
            if (payStatus == 1 || payStatus == 2) {
                startPayResultActivity(2,
                        new String[]{""});
            } else if (payStatus == -1) {
                startPayResultActivity(-1, null);
            } else if (payStatus == -2) {
                startPayResultActivity(-2,
                        new String[]{""});
            } else {
                startPayResultActivity(0,
                        new String[]{"充值失败"});
            }
        } else if ("iap".equals(payType) || "iap-rlw".equals(payType)
                || "iap-monthly".equals(payType)) {
            log("payFinish 4444");
            if (payStatus == 1) {
                startPayResultActivity(1,
                        new String[]{transferData.secondValue, transferData.thirdValue,
                                transferData.fourthValue});
            } else if (payStatus == 2) {
                startPayResultActivity(2,
                        new String[]{""});
            } else if (payStatus == -1) {
                startPayResultActivity(-1, null);
            } else {
                startPayResultActivity(0, new String[]{"充值失败"});
            }
        } else {
            // Every other type ignores payStatus: direct wap channels get result -2 with a
            // wait-and-refresh message, and the rest get -1, which makes startPayResultActivity
            // just finish.
            if (PayTypeChecker.isDirectWapChannel(payType)) {
                log("payFinish 5555");
                startPayResultActivity(-2, new String[]{"请耐心等待1-5分钟，点击“刷新”查询支付结果"});
            } else {
                log("payFinish 6666");
                startPayResultActivity(-1, null);
            }
        }
    }

    /**
     * 启动充值结果页面
     *
     * @param payResultStatus 支付状态
     * @param payResultParams 支付的参数
     */
    private void startPayResultActivity(int payResultStatus, String[] payResultParams) {
        log("startPayResultActivity");
        // Only 1, 0, 2 and -2 open a result page; -1 (cancel) and any other value simply finish
        // the activity.
        if (payResultStatus == 1
                || payResultStatus == 0
                || payResultStatus == 2
                || payResultStatus == -2) {
            // 充值支付结果的数据
            DirectPayResultData directPayResultData = new DirectPayResultData();
            if (transferData != null) {
                // 将充值收据，作为返回数据
                if (!TextUtils.isEmpty(transferData.firstValue)) {
                    // The receipt comes from the first value of the last parsed transferData, so
                    // it must already be set by the receiver case that led here.
                    directPayResultData.setReceipt(transferData.firstValue);
                }
            }

            if (payResultParams != null) {
                // Index 0 sets the message, 1 sets tip1 and 2 sets tip2; empty entries leave that
                // field unset and extra indexes are ignored. For example, [""] sets nothing and
                // [msg, a, b] sets all three.
                for (int i = 0; i < payResultParams.length; i++) {
                    if (!TextUtils.isEmpty(payResultParams[i])) {
                        switch (i) {
                            case 0:
                                directPayResultData.setMessage(payResultParams[i]);
                                break;

                            case 1:
                                directPayResultData.setTip1(payResultParams[i]);
                                break;

                            case 2:
                                directPayResultData.setTip2(payResultParams[i]);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            // 充值的状态
            directPayResultData.setPayStatus(payResultStatus);

            log("lff00222 startPayResultActivity directPayResultData=" + directPayResultData);
            // 序列化成json字符串
            JSONObject jsonObject = PayUtils.payResultDataToJson(directPayResultData);
            String directPayResultStr = null;
            // A null JSON result leaves directPayResultStr null, and the result page receives a
            // null extra.
            if (jsonObject != null) {
                directPayResultStr = jsonObject.toString();
            }

            // 获取充值需要的数据
            Bundle bundle = getIntent().getExtras();
            String directPayDataStr = null;
            if (bundle != null) {
                directPayDataStr = bundle.getString("directPayData");
            }
            Intent intent = new Intent();
            Bundle bundleData = new Bundle();
            bundleData.putString("directPayData", directPayDataStr);
            log("lff00228 startPayResultActivity directPayDataStr=" + directPayDataStr);
            bundleData.putString("directPayResultStr", directPayResultStr);
            log("lff00228 startPayResultActivity directPayResultStr=" + directPayResultStr);
            intent.putExtras(bundleData);
            // The extend message decides which result activity is opened; the bundle is the same
            // either way.
            if (!TextUtils.isEmpty(extendedMsg)) {
                IydLog.i("lff002288  directPayDataStr " + directPayDataStr + " directPayResultStr=" + directPayResultStr);
                intent.setClass(this, RechargeVipResultActivity.class);
            } else {
                IydLog.i("lff00228 DirectPayResultActivity");
                intent.setClass(this, DirectPayResultActivity.class);
            }

            startActivity(intent);
            log("startPayResultActivity end");
            // The spinner is dismissed before finish so it is not left showing on the closing
            // activity.
            showProgressDialog(null);
            finish();
        } else {
            finish();
        }
    }

    private void registerPayStatusReceiver() {
        payStatusReceiver = new PayStatusReceiver();
        // Carries the numeric "status" codes handled by PayStatusReceiver; this activity also
        // broadcasts to this action itself when requestPayment fails.
        registerAppReceiver(payStatusReceiver, new IntentFilter("cn.velvinor.paymgr.action"));
    }


    private void unregisterPayStatusReceiver() {
        if (payStatusReceiver != null) {
            this.unregisterReceiver(payStatusReceiver);
            payStatusReceiver = null;
        }
    }

    /**
     * 交易的信息，交易成功后，需要将这个信息给到下个页面
     */
    private PayInfo transferData;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("requestCode = " + requestCode);
        log("resultCode = " + resultCode);
        // The spinner is shown with a new message while the returned result is processed.
        showProgressDialog("数据处理中");
        if (payHandler != null) {
            log("onActivityRes1ult 1111111");
            // With a handler the result is delegated entirely, and the superclass method is not
            // called on this branch.
            payHandler.onActivityResult(this, requestCode, resultCode, data);
        } else {
            // Without a handler (wap or web route), a result for request code 0 reports "no
            // result" (-2) unless the returned data asks, with the string "true", to close the
            // current activity.
            if (requestCode == 0) {
                log("onActivityRes1ult 2222");
                boolean needNotify = true;
                if (data != null) {
                    boolean isCloseCurrentActivity = "true".equals(data.getStringExtra("isCloseCurrentActivity"));
                    if (isCloseCurrentActivity) {
                        needNotify = false;
                    }
                }

                if (needNotify) {
                    // Through notifyPayFinish, a bank web type gives a -2 result page with an
                    // empty message, and a direct wap channel gives -2 with the wait-and-refresh
                    // message.
                    notifyPayFinish(-2);
                }
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showProgressDialog(String msg) {
        try {
            // A null message only dismisses a dialog that exists and is showing; otherwise it does
            // nothing.
            if (msg == null) {
                if (progressDialog == null || !progressDialog.isShowing()) {
                    return;
                }
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                }
            } else {
                // No dialog is shown once the activity is finishing, because Android cannot attach
                // a window to a closing activity.
                if (isFinishing()) {
                    log("ProgressDialogShow Activity has finish！");
                    return;
                }
                if (progressDialog == null) {
                    progressDialog = ProgressDialogFactory.newProgressDialog(DirectPayActivity.this);
                    // The dialog cannot be cancelled by the user and shows an indeterminate
                    // spinner, so it stays until the code dismisses it.
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                }

                progressDialog.setMessage(msg);
                // When the dialog is already showing, only its message changes and show is not
                // called again.
                if (progressDialog.isShowing()) {
                    return;
                }

                try {
                    progressDialog.show();
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册 获取支付数据接收器
     *
     */
    private void registerPaySdkReceiver() {
        paySdkReceiver = new PaySdkReceiver();
        // Each broadcast's "data" extra is passed straight to payHandler.onPayEvent.
        registerAppReceiver(paySdkReceiver, new IntentFilter("cn.velvinor.paymgr.sdk.pay.action"));
    }

    private void unregisterPaySdkReceiver() {
        if (paySdkReceiver != null) {
            this.unregisterReceiver(paySdkReceiver);
            paySdkReceiver = null;
        }
    }

    /**
     * 注册QQ支付结果接收器
     *
     */
    private void registerQQPayResultReceiver() {
        log("registerQQPayResultReceiver");
        qqPayResultReceiver = new QQPayResultReceiver();
        log("registerQQPayResultReceiver  " + QQPayLog.payResultAction);
        // The action comes from QQPayLog.payResultAction, so it must be the same value the QQ
        // result sender uses.
        registerAppReceiver(qqPayResultReceiver, new IntentFilter(QQPayLog.payResultAction));
    }

    private void unregisterQQPayResultReceiver() {
        log("unRegisteQQPayResultReceiver");
        if (qqPayResultReceiver != null) {
            log("unRegisteQQPayResultReceiver 111");
            this.unregisterReceiver(qqPayResultReceiver);
            qqPayResultReceiver = null;
        }
    }

    private void registerWechatPayReceiver() {
        wechatPayReceiver = new WechatPayReceiver(this);
        // The wechat receiver is built with this activity and listens for "pay_weixin_action"; its
        // handling is outside this class.
        registerAppReceiver(wechatPayReceiver, new IntentFilter("pay_weixin_action"));
    }

    private void unregisterWechatPayReceiver() {
        if (wechatPayReceiver != null) {
            // Unregister errors are swallowed, and the field is cleared either way so the call is
            // not repeated.
            try {
                this.unregisterReceiver(wechatPayReceiver);
            } catch (Exception e) {
            }

            wechatPayReceiver = null;
        }
    }

    private void registerCloseDialogsReceiver() {
        closeDialogsReceiver = new CloseDialogsReceiver();
        // Listens for the system broadcast Android sends when system dialogs close, for example on
        // the home key, and passes it to a WeixinPayHandler.
        this.registerReceiver(closeDialogsReceiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
    }

    private void unregisterCloseDialogsReceiver() {
        if (closeDialogsReceiver != null) {
            try {
                this.unregisterReceiver(closeDialogsReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }

            closeDialogsReceiver = null;
        }
    }

    private void registerPayendReceiver() {
        payendReceiver = new PayendReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addAction("com.payeco.plugin.payend.broadcast");
        // From API 33, registerReceiver takes an export flag; RECEIVER_EXPORTED lets this
        // broadcast arrive from other apps, and older versions use the call without a flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(payendReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            this.registerReceiver(payendReceiver, filter);
        }
    }

    private void unregisterPayendReceiver() {
        if (payendReceiver != null) {
            try {
                this.unregisterReceiver(payendReceiver);
            } catch (Exception e) {

            }

            payendReceiver = null;
        }
    }

    /**
     * 统一打印方式
     * @param message 日志内容
     */
    final void log(String message) {
        // Every message from this activity goes out under the tag "DirectPay".
        IydLog.i("DirectPay", message);
    }

    class PayStatusReceiver extends BroadcastReceiver {
        final DirectPayActivity activity = DirectPayActivity.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "status" gives -1, which matches no case, so the broadcast is ignored.
            int status = intent.getIntExtra("status", -1);
            String transfer_data = null;
            String data = null;

            switch (status) {
                // 初始化成功
                case 1:
                    log("PayReceiver PayUtil.PAY_INIT_SUCCESS");
                    // For card channels, the product id and price are packed as a "payData" JSON
                    // together with the type and passed to payHandler.startPay.
                    if (PayTypeChecker.isCardChannel(payType)) {
                        Bundle bundle = new Bundle();
                        JSONObject dataJsonObject = new JSONObject();
                        try {
                            dataJsonObject.put("id", productId);
                            dataJsonObject.put("price", price);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        bundle.putString("payData", dataJsonObject.toString());
                        bundle.putString("type", payType);

                        payHandler.startPay(DirectPayActivity.this, null, null,
                                bundle);

                    } else {
                        if (payHandler == null) {
                            // A handler that is gone is reported as a failure and the activity
                            // closes without a result page.
                            PayResultReporter.reportPayFail(mApp, false, "模块销毁", payType);

                            finish();
                            return;
                        }
                        Map<String, String> map = payHandler.getPayParams();
                        // The handler's parameters go to PayUtils.requestPayment with a
                        // DirectPayCallback. When it returns false, a status 3 broadcast is sent
                        // to this same action, so this receiver's case 3 turns it into
                        // notifyPayFinish(0).
                        if (!PayUtils.requestPayment(payType, productId, map, new DirectPayCallback(this), mApp, directPayData.getExtendMsg())) {

                            PayResultReporter.reportPayFail(mApp, false, "获取数据错误", payType);

                            Intent payResultIntent = new Intent();
                            payResultIntent.putExtra("status", 3);
                            payResultIntent.putExtra("transfer_data", "");
                            payResultIntent.setAction("cn.velvinor.paymgr.action");
                            sendBroadcast(payResultIntent);
                        }
                    }
                    break;

                // 充值成功
                case 2:
                    log("PayReceiver PayUtil.PAY_PAY_SUCCESS");
                    // 上报 充值成功
                    PayResultReporter.reportPaySuccess(mApp, payType);
                    // transfer_data is parsed into transferData before notifyPayFinish, because
                    // the iap branch and startPayResultActivity read its values.
                    transfer_data = intent.getStringExtra("transfer_data");
                    // 解析充值成功数据
                    transferData = PayUtils.parsePayResultInfo(transfer_data);
                    notifyPayFinish(1);
                    break;

                // 充值失败
                case 3:
                    log("PayReceiver PayUtil.PAY_PAY_FAIL");
                    transfer_data = intent.getStringExtra("transfer_data");
                    // The "error" extra is passed to the failure report as its reason.
                    data = intent.getStringExtra("error");
                    // 上报失败
                    PayResultReporter.reportPayFail(mApp, true, data, payType);
                    transferData = PayUtils.parsePayResultInfo(transfer_data);
                    notifyPayFinish(0);
                    break;

                // 初始化失败
                case 0:
                    log("PayReceiver PayUtil.PAY_INIT_FAIL");
                    // Init failure reports status 0 with no transfer data, so the result keeps
                    // whatever transferData already held.
                    notifyPayFinish(0);
                    PayResultReporter.reportPayFail(mApp, false, "初始化失败", payType);
                    break;

                // 充值取消
                case 4:
                    log("PayReceiver PayUtil.PAY_PAY_CANCEL");
                    // Cancel ends as status -1, so startPayResultActivity finishes without a
                    // result page.
                    PayResultReporter.reportPayCancel(mApp, payType);
                    transfer_data = intent.getStringExtra("transfer_data");
                    transferData = PayUtils.parsePayResultInfo(transfer_data);
                    notifyPayFinish(-1);
                    break;

                // 充值进行中
                case 5:
                    log("PayReceiver PayUtil.PAY_PAY_DOING");
                    transfer_data = intent.getStringExtra("transfer_data");
                    transferData = PayUtils.parsePayResultInfo(transfer_data);
                    // "In progress" is passed as status 2, which most types show as a pending
                    // result.
                    notifyPayFinish(2);
                    break;

                // 充值未返回结果
                case 6:
                    log("PayReceiver PayUtil.PAY_PAY_NO_RESULT");
                    transfer_data = intent.getStringExtra("transfer_data");
                    transferData = PayUtils.parsePayResultInfo(transfer_data);
                    // "No result" is passed as -2, the same code onActivityResult uses for a
                    // returned wap page.
                    notifyPayFinish(-2);
                    break;

            }
        }
    }

    /**
     * 获取支付数据接收器
     *
     */
    class PaySdkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("data");
            // Forwards the event to the current handler without checking its type.
            payHandler.onPayEvent(DirectPayActivity.this, data);
        }
    }

    /**
     * QQ支付结果接收器
     *
     */
    class QQPayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            QQPayLog.printLog("QQPayResultReceiver 1111");
            Bundle bundle = intent.getExtras();
            // Only a QQPayProvider handler receives the result; qqPayReturned is set first, so
            // back is allowed again from then on.
            if (payHandler != null) {
                if (payHandler instanceof QQPayProvider) {
                    QQPayLog.printLog("QQPayResultReceiver 22222");
                    qqPayReturned = true;
                    ((QQPayProvider) payHandler).handleResult(DirectPayActivity.this, bundle);
                }
            }
        }
    }

    private class CloseDialogsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a WeixinPayHandler receives the close-dialogs intent; other handlers ignore it.
            if (payHandler != null) {
                if (payHandler instanceof WeixinPayHandler) {
                    ((WeixinPayHandler) payHandler).handleHomeKeyIntent(DirectPayActivity.this, intent);
                }
            }
        }
    }

    /**
     * Either close event finishes the activity, and onDestroy then unregisters all the receivers.
     */
    public void onEventBackgroundThread(ActivityCloseEvent event) {
        finish();
    }

    public void onEventBackgroundThread(CloseByLinkEvent event) {
        finish();
    }
}
