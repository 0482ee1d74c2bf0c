/*
 * onCreate wires the views and click listeners, creates the shared PaymentAdapter, then starts two
 * requests: the balance query and the payment list load. Parsing in handlePayResult fills the
 * static rechargeInfo, and onPayFinished draws from it, so drawing must come after parsing.
 * payManager is static so that the follow-on pages, RechargeActivityCards and
 * RechargeActivityInput, pay through this same adapter. Child pages are opened for result with
 * REQUEST_CONFIRM, and a go of 4097 or 4098 coming back closes this page too.
 */
package com.belderix.iydpay.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.R;
import com.belderix.iydpay.paymgr.core.PayTypeChecker;
import com.belderix.iydpay.paymgr.core.PaymentAdapter;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;
import com.belderix.iydpay.recharge.account.AccountDetail;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Top-up page of the list style (recharge style 0): the balance, the channels that sell amounts and
 * the prepaid-card channels; a channel opens RechargeActivityConfirm with its amounts. The outcome
 * of a payment comes back through the result screen.
 */
public class RechargeActivity extends IydBaseActivity {

    /**
     * Request code for every child page opened by onBillingSelected; onActivityResult does not
     * check it and decides only by go.
     */
    static final int REQUEST_CONFIRM = 4096;

    /**
     * Static so that the card and input pages can call pay on it; it is replaced each time this
     * page is created.
     */
    public static PaymentAdapter payManager;
    /**
     * Static and shared by the channel buttons and proceed; null means there is no usable list,
     * which onPayFinished shows as the error view.
     */
    public static RechargeInfo rechargeInfo;

    TextView statusText;
    LinearLayout loadingLayout;
    LinearLayout contentLayout;
    LinearLayout priceLayout;
    LinearLayout priceContainer;
    LinearLayout cardLayout;
    LinearLayout cardContainer;
    LinearLayout errorLayout;
    TextView infoText;
    ProgressBar progressView;
    Button submitButton;
    AccountDetail accountDetail;

