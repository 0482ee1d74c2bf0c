/*
 * Lists the channels a membership can be paid with and sends the chosen one to the pay screen.
 * onCreate either asks the server for the pay list (requestRechargeInfo, answered by
 * RechargeInfoCallback) or reads the list it was started with. parseRechargeJson keeps payData,
 * helpInfoJson and extendedMsg, and fetchRechargeInfo turns the rechargeInfo part into channels
 * through payManager; showRechargeInfo then lists them. A tapped row reaches onBillingSelected,
 * which pays. onActivityResult passes the pay outcome to RechargeActivityResult and closes this
 * screen when that screen answers with go 4097 or 4098.
 */
package com.belderix.iydpay.recharge;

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
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.RequestParamBuilder;
import com.belderix.iydtools.utils.ViewMeasurer;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens or renews membership (the list style of the member pay page): the channels the membership
 * can be paid with, payment through the pay screen, and the outcome on RechargeActivityResult,
 * which asks the server about the membership order (extendedMsg).
 */
public class RechargeActivityMember extends IydBaseActivity {

    /**
     * Request code for RechargeActivityResult; its reply is read in onActivityResult.
     */
    static final int REQUEST_RESULT = 100;

    /**
     * Static, so one value is shared by every instance; each onCreate replaces it with an adapter
     * built for this class.
     */
    public static PaymentAdapter payManager;
    public static RechargeInfo rechargeInfo;

    ListView payListView;
    LinearLayout dataLayout;
    TextView telephonePayText;
    TextView errorText;

    /** The membership product code the pay list was asked for ("pcode"). */
    String pcode;
    /**
     * The order's extended message from the pay list. parseRechargeJson falls back to pcode, and
     * the value goes to both the pay call and the result screen.
     */
    String extendedMsg;
    /** The pay-list answer the screen was opened with, or last loaded. */
    String payData;
    /** The rechargeInfo part of the answer, which loads the payment list. */
    String helpInfoJson;
    /**
     * The channel paid with last; its type, texts and estimated result time are passed to the
     * result screen.
     */
    INFO_BILLING selectedBilling;
    /**
     * Id of the first product of the chosen channel, which is the product actually paid for.
     */
    String payId;

