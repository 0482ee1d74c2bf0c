/*
 * onCreate reads the order answer and purchase data from the intent, parses them into payConfig
 * and payInfo, and draws the channel list. showRechargeList then loads the payment list, and a
 * tapped channel goes to payWith and on to the pay screen. The pay screen's answer arrives in
 * onActivityResult, which forwards the order to the result screen. Pulling to refresh calls
 * refreshOrder, whose answer comes back through StorePayCallback. Fields are package-private
 * because the listener and callback classes read them directly.
 */
package com.belderix.iydpay.recharge.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydpay.R;
import com.belderix.iydpay.paymgr.core.PaymentAdapter;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;
import com.belderix.iydtools.utils.RequestParamBuilder;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.control.pull.PullToRefreshScrollView;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.ViewMeasurer;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays for a store order: shows the order's points and the channels it can be paid with, pays with
 * the chosen one through the pay screen, and hands the outcome to StoreResultActivity. Leaving
 * before paying first shows the order's leave tip (StorePayExitFragment).
 */
public class StorePayActivity extends IydBaseActivity {

    /**
     * Tag under which the leave panel is added; onBackPressed uses it to tell whether the panel is
     * already shown.
     */
    static final String EXIT_FRAGMENT_TAG = "StorePayExitFragment";

    /** The order answer ("data"). */
    String rechargeData;
    /** The store purchase data the order was made from ("pCodeData"). */
    String pCode;
    /**
     * Points and leave tip of the order; null without an order answer, which also turns off the
     * leave panel.
     */
    OrderInfo payConfig;
    StorePayInfo payInfo;
    /** Set once a payment has started; leaving then needs no confirmation. */
    boolean exitConfirmed = false;

