/*
 * Shows the membership pay page. It either parses pay-list JSON handed in through the intent or
 * asks the server for it, then gives the inner rechargeInfo to PaymentAdapter; PayListCallback
 * passes that answer on before the channel list is shown. Tapping a channel calls startRecharge,
 * which pays with PaymentAdapter.pay. The pay result comes back in onActivityResult and goes on to
 * RechargeMemberResultActivity with the kept fields. pcode, payData, extendedMsg, selectedBilling
 * and payId are shared state filled in that order, so the result extras are only complete once
 * startRecharge has run.
 */
package com.belderix.iydpay.recharge.member;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydpay.R;
import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydpay.paymgr.core.PaymentAdapter;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;
import com.belderix.iydpay.recharge.c.ReceiptData;
import com.belderix.iydpay.recharge.c.ReceiptParser;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.control.pull.PullToRefreshScrollView;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.JsonUtil;
import com.belderix.iydtools.utils.RequestParamBuilder;
import com.belderix.iydtools.utils.ViewMeasurer;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens or renews membership (the newer style of the member pay page): the membership's help text,
 * the channels it can be paid with, pull to reload, payment through the pay screen and the outcome
 * on RechargeMemberResultActivity, which asks the server about the membership order.
 */
public class RechargeNewMemberActivity extends IydBaseActivity {

    /**
     * Request code for the result screen, separate from PaymentAdapter.REQUEST_PAY so
     * onActivityResult can tell the two answers apart.
     */
    static final int REQUEST_RESULT = 100;

    PullToRefreshScrollView pullScrollView;
    LinearLayout errorLayout;
    ListView memberListView;
    TextView extraInfoView;
    MemberBillingAdapter memberAdapter;
    PaymentAdapter payManager;

    /** Address the pay list is asked from; pull and retry ask it again. */
    String requestUrl = ApiUrls.URL;
    /**
     * Sent to the result screen as JSON from JsonUtil.toJson2, or as null while it is unset.
     */
    RechargeInfo rechargeInfo;
    /** The membership's help text, shown above the channels. */
    String extraInfo;
    /**
     * Read from the intent extras; it is also sent with the list request and is the fallback for
     * extendedMsg.
     */
    String pcode;
    String extendedMsg;
    /**
     * Starts as the whole answer and is narrowed by parseRechargeInfo to the rechargeInfo object
     * when that object exists.
     */
    String payData;
    /**
     * Set by startRecharge and read in onActivityResult; it stays null if no channel was paid.
     */
    INFO_BILLING selectedBilling;
    String payId;

