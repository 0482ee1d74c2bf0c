/*
 * Shows the channels of one recharge group as tabs and pays with the chosen product. onCreate
 * reads the group, the whole recharge data and any quick-recharge data from the saved detail JSON,
 * then bindTabs opens the first channel. When the pay screen returns, onActivityResult picks a
 * path. A follow-up action sends the receipt to PayReceiptVerifier. A quick recharge that came
 * back 1 or 2 polls the server through handler and PollTimerTask until the deadline. Anything else
 * opens RechargeNewResultActivity through showResult. Broadcast receivers let the other recharge
 * pages close this one.
 */
package com.belderix.iydpay.recharge;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.R;
import com.belderix.iydpay.paymgr.core.PaymentAdapter;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;
import com.belderix.iydpay.recharge.c.ReceiptData;
import com.belderix.iydpay.recharge.c.ReceiptParser;
import com.belderix.iydpay.recharge.d.RechargeBillingGroup;
import com.belderix.iydpay.recharge.quickdata.RechargeQuickData;
import com.belderix.iydpay.recharge.vouchers.VouchersRechargeActivity;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.JsonUtil;

import org.json.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One "other way to pay" of the recharge screen: the channels of the chosen group as tabs (at most
 * three), the products of the selected channel, payment through the pay screen and then the
 * result screen. The group comes from the recharge screen through SPKey.RECHARGE_DETAIL.
 */
public class RechargeNewDetailActivity extends IydBaseActivity {

    /**
     * Request code for RechargeNewResultActivity; its go reply is read in onActivityResult.
     */
    static final int REQUEST_RESULT = 100;

    Button firstTab;
    Button secondTab;
    Button thirdTab;
    GridView payDetailGridView;
    TextView tipContent;
    ProductAdapter productAdapter;

    RechargeBillingGroup billingGroup;
    RechargeInfo rechargeInfo;
    INFO_BILLING selectedBilling;
    String payId;
    ReceiptData payResult;
    /**
     * The follow-up action from the detail JSON. When it is set, the pay outcome goes to
     * PayReceiptVerifier instead of straight to showResult, and it is also passed on to the result
     * screen.
     */
    String postFunctionsData;
    boolean isClosePay = true;
    /**
     * Quick-recharge polling needs both this flag and rechargeQuick to be set.
     */
    boolean isRechargeQuick;
    RechargeQuickData rechargeQuick;

    // polling of a quick recharge's outcome
    boolean isQuerying;
    boolean success;
    /**
     * Epoch milliseconds after which isResultOverdue is true; set by startQuickQuery.
     */
    long resultDeadline;
    private Timer pollTimer = null;
    private TimerTask pollTask = null;
    /**
     * Bound to the main looper, so the messages queued by sendQueryMessage run on the UI thread,
     * whichever thread sends them.
     */
    final Handler handler = new PayMessageHandler(this, Looper.getMainLooper());