    PullToRefreshScrollView refreshScrollView;
    ListView billingListView;
    TextView pointsText;
    TextView leaveTipText;
    TextView emptyText;
    BillingListAdapter billingAdapter;
    PaymentAdapter payManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_pay);

        ImageView backButton = (ImageView) findViewById(R.id.store_pay_back);
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.store_pay_scroll);
        pointsText = (TextView) findViewById(R.id.store_pay_points);
        leaveTipText = (TextView) findViewById(R.id.store_pay_leave_tip);
        emptyText = (TextView) findViewById(R.id.store_pay_empty);
        billingListView = (ListView) findViewById(R.id.store_pay_billing_list);

        putItemTag(R.id.store_pay_back, "store_pay_back");
        backButton.setOnClickListener(new StorePayBackClickListener(this));
        billingListView.setOnItemClickListener(new StoreBillingItemClickListener(this));
        refreshScrollView.setOnRefreshListener(new StorePayRefreshListener(this));

        // Created before any data is read, because showRechargeList may already ask it for the
        // payment list.
        payManager = new PaymentAdapter(mApp, StorePayActivity.class);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pCode = bundle.getString("pCodeData");
            rechargeData = bundle.getString("data");
        }
        // Without an order answer the empty text is shown and payConfig stays null.
        if (TextUtils.isEmpty(rechargeData)) {
            showRechargeList(null);
        } else {
            payConfig = StoreDataParser.parseOrderInfo(rechargeData);
            payInfo = StoreDataParser.parseStoreOrderData(rechargeData);
            showRechargeList(payInfo == null ? null : payInfo.rechargeInfo);
        }
    }

    /**
     * Draws the order points and the channel list; a null or empty list shows the empty text. The
     * payment list is loaded with the order's rechargeInfo, so a chosen channel can be paid.
     */
    final void showRechargeList(RechargeInfo info) {
        // Points and tip are set apart from the list, so they show even when the list is empty.
        if (payConfig != null) {
            pointsText.setText(payConfig.points);
            leaveTipText.setText(payConfig.leaveTip);
        }
        // Example: a list with zero channels hides the list, shows the empty text and never
        // requests the payment list.
        if (info == null || info.billingList == null || info.billingList.size() == 0) {
            billingListView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            return;
        }
        emptyText.setVisibility(View.GONE);
        billingListView.setVisibility(View.VISIBLE);
        billingAdapter = new BillingListAdapter(this, info.billingList);
        billingListView.setAdapter(billingAdapter);
        ViewMeasurer.fitListViewHeight(billingListView);

        // The payment list is requested only when there are channels and the order carries
        // payData.
        if (payInfo != null && !TextUtils.isEmpty(payInfo.payData)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("iydpay-data", payInfo.payData);
            payManager.requestPayment(new StorePayListCallback(this), params, false);
        }
    }

    /**
     * Pays with the first product of the chosen channel; the order's extended message goes along,
     * so the result screen can ask about this order.
     */
    final void payWith(INFO_BILLING_SAME billing) {
        // Each level is checked before the next is read: a null channel, no billing entries, or a
        // first entry without products shows the data-error toast and pays nothing.
        if (billing == null || billing.billing == null || billing.billing.size() == 0
                || billing.billing.get(0).products == null || billing.billing.get(0).products.length == 0) {
            ToastUtil.showShortToast(getApplication(), getString(R.string.str_common_data_error));
            return;
        }
        Map<String, String> extras = new HashMap<String, String>();
        if (payInfo != null && payInfo.extendedMsg != null) {
            extras.put("extendedMsg", payInfo.extendedMsg);
        }
        // Only the first product of the first billing entry is paid; later entries and products of
        // the channel are not used here.
        payManager.pay(this, billing.billing.get(0).products[0].id, extras);
        mHandler.post(new EnablePayTask(this));
    }

    /**
     * Orders the same goods again ("pData" of the purchase data) to refresh the channel list; the
     * answer comes back through StorePayCallback.
     */
    final void refreshOrder() {
        // pCode holds the purchase data JSON; a missing or unreadable one is caught and leaves
        // goodsInfo null.
        String goodsInfo = null;
        try {
            goodsInfo = new JSONObject(pCode).optString("pData");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With nothing to reorder no request is sent, so the spinner is stopped here; otherwise it
        // would keep spinning.
        if (TextUtils.isEmpty(goodsInfo)) {
            refreshScrollView.onRefreshComplete();
            return;
        }
        // Order request parameters: the API and protocol versions, the goods to buy, and the pay
        // SDK list from RequestParamBuilder.
        Map<String, String> map = new HashMap<String, String>();
        map.put("apiVersion", "2.0");
        map.put("buyGoodsInfo", goodsInfo);
        map.put("client_pay_sdk_list", RequestParamBuilder.getPaySdkList(mApp));
        map.put("v", "2.1");
        mApp.getSettingsManager().get(ApiUrls.makeOrderUrl, StorePayActivity.class, "StorePayActivity", map,
                new StorePayCallback(this));
    }

    /**
     * A finished pay screen hands its outcome to the result screen, which asks the server about
     * the order; this screen then closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and a pay screen that returns no data, leave this screen open.
        if (requestCode != PaymentAdapter.REQUEST_PAY || data == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("data", rechargeData);
        bundle.putString("pCodeData", pCode);
        bundle.putString("extendedMsg", payInfo == null ? null : payInfo.extendedMsg);
        bundle.putInt("estimated_result_time", 5);
        bundle.putInt("resultcode", resultCode);
        Intent intent = new Intent(this, StoreResultActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing means that back on the result screen does not return to this order.
        finish();
    }

    /**
     * Before a payment has started, back shows the leave tip instead of closing.
     */
    @Override
    public void onBackPressed() {
        // Three conditions: no payment started, a parsed order exists, and the panel is not
        // already shown; the last stops a repeated back press from stacking a second panel.
        if (!exitConfirmed && payConfig != null
                && getSupportFragmentManager().findFragmentByTag(EXIT_FRAGMENT_TAG) == null) {
            StorePayExitFragment fragment = new StorePayExitFragment();
            // The panel covers the whole content view; commitAllowingStateLoss lets it be added
            // even after the activity's state has been saved.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment, EXIT_FRAGMENT_TAG)
                    .commitAllowingStateLoss();
            return;
        }
        // With the panel already shown, back falls through to the normal behaviour, because the
        // panel was not added to the back stack.
        super.onBackPressed();
    }
}