    private final BroadcastReceiver webviewReceiver = new NewMemberWebviewReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_new_member);

        ImageView backButton = (ImageView) findViewById(R.id.new_member_back);
        pullScrollView = (PullToRefreshScrollView) findViewById(R.id.new_member_scroll);
        errorLayout = (LinearLayout) findViewById(R.id.new_member_error);
        TextView retryView = (TextView) findViewById(R.id.new_member_retry);
        memberListView = (ListView) findViewById(R.id.new_member_list);
        extraInfoView = (TextView) findViewById(R.id.new_member_extra);

        putItemTag(R.id.new_member_back, "back_btn");
        backButton.setOnClickListener(new NewMemberCloseClickListener(this));
        retryView.setOnClickListener(new NewMemberRetryClickListener(this));
        pullScrollView.setOnRefreshListener(new NewMemberRefreshListener(this));
        memberListView.setOnItemClickListener(new NewMemberItemClickListener(this));

        // Built before the list is loaded, because parseRechargeInfo already calls requestPayment
        // on it.
        payManager = new PaymentAdapter(mApp, RechargeNewMemberActivity.class);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pcode = bundle.getString("pcode");
            payData = bundle.getString("data");
        }
        // No data in the intent means the page fetches the list itself; showRechargeInfo closes
        // the loading dialog again. With data given, parsing and the help text run at once.
        if (TextUtils.isEmpty(payData)) {
            showLoadingDialog(getString(R.string.str_common_loading_wait), true, false);
            requestRechargeInfo(requestUrl);
        } else {
            parseRechargeInfo(payData);
            showExtraInfo(extraInfo);
        }
        // The receiver is registered only while IydLog.getSendEnabled() is false, and onDestroy
        // unregisters it under the same check.
        if (!IydLog.getSendEnabled()) {
            registerAppReceiver(webviewReceiver, new IntentFilter("cn.velvinor.iydpay.iydwap"));
        }
    }

    /**
     * Asks for the membership pay list (tag 184); NewMemberNetCallback parses and shows it.
     */
    final void requestRechargeInfo(String url) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("tag", "184");
        map.put("pcode", pcode);
        map.put("v", "2.1");
        map.put("user_id", Prefs.getString(SPKey.USER_ID, ""));
        map.put("user", Prefs.getString(SPKey.USER_ID, ""));
        map.put("client_pay_sdk_list", RequestParamBuilder.getPaySdkList(mApp));
        // The answer goes to NewMemberNetCallback; retry and pull call this method again with
        // requestUrl.
        mApp.getSettingsManager().get(url, RechargeNewMemberActivity.class, "TAG_GETPAYLIST", map,
                new NewMemberNetCallback(this));
    }

    /**
     * Keeps the pay-list answer, reads the help text and the order's extended message (the
     * membership code stands in for a missing one) and loads the payment list of its rechargeInfo.
     */
    final void parseRechargeInfo(String json) {
        // The raw answer is stored first, so payData stays the whole answer when it has no
        // rechargeInfo object.
        payData = json;
        String infoJson = null;
        try {
            JSONObject root = new JSONObject(json);
            JSONObject info = root.optJSONObject("rechargeInfo");
            if (info != null) {
                infoJson = info.toString();
                payData = infoJson; // the pay screen finds the product in the pay list itself (productList at its top)
                JSONObject productList = info.optJSONObject("productList");
                extraInfo = productList == null ? null : productList.optString("helpInfo", null);
            }
            // extendedMsg is read from the outer object, not from rechargeInfo. A parse error
            // before this line leaves the earlier value in place.
            extendedMsg = root.optString("extendedMsg", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, with pcode "A" and an answer lacking extendedMsg, optString gives null, so
        // extendedMsg becomes "A".
        if (TextUtils.isEmpty(extendedMsg)) {
            extendedMsg = pcode;
        }
        // Bad JSON, or no rechargeInfo object, goes straight to the retry view.
        if (TextUtils.isEmpty(infoJson)) {
            showRechargeInfo(null);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("iydpay-data", infoJson);
        // false means no request was made, so the retry view shows at once; on true,
        // PayListCallback answers later.
        if (!payManager.requestPayment(new PayListCallback(), params, false)) {
            showRechargeInfo(null);
        }
    }

    final void showExtraInfo(String info) {
        if (TextUtils.isEmpty(info)) {
            extraInfoView.setVisibility(View.GONE);
        } else {
            extraInfoView.setVisibility(View.VISIBLE);
            extraInfoView.setText(info);
        }
    }

    /**
     * Lists the channels; null shows the retry view.
     */
    final void showRechargeInfo(RechargeInfo info) {
        dismissLoadingDialog();
        // A null info, a missing billing list and an empty one all end on the retry view.
        if (info == null || info.billingList == null || info.billingList.size() == 0) {
            memberListView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        errorLayout.setVisibility(View.GONE);
        memberListView.setVisibility(View.VISIBLE);
        // A new adapter is built on each load, so a reload replaces the old rows instead of adding
        // to them.
        memberAdapter = new MemberBillingAdapter(this, info.billingList);
        memberListView.setAdapter(memberAdapter);
        ViewMeasurer.fitListViewHeight(memberListView);
    }

    /**
     * Pays for the membership with the first product of the chosen channel.
     */
    final void startRecharge(INFO_BILLING_SAME billing) {
        // The checks run in order, so the later get(0) and [0] never index an empty list or array.
        if (billing == null || billing.billing == null || billing.billing.size() == 0
                || billing.billing.get(0).products == null || billing.billing.get(0).products.length == 0
                || billing.billing.get(0).products[0].id == null) {
            ToastUtil.showShortToast(getApplication(), getString(R.string.str_common_data_error));
            return;
        }
        // Only the first billing group and its first product are used; other products in the
        // channel are ignored.
        selectedBilling = billing.billing.get(0);
        payId = selectedBilling.products[0].id;
        Map<String, String> map = new HashMap<String, String>();
        map.put("channel_type", ChannelInfo.getChannelType(this));
        map.put("channel_id", ChannelInfo.getFullChannelId(this));
        map.put("extendedMsg", extendedMsg);
        map.put("payData", payData);
        // The outcome is expected in onActivityResult under PaymentAdapter.REQUEST_PAY.
        payManager.pay(this, payId, map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result code is forwarded, including failure or cancel. The billing fields are
        // added only when startRecharge got as far as choosing one.
        if (requestCode == PaymentAdapter.REQUEST_PAY) {
            ReceiptData receipt = ReceiptParser.parseReceipt(data);
            Bundle extras = new Bundle();
            extras.putString("extendedMsg", extendedMsg);
            extras.putString("payData", payData);
            if (selectedBilling != null) {
                extras.putString("type", selectedBilling.type);
                extras.putString("desc", selectedBilling.desc);
                extras.putString("title", selectedBilling.title);
                extras.putInt("estimated_result_time", selectedBilling.estimated_result_time);
            }
            extras.putInt("resultcode", resultCode);
            extras.putString("payid", payId);
            // ReceiptParser.parseReceipt is given data unchecked, even though data may be null
            // here.
            extras.putString("receipt", receipt.receipt);
            extras.putString("message", receipt.message);
            extras.putString("tip1", receipt.tip1);
            extras.putString("tip2", receipt.tip2);
            extras.putString("rechargeInfo", rechargeInfo == null ? null : JsonUtil.toJson2(rechargeInfo));
            Intent intent = new Intent(this, RechargeMemberResultActivity.class);
            intent.putExtras(extras);
            startActivityForResult(intent, REQUEST_RESULT);
        } else if (requestCode == REQUEST_RESULT && data != null) {
            // A missing "go" extra counts as 4099, which keeps this page open. Only 4097 and 4098
            // pass the result code and data up and close the page.
            int go = data.getIntExtra("go", 4099);
            if (go == 4097 || go == 4098) {
                setResult(resultCode, data);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver was never registered, so the try keeps that
        // from breaking onDestroy.
        try {
            if (!IydLog.getSendEnabled()) {
                unregisterReceiver(webviewReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Payment list of the membership: parsed off the UI thread by NewMemberInfoThread.
     */
    private class PayListCallback implements PayCallback {
        @Override
        public void onPayResult(String data, String extra) {
            // showRechargeInfo touches views, so the null case is moved onto the UI thread with
            // runOnUiThread.
            if (data == null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showRechargeInfo(null);
                    }
                });
            } else {
                new NewMemberInfoThread(RechargeNewMemberActivity.this, data).start();
            }
        }
    }
}