    /**
     * Registered in onCreate and unregistered in onDestroy, both times only when
     * IydLog.getSendEnabled() is false.
     */
    private final BroadcastReceiver webviewReceiver = new MemberWebviewReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_member);

        ImageView backButton = (ImageView) findViewById(R.id.recharge_member_back);
        telephonePayText = (TextView) findViewById(R.id.recharge_member_unfold);
        dataLayout = (LinearLayout) findViewById(R.id.recharge_member_data);
        payListView = (ListView) findViewById(R.id.recharge_member_list);
        errorText = (TextView) findViewById(R.id.recharge_member_error);

        putItemTag(R.id.recharge_member_back, "back_btn");
        putItemTag(R.id.telephone_pay_unfold_layout, "telephone_pay_unfold_layout");
        backButton.setOnClickListener(new MemberTagClickListener(this));
        telephonePayText.setOnClickListener(new MemberExpandToggleListener(this));
        payListView.setOnItemClickListener(new MemberBillingItemClickListener(this));

        // Must exist before fetchRechargeInfo runs, because that method calls requestPayment on
        // it.
        payManager = new PaymentAdapter(mApp, RechargeActivityMember.class);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pcode = bundle.getString("pcode");
            payData = bundle.getString("data");
        }
        // With no pay list in the extras, the server is asked. With one, parseRechargeJson must
        // run first, because it fills the helpInfoJson that fetchRechargeInfo loads.
        if (TextUtils.isEmpty(payData)) {
            requestRechargeInfo();
        } else {
            parseRechargeJson(payData);
            fetchRechargeInfo(helpInfoJson);
        }
        if (!IydLog.getSendEnabled()) {
            registerReceiver(webviewReceiver, new IntentFilter("cn.velvinor.iydpay.iydwap"));
        }
    }

    /**
     * Asks the server for the membership pay list (tag 184), as the member entry does; the answer
     * comes back through RechargeInfoCallback.
     */
    final void requestRechargeInfo() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("tag", "184");
        map.put("pcode", pcode);
        map.put("v", "2.1");
        // Both user keys carry the saved user id, or an empty string when none is saved.
        map.put("user_id", Prefs.getString(SPKey.USER_ID, ""));
        map.put("user", Prefs.getString(SPKey.USER_ID, ""));
        map.put("client_pay_sdk_list", RequestParamBuilder.getPaySdkList(mApp));
        mApp.getSettingsManager().get(ApiUrls.URL, RechargeActivityMember.class, "TAG_GETPAYLIST", map,
                new RechargeInfoCallback(this));
    }

    /**
     * Keeps the pay-list answer, its rechargeInfo part (helpInfoJson) and the order's extended
     * message; the membership code stands in for a missing extended message.
     */
    final void parseRechargeJson(String json) {
        // Stored before parsing, so a body that is not JSON is still kept as payData when the
        // parse throws.
        payData = json;
        try {
            JSONObject root = new JSONObject(json);
            JSONObject info = root.optJSONObject("rechargeInfo");
            helpInfoJson = info == null ? null : info.toString();
            // When a rechargeInfo object is present, payData becomes that object's text; otherwise
            // the whole answer stays in payData.
            payData = info == null ? json : helpInfoJson; // the pay screen finds the product in the pay list itself
            // optString with a null fallback overwrites extendedMsg with null when the key is
            // missing. If parsing throws before this point, the earlier value stays.
            extendedMsg = root.optString("extendedMsg", null);
        } catch (Exception e) {
            e.printStackTrace();
            // Unparsable input leaves no rechargeInfo part, so fetchRechargeInfo shows the error
            // text.
            helpInfoJson = null;
        }
        if (TextUtils.isEmpty(extendedMsg)) {
            extendedMsg = pcode;
        }
    }

    /**
     * Loads the payment list for the rechargeInfo part; MemberPayListCallback shows it.
     */
    final void fetchRechargeInfo(String info) {
        // Null or empty info shows the error state without making any request.
        if (TextUtils.isEmpty(info)) {
            showRechargeInfo(null);
            return;
        }
        // showRechargeInfo dismisses this dialog on both of its paths.
        showLoadingDialog(getString(R.string.str_common_loading_wait), true, false);
        Map<String, String> params = new HashMap<String, String>();
        params.put("iydpay-data", info);
        // When requestPayment returns false, the error state is shown at once instead of waiting
        // for MemberPayListCallback.
        if (!payManager.requestPayment(new MemberPayListCallback(this), params, false)) {
            showRechargeInfo(null);
        }
    }

    /**
     * Lists the channels of the membership; null shows the error text.
     */
    final void showRechargeInfo(RechargeInfo info) {
        dismissLoadingDialog();
        // A null info, a null list and an empty list all count as failure.
        if (info == null || info.billingList == null || info.billingList.size() == 0) {
            payListView.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
            return;
        }
        errorText.setVisibility(View.GONE);
        payListView.setVisibility(View.VISIBLE);
        payListView.setAdapter(new BillingSameAdapter(this, info.billingList));
        for (int i = 0; i < info.billingList.size(); i++) {
            // Each row index gets its own tag; for example, two channels give member_pay_list_0
            // and member_pay_list_1.
            putItemTag(i, "member_pay_list_" + i);
        }
        ViewMeasurer.fitListViewHeight(payListView);
    }

    /**
     * Pays for the membership with the first product of the chosen channel.
     */
    final void onBillingSelected(INFO_BILLING_SAME billing) {
        // Every link down to the first product's id must exist. If any is missing, a data-error
        // toast is shown and nothing is paid.
        if (billing == null || billing.billing == null || billing.billing.size() == 0
                || billing.billing.get(0).products == null || billing.billing.get(0).products.length == 0
                || billing.billing.get(0).products[0].id == null) {
            ToastUtil.showShortToast(getApplication(), getString(R.string.str_common_data_error));
            return;
        }
        // Only the first billing entry and its first product are used, even when more exist.
        selectedBilling = billing.billing.get(0);
        payId = selectedBilling.products[0].id;
        Map<String, String> map = new HashMap<String, String>();
        map.put("channel_type", ChannelInfo.getChannelType(this));
        map.put("channel_id", ChannelInfo.getFullChannelId(this));
        map.put("extendedMsg", extendedMsg);
        // payData holds the value last set by parseRechargeJson: the rechargeInfo text, or the
        // whole answer when there was none.
        map.put("payData", payData);
        payManager.pay(this, payId, map);
    }

    /**
     * Closes the screen, telling the caller where to go next ("go") with the given result.
     */
    final void finishWithGo(int go, int result) {
        Intent intent = new Intent();
        intent.putExtra("go", go);
        setResult(result, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pay screen's outcome. Everything the result screen needs is copied into extras,
        // including the raw resultCode.
        if (requestCode == PaymentAdapter.REQUEST_PAY) {
            ReceiptData receipt = ReceiptParser.parseReceipt(data);
            Bundle extras = new Bundle();
            extras.putString("extendedMsg", extendedMsg);
            extras.putString("payData", payData);
            // selectedBilling is not saved with the instance, so after the screen is recreated it
            // can be null; the channel fields are then left out.
            if (selectedBilling != null) {
                extras.putString("type", selectedBilling.type);
                extras.putString("desc", selectedBilling.desc);
                extras.putString("title", selectedBilling.title);
                extras.putInt("estimated_result_time", selectedBilling.estimated_result_time);
            }
            extras.putInt("resultcode", resultCode);
            extras.putString("payid", payId);
            extras.putString("receipt", receipt.receipt);
            extras.putString("message", receipt.message);
            extras.putString("tip1", receipt.tip1);
            extras.putString("tip2", receipt.tip2);
            Intent intent = new Intent(this, RechargeActivityResult.class);
            intent.putExtras(extras);
            startActivityForResult(intent, REQUEST_RESULT);
        } else if (requestCode == REQUEST_RESULT && data != null) {
            // A missing go reads as 4099, which keeps this screen open. Only 4097 and 4098 pass
            // the reply on to the caller and close this screen.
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
        // unregisterReceiver throws for a receiver that is not registered; the catch stops that
        // from failing onDestroy.
        try {
            if (!IydLog.getSendEnabled()) {
                unregisterReceiver(webviewReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