    /** The recharge data the page was opened with ("rechargeData"), or null to load the list. */
    String rechargeData;
    /**
     * Passed on unchanged to every child page opened by onBillingSelected.
     */
    String postFunctionData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_list);

        statusText = (TextView) findViewById(R.id.recharge_list_status);
        loadingLayout = (LinearLayout) findViewById(R.id.recharge_list_loading);
        contentLayout = (LinearLayout) findViewById(R.id.recharge_list_content);
        priceLayout = (LinearLayout) findViewById(R.id.recharge_list_price_layout);
        priceContainer = (LinearLayout) findViewById(R.id.recharge_list_price_container);
        cardLayout = (LinearLayout) findViewById(R.id.recharge_list_card_layout);
        cardContainer = (LinearLayout) findViewById(R.id.recharge_list_card_container);
        errorLayout = (LinearLayout) findViewById(R.id.recharge_list_error);
        infoText = (TextView) findViewById(R.id.recharge_list_balance);
        progressView = (ProgressBar) findViewById(R.id.recharge_list_balance_progress);
        submitButton = (Button) findViewById(R.id.recharge_list_balance_refresh);
        View backButton = findViewById(R.id.recharge_list_back);
        View retryButton = findViewById(R.id.recharge_list_retry);
        View helpLink = findViewById(R.id.recharge_list_help);

        putItemTag(R.id.recharge_list_back, "back_btn");
        putItemTag(R.id.recharge_list_retry, "retry_btn");
        putItemTag(R.id.recharge_list_balance_refresh, "pay_btn");
        putItemTag(R.id.recharge_list_help, "help_link");
        backButton.setOnClickListener(new ChargeClickListener(this));
        retryButton.setOnClickListener(new RetryLoadClickListener(this));
        submitButton.setOnClickListener(new ProceedClickListener(this));
        helpLink.setOnClickListener(new ReferrerUrlClickListener(this));

        // Created before loadData, which calls requestPayment on it.
        payManager = new PaymentAdapter(mApp, RechargeActivity.class);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            rechargeData = bundle.getString("rechargeData");
            postFunctionData = bundle.getString("postFunctionData");
        }
        queryBalance();
        // Empty rechargeData gives useCache true, so the params carry cache=true; given data gives
        // useCache false, and the data itself goes in as iydpay-data.
        loadData(TextUtils.isEmpty(rechargeData), rechargeData);
    }

    /**
     * Loads the payment list, from the data the page was given or, without it, the stored list
     * while it is fresh; PayResultCallback draws it.
     */
    final void loadData(boolean useCache, String data) {
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(data)) {
            // With data, no cache flag is sent at all; useCache reaches requestPayment only as its
            // third argument.
            params.put("iydpay-data", data);
        } else {
            params.put("cache", useCache + "");
        }
        // On a false return the page does not wait: handlePayResult(null) clears rechargeInfo, and
        // onPayFinished then shows the error view.
        if (!payManager.requestPayment(new PayResultCallback(this), params, useCache)) {
            handlePayResult(null);
            onPayFinished();
        }
    }

    /**
     * Parses the payment list; unreadable data leaves no list, which shows the error view.
     */
    final void handlePayResult(String data) {
        if (data == null) {
            rechargeInfo = null;
            return;
        }
        // The object is filled before it is assigned, so rechargeInfo only ever holds an info
        // whose Json2Info call returned.
        RechargeInfo info = new RechargeInfo();
        info.Json2Info(data);
        rechargeInfo = info;
    }

    /**
     * Draws one button per channel: prepaid-card channels under the cards, all others under the
     * amounts.
     */
    final void onPayFinished() {
        loadingLayout.setVisibility(View.GONE);
        // Both containers are emptied first, so a reload does not add a second set of buttons.
        priceContainer.removeAllViews();
        cardContainer.removeAllViews();
        // A null info, a null list or an empty list all count as a failed load.
        if (rechargeInfo == null || rechargeInfo.billingList == null || rechargeInfo.billingList.size() == 0) {
            contentLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        errorLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        boolean hasPrice = false;
        boolean hasCard = false;
        for (int i = 0; i < rechargeInfo.billingList.size(); i++) {
            INFO_BILLING_SAME billing = rechargeInfo.billingList.get(i);
            Button button = new Button(this);
            button.setText(billing.name);
            putItemTag(i, "billing_" + i);
            // Each listener keeps its index and the rechargeInfo of this draw.
            button.setOnClickListener(new BillingItemClickListener(this, i, rechargeInfo));
            // A channel counts as a card channel if either list_type or flag says so; for example,
            // a channel whose flag alone is a card type still goes under the cards.
            if (PayTypeChecker.isCardChannel(billing.list_type) || PayTypeChecker.isCardChannel(billing.flag)) {
                cardContainer.addView(button);
                hasCard = true;
            } else {
                priceContainer.addView(button);
                hasPrice = true;
            }
        }
        // Each section stays hidden when no channel fell into it; for example, a list of card
        // channels only hides the amount section.
        priceLayout.setVisibility(hasPrice ? View.VISIBLE : View.GONE);
        cardLayout.setVisibility(hasCard ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks for the balance; UserInfoCallback shows it and enables the pay button again.
     */
    private void queryBalance() {
        // Disabled first, so proceed cannot run from the button while the balance request is
        // outstanding.
        submitButton.setEnabled(false);
        infoText.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<String, String>();
        // Tag 32 is sent both as a parameter and as the request key passed to get.
        params.put("tag", "32");
        params.put("user_id", Prefs.getString(SPKey.USER_ID, ""));
        params.put("user", Prefs.getString(SPKey.USER_ID, ""));
        mApp.getSettingsManager().get(ApiUrls.URL, RechargeActivity.class, "32", params, new UserInfoCallback(this));
    }

    /**
     * The pay button goes on with the first channel listed.
     */
    final void proceed() {
        // Does nothing while no list is loaded or while the list is empty.
        if (rechargeInfo != null && rechargeInfo.billingList != null && rechargeInfo.billingList.size() > 0) {
            onBillingSelected(this, rechargeInfo.billingList.get(0));
        }
    }

    /**
     * Opens the card input page of an input billing (recharge or digital cards), the card brands of
     * a prepaid-card channel, or the amounts of any other channel.
     */
    static void onBillingSelected(RechargeActivity activity, INFO_BILLING_SAME billing) {
        // The order of the checks matters: PAYFLAG_CARD and PAYFLAG_CARD_OTHER go to the input
        // page even if they also count as card channels; only after that does a card channel go to
        // the brand list, and every other channel goes to the amounts.
        Class<?> target = RechargeInfo.PAYFLAG_CARD.equals(billing.flag) || RechargeInfo.PAYFLAG_CARD_OTHER.equals(billing.flag)
                ? RechargeActivityInput.class
                : PayTypeChecker.isCardChannel(billing.list_type) || PayTypeChecker.isCardChannel(billing.flag)
                ? RechargeActivityCards.class : RechargeActivityConfirm.class;
        Intent intent = new Intent(activity, target);
        // The whole billing group travels as JSON, and the child pages parse it back with
        // JsonUtil.fromJson2.
        intent.putExtra("rechargeData", JsonUtil.toJson2(billing));
        intent.putExtra("payData", activity.rechargeData);
        intent.putExtra("postFunctionData", activity.postFunctionData);
        activity.startActivityForResult(intent, REQUEST_CONFIRM);
    }

    /**
     * Closes the page, telling the caller where to go next ("go") with the given result.
     */
    final void startForResult(int go, int result) {
        Intent intent = new Intent();
        intent.putExtra("go", go);
        setResult(result, intent);
        finish();
    }

    /**
     * A page further on that finished with go 4097 or 4098 closes this one too, passing its result
     * on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // A missing go counts as 4099, which leaves this page open; for example, a child
        // forwarding go 4097 closes this page with the same result code and data.
        int go = data.getIntExtra("go", 4099);
        if (go == 4097 || go == 4098) {
            // The child's result code and data are handed up unchanged, so the caller further back
            // sees the same outcome.
            setResult(resultCode, data);
            finish();
        }
    }
}