    private final BroadcastReceiver finishReceiver = new FinishReceiver(this);
    private final BroadcastReceiver finishWithResultReceiver = new FinishWithResultReceiver(this);
    private final BroadcastReceiver webviewReceiver = new OpenWebviewReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_new_detail);

        ImageView backButton = (ImageView) findViewById(R.id.recharge_detail_back);
        TextView titleView = (TextView) findViewById(R.id.recharge_detail_title);
        firstTab = (Button) findViewById(R.id.recharge_detail_tab1);
        secondTab = (Button) findViewById(R.id.recharge_detail_tab2);
        thirdTab = (Button) findViewById(R.id.recharge_detail_tab3);
        payDetailGridView = (GridView) findViewById(R.id.recharge_detail_grid);
        tipContent = (TextView) findViewById(R.id.recharge_detail_tip);

        putItemTag(R.id.recharge_detail_back, "back_btn");
        putItemTag(R.id.recharge_detail_tab1, "mobile_1");
        putItemTag(R.id.recharge_detail_tab2, "mobile_2");
        putItemTag(R.id.recharge_detail_tab3, "mobile_3");
        backButton.setOnClickListener(new FinishOnClickListener(this));
        payDetailGridView.setOnItemClickListener(new ProductItemClickListener(this));

        // An empty or missing detail makes the JSONObject constructor throw, which leaves
        // billingGroup null and shows the error tip.
        readDetail(Prefs.getString(SPKey.RECHARGE_DETAIL, ""));
        // A group without channels shows only the error tip; no tab is bound and nothing can be
        // paid.
        if (billingGroup == null || billingGroup.billingList == null || billingGroup.billingList.size() == 0) {
            tipContent.setText(AppResources.StringRes.str_recharge_get_data_error);
        } else {
            titleView.setText(billingGroup.name);
            bindTabs();
        }

        // FinishReceiver listens for RechargeNewActivity.closeAction, the same action that close()
        // broadcasts.
        registerAppReceiver(finishReceiver, new IntentFilter(RechargeNewActivity.closeAction));
        registerReceiver(finishWithResultReceiver, new IntentFilter(VouchersRechargeActivity.CLOSE_ACTION));
        // The webview receiver is registered, and later unregistered, only when
        // IydLog.getSendEnabled() is false.
        if (!IydLog.getSendEnabled()) {
            registerAppReceiver(webviewReceiver, new IntentFilter("cn.velvinor.iydpay.iydwap"));
        }
    }


    /**
     * The detail JSON holds the group ("rechargeData"), the whole recharge data
     * ("allRechargeData"), whether this is a quick recharge with its data, and the follow-up
     * action ("postFunctionsData"). Anything unreadable leaves the matching field empty.
     */
    private void readDetail(String detail) {
        try {
            JSONObject obj = new JSONObject(detail);
            // Fields are read in order, so an exception part way through leaves the later fields
            // at their defaults.
            billingGroup = JsonUtil.fromJson2(obj.optString("rechargeData"), RechargeBillingGroup.class);
            rechargeInfo = JsonUtil.fromJson2(obj.optString("allRechargeData"), RechargeInfo.class);
            // optBoolean gives false when the key is missing, so a plain recharge is the default.
            isRechargeQuick = obj.optBoolean("isRechargeQuick");
            // A null fallback rather than an empty string; the TextUtils.isEmpty checks treat both
            // the same way.
            postFunctionsData = obj.optString("postFunctionsData", null);
            String quickData = obj.optString("rechargeQuickData", null);
            if (!TextUtils.isEmpty(quickData)) {
                rechargeQuick = JsonUtil.fromJson2(quickData, RechargeQuickData.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One tab per channel of the group (up to three); a group of one channel shows no tabs. The
     * first channel is shown at once.
     */
    private void bindTabs() {
        // count is at least 1 here, because onCreate only calls this method with a non-empty list.
        int count = billingGroup.billingList.size();
        INFO_BILLING_SAME first = billingGroup.billingList.get(0);
        firstTab.setText(first.name);
        firstTab.setOnClickListener(new SameBillingClickListener(this, billingGroup, first));
        // With two or more channels, the first two tabs are shown. With exactly one, both are
        // hidden and that channel's products show without a tab row.
        if (count > 1) {
            INFO_BILLING_SAME second = billingGroup.billingList.get(1);
            secondTab.setText(second.name);
            secondTab.setOnClickListener(new SameBillingDownClickListener(this, billingGroup, second));
        } else {
            firstTab.setVisibility(View.GONE);
            secondTab.setVisibility(View.GONE);
        }
        // Only a third channel gets the third tab; channels beyond the third get no tab.
        if (count > 2) {
            INFO_BILLING_SAME third = billingGroup.billingList.get(2);
            thirdTab.setText(third.name);
            thirdTab.setOnClickListener(new ThirdTabClickListener(this, third, billingGroup));
        } else {
            thirdTab.setVisibility(View.GONE);
        }
        // performClick runs the first tab's listener even when the tab is hidden, so the first
        // channel's products load without a tap.
        firstTab.performClick();
    }

    /**
     * Sizes the grid to hold all its rows at the given number of columns, so the page scrolls as a
     * whole.
     */
    final void setGridViewHeight(GridView gridView, int numColumns) {
        // With no adapter there is nothing to measure, and the height is left as it is.
        if (gridView.getAdapter() == null) {
            return;
        }
        int count = gridView.getAdapter().getCount();
        // A single item takes one column across the full width.
        int columns = count == 1 ? 1 : numColumns;
        // Ceiling division: 7 items in 3 columns give (7 + 2) / 3 = 3 rows.
        int rows = (count + columns - 1) / columns;
        int height = 0;
        for (int i = 0; i < rows; i++) {
            // Only the first item of each row is measured, at index row * columns; for 3 columns
            // that is 0, 3, 6. Each row is taken to be as tall as its first item.
            View item = gridView.getAdapter().getView(i * columns, null, gridView);
            // A spec of 0 is MeasureSpec.UNSPECIFIED, so each item reports its natural height.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        android.view.ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = height;
        gridView.setLayoutParams(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_RESULT:
                if (data != null) {
                    // A missing go reads as 4099, which keeps the page open; only 4097 and 4098
                    // pass the reply on to the caller and finish.
                    int go = data.getIntExtra("go", 4099);
                    if (go == 4097 || go == 4098) {
                        setResult(resultCode, data);
                        finish();
                    }
                }
                break;
            case PaymentAdapter.REQUEST_PAY:
                // The receipt is parsed from the returned intent and given the pay screen's
                // resultCode.
                payResult = ReceiptParser.parseReceipt(data);
                payResult.resultCode = resultCode;
                // The order of checks matters: a follow-up action comes before quick-recharge
                // polling, and polling comes before showing the result at once.
                if (!TextUtils.isEmpty(postFunctionsData)) {
                    Bundle bd = new Bundle();
                    bd.putInt("resultCode", payResult.resultCode);
                    bd.putString("recepit", payResult.receipt);
                    new PayReceiptVerifier().handlePayResult(new PayResultListener(this), this, bd);
                } else if (isRechargeQuick && rechargeQuick != null
                        && (payResult.resultCode == 1 || payResult.resultCode == 2)) {
                    startQuickQuery();
                } else {
                    showResult(payResult);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A quick recharge waits for the server to confirm the order: queries every second until the
     * channel's estimated time runs out.
     */
    private void startQuickQuery() {
        // With no selected channel the wait is 5 seconds; a channel with estimated_result_time 8
        // gives 8000 ms.
        int delaySeconds = selectedBilling != null ? selectedBilling.estimated_result_time : 5;
        long delayMs = delaySeconds * 1000L;
        // The loading view appears 200 ms later, through the base class's mHandler.
        mHandler.postDelayed(new ShowLoadingRunnable2(this), 200);
        // The deadline is set before the first query, so isResultOverdue reads the new value from
        // the start.
        resultDeadline = System.currentTimeMillis() + delayMs;
        // Any earlier timer is cancelled first, so only one PollTimerTask can be pending.
        cancelCountdown();
        pollTimer = new Timer();
        pollTask = new PollTimerTask(this);
        // Fires once, after delayMs, on the Timer's own background thread.
        pollTimer.schedule(pollTask, delayMs);
        // The first query is queued at once, as round 1.
        sendQueryMessage(true, 1, 0);
    }

    /**
     * Queues message 524545 on handler with the round in arg1, after delayMs. isQuerying changes
     * at once, not when the message runs.
     */
    final void sendQueryMessage(boolean querying, int round, long delayMs) {
        isQuerying = querying;
        Message msg = new Message();
        msg.what = 524545;
        msg.arg1 = round;
        handler.sendMessageDelayed(msg, delayMs);
    }

    /**
     * Each query gets a new QueryPayCallback2 bound to this page.
     */
    final RequestCallback createQueryCallback() {
        return new QueryPayCallback2(this);
    }

    /**
     * True once the deadline set by startQuickQuery has passed. While resultDeadline is still 0,
     * it is always true.
     */
    boolean isResultOverdue() {
        return System.currentTimeMillis() > resultDeadline;
    }

    /**
     * A cancelled Timer cannot schedule again, so both are dropped and startQuickQuery builds new
     * ones.
     */
    final void cancelCountdown() {
        if (pollTimer != null) {
            if (pollTask != null) {
                pollTask.cancel();
                pollTask = null;
            }
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    /**
     * Opens the result screen for a finished, failed, pending or cancelled payment; any other
     * answer only ends the loading state.
     */
    public void showResult(ReceiptData result) {
        // Codes 1, 0, 2 and -2 open the result screen. Any other code, or a null result, only
        // closes the loading dialog and the page stays.
        if (result == null || !(result.resultCode == 1 || result.resultCode == 0
                || result.resultCode == 2 || result.resultCode == -2)) {
            dismissLoadingDialog();
            return;
        }
        Bundle data = new Bundle();
        // The whole recharge data is passed as JSON. extendedMsg and payData are always sent empty
        // from this page.
        data.putString("rechargeInfo", JsonUtil.toJson2(rechargeInfo));
        data.putString("extendedMsg", "");
        data.putString("payData", "");
        if (selectedBilling != null) {
            data.putString("type", selectedBilling.type);
            data.putString("desc", selectedBilling.desc);
            data.putString("title", selectedBilling.title);
            data.putInt("estimated_result_time", selectedBilling.estimated_result_time);
        }
        data.putInt("resultcode", result.resultCode);
        data.putString("payid", payId);
        data.putString("receipt", result.receipt);
        data.putString("message", result.message);
        data.putString("tip1", result.tip1);
        data.putString("tip2", result.tip2);
        data.putBoolean("isRechargeQuick", isRechargeQuick);
        if (!TextUtils.isEmpty(postFunctionsData)) {
            data.putString("postFunctionsData", postFunctionsData);
        }
        Intent intent = new Intent(this, RechargeNewResultActivity.class);
        // The quick data is added as its own extra, and only when it exists.
        if (isRechargeQuick && rechargeQuick != null) {
            intent.putExtra("rechargeQuickData", JsonUtil.toJson2(rechargeQuick));
        }
        intent.putExtras(data);
        startActivityForResult(intent, REQUEST_RESULT);
    }

    /**
     * Ends the page after a confirmed quick recharge, telling the other recharge pages to close.
     */
    final void close() {
        Intent intent = new Intent();
        intent.setAction(RechargeNewActivity.closeAction);
        // Other pages listening for closeAction can close as well; this page then finishes
        // directly.
        sendBroadcast(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The poll timer is cancelled first, so PollTimerTask cannot fire after the page is gone.
        cancelCountdown();
        // unregisterReceiver throws for a receiver that is not registered; the catch stops that
        // from failing onDestroy.
        try {
            unregisterReceiver(finishReceiver);
            unregisterReceiver(finishWithResultReceiver);
            if (!IydLog.getSendEnabled()) {
                unregisterReceiver(webviewReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
