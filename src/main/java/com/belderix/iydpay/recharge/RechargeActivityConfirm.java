/*
 * onCreate parses the channel group from rechargeData, shows its name and the first billing's
 * description, and adds one button per amount of that billing. The amount buttons start payments;
 * the pay screen's answer comes back with PaymentAdapter.REQUEST_PAY and goes on to the result
 * page with the billing details and a parsed receipt. Two broadcast receivers are registered in
 * onCreate and unregistered in onDestroy: one for the close action shared with
 * RechargeNewActivity, and one for the in-app web page action, used only while log sending is off.
 */
package com.belderix.iydpay.recharge;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.iydpay.R;
import com.belderix.iydpay.paymgr.core.PaymentAdapter;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.c.ReceiptData;
import com.belderix.iydpay.recharge.c.ReceiptParser;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.JsonUtil;

/**
 * Amounts of one channel of the list-style top-up page: a button per amount pays it through the
 * pay screen, and the outcome is shown on RechargeActivityResult.
 */
public class RechargeActivityConfirm extends IydBaseActivity {

    static final int REQUEST_RESULT = 100;

    final String pageName = RechargeActivityConfirm.class.getSimpleName();
    final String pageTag = pageName;

    /** The channel ("rechargeData", JSON of its billing group). */
    String rechargeData;
    String payData;
    /**
     * Passed in with the page and forwarded to the result page unchanged.
     */
    String extendedMsg;
    /**
     * Sent to the result page as payid.
     */
    String selectedProductId;
    /**
     * First billing of the group; its details go to the result page with every outcome.
     */
    INFO_BILLING billing;

    /**
     * Created together with the page, so that onDestroy unregisters the same instances.
     */
    private final BroadcastReceiver webviewReceiver = new WebviewBroadcastReceiver(this);
    private final BroadcastReceiver closeReceiver = new ResultBroadcastReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_confirm);

        TextView titleView = (TextView) findViewById(R.id.recharge_confirm_title);
        TextView descView = (TextView) findViewById(R.id.recharge_confirm_desc);
        LinearLayout productContainer = (LinearLayout) findViewById(R.id.recharge_confirm_products);
        View backButton = findViewById(R.id.recharge_confirm_back);
        View recordLink = findViewById(R.id.recharge_confirm_record);

        putItemTag(R.id.recharge_confirm_back, "back_btn");
        backButton.setOnClickListener(new ConfirmSelectClickListener(this));
        recordLink.setOnClickListener(new ConfirmTagClickListener(this));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            rechargeData = bundle.getString("rechargeData");
            payData = bundle.getString("payData");
            extendedMsg = bundle.getString("extendedMsg");
        }
        INFO_BILLING_SAME same = TextUtils.isEmpty(rechargeData) ? null
                : JsonUtil.fromJson2(rechargeData, INFO_BILLING_SAME.class);
        // Only the first billing of the group is shown; any other billings in the list get no
        // buttons.
        if (same != null && same.billing != null && same.billing.size() > 0) {
            billing = same.billing.get(0);
            titleView.setText(same.name);
            descView.setText(billing.desc);
            INFO_BILLING_PRODUCT[] products = billing.products;
            // A billing without products leaves the container empty, but the page still opens.
            for (int i = 0; products != null && i < products.length; i++) {
                Button button = new Button(this);
                button.setText(products[i].price);
                putItemTag(i, "pay_item_" + i);
                // Each listener holds its index and the shared products array.
                button.setOnClickListener(new PayItemClickListener(this, i, products));
                productContainer.addView(button);
            }
        } else {
            // Cleared so that a group which did not parse is not kept as this page's data.
            rechargeData = null;
            descView.setText(R.string.str_recharge_get_data_error);
        }

        // Registered whatever the parse outcome, so a close broadcast can end this page even while
        // it shows the error.
        registerAppReceiver(closeReceiver, new IntentFilter(RechargeNewActivity.closeAction));
        // The web receiver exists only while log sending is off; onDestroy checks the same flag,
        // so registering and unregistering match.
        if (!IydLog.getSendEnabled()) {
            registerAppReceiver(webviewReceiver, new IntentFilter("cn.velvinor.iydpay.iydwap"));
        }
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PaymentAdapter.REQUEST_PAY) {
            // Every pay-screen answer is forwarded, with extendedMsg and payData as they came in.
            ReceiptData receipt = ReceiptParser.parseReceipt(data);
            Bundle extras = new Bundle();
            extras.putString("extendedMsg", extendedMsg);
            extras.putString("payData", payData);
            if (billing != null) {
                extras.putString("type", billing.type);
                extras.putString("desc", billing.desc);
                extras.putString("title", billing.title);
                extras.putInt("estimated_result_time", billing.estimated_result_time);
            }
            extras.putInt("resultcode", resultCode);
            extras.putString("payid", selectedProductId);
            extras.putString("receipt", receipt.receipt);
            extras.putString("message", receipt.message);
            extras.putString("tip1", receipt.tip1);
            extras.putString("tip2", receipt.tip2);
            Intent intent = new Intent(this, RechargeActivityResult.class);
            intent.putExtras(extras);
            startActivityForResult(intent, REQUEST_RESULT);
        } else if (requestCode == REQUEST_RESULT && data != null) {
            // A missing go counts as 4099 and keeps the page open; 4097 or 4098 hands the result
            // up and closes it.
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
        // unregisterReceiver throws for a receiver that is not registered; the catch keeps
        // onDestroy from failing, though an exception on the first call skips the second.
        try {
            unregisterReceiver(closeReceiver);
            if (!IydLog.getSendEnabled()) {
                unregisterReceiver(webviewReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
