/*
 * Choices made in the two grids come back as messages to the handler, which is built before either
 * adapter so that both can post to it; refreshBillingViews redraws the amounts for a new brand.
 * onSubmit checks the fields and the selection, then pays through the static
 * RechargeActivity.payManager. The answer returns with PaymentAdapter.REQUEST_PAY and is passed to
 * the result page together with the cached brand details. From there, go 4097 or 4098 closes this
 * page, while an editclear answer empties both fields.
 */
package com.belderix.iydpay.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belderix.iydpay.R;
import com.belderix.iydpay.paymgr.core.PaymentAdapter;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.c.ReceiptData;
import com.belderix.iydpay.recharge.c.ReceiptParser;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Prepaid-card input page of the list-style top-up page (the input billings, RechargeInfo
 * IsInputBilling): the card brand and the amount are picked from radio buttons, the card number and
 * password are typed into the two fields, and the card is paid through the pay screen. The outcome
 * is shown on RechargeActivityResult, whose pay button brings the user back here to type the card
 * again (go 4099).
 */
public class RechargeActivityInput extends IydBaseActivity {

    /**
     * Request code for the result page, checked after REQUEST_PAY in onActivityResult.
     */
    static final int REQUEST_RESULT = 100;

    final String pageName = RechargeActivityInput.class.getSimpleName();

    /** The card channel group the page was opened with ("rechargeData"). */
    INFO_BILLING_SAME rechargeData;
    /** Index of the chosen card brand in rechargeData.billing; -1 until the first one is picked. */
    int selectedBillingIndex = -1;
    /**
     * Must be set before refreshBillingViews runs, because that method reads its desc directly.
     */
    INFO_BILLING selectedBilling;
    /** The amounts of the chosen card brand. */
    INFO_BILLING_PRODUCT[] products;
    /**
     * Index into products of the chosen amount; onSubmit rejects any value outside 0 to
     * products.length - 1.
     */
    int selectedProductIndex;
    /**
     * What the result screen is told about the chosen card brand; built on the first payment with
     * it and dropped when another brand is picked.
     */
    Bundle cachedPayInfo;
    /**
     * Passed in with the page and sent both with the payment and to the result page.
     */
    String payData;
    /**
     * Product id of the last payment started, sent to the result page as payid.
     */
    String payId;

    TextView titleView;
    TextView productTextView;
    TextView descView;
    GridView billingGrid;
    GridView productGrid;
    EditText firstEditText;
    EditText secondEditText;
    View firstClearView;
    View secondClearView;

    /**
     * Built on the main looper, so grid choices are handled on the UI thread.
     */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_input);

        titleView = (TextView) findViewById(R.id.recharge_input_title);
        billingGrid = (GridView) findViewById(R.id.recharge_input_billing_grid);
        productGrid = (GridView) findViewById(R.id.recharge_input_product_grid);
        productTextView = (TextView) findViewById(R.id.recharge_input_product);
        descView = (TextView) findViewById(R.id.recharge_input_desc);
        firstEditText = (EditText) findViewById(R.id.recharge_input_edit1);
        secondEditText = (EditText) findViewById(R.id.recharge_input_edit2);
        firstClearView = findViewById(R.id.recharge_input_clear1);
        secondClearView = findViewById(R.id.recharge_input_clear2);
        View backButton = findViewById(R.id.recharge_input_back);
        View submitButton = findViewById(R.id.recharge_input_submit);

        putItemTag(R.id.recharge_input_back, "back_btn");
        putItemTag(R.id.recharge_input_clear1, "clear_card_number");
        putItemTag(R.id.recharge_input_clear2, "clear_card_password");
        backButton.setOnClickListener(new InputTagClickListener(this));
        firstClearView.setOnClickListener(new ClearFirstFieldListener(this));
        secondClearView.setOnClickListener(new ClearSecondFieldListener(this));
        firstEditText.addTextChangedListener(new FirstFieldClearWatcher(this));
        secondEditText.addTextChangedListener(new SecondFieldClearWatcher(this));
        submitButton.setOnClickListener(new InputActionClickListener(this));
        // Both clear buttons start hidden, while the fields are empty.
        firstClearView.setVisibility(View.INVISIBLE);
        secondClearView.setVisibility(View.INVISIBLE);

        // Created before the brand grid's adapter, which needs it to report the first choice.
        handler = new InputMessageHandler(this, getMainLooper());

        Bundle bundle = getIntent().getExtras();
        String data = bundle == null ? null : bundle.getString("rechargeData");
        payData = bundle == null ? null : bundle.getString("payData");
        rechargeData = TextUtils.isEmpty(data) ? null : JsonUtil.fromJson2(data, INFO_BILLING_SAME.class);
        // A missing, unparsable or empty group nulls rechargeData, shows the error title and stops
        // before any grid is filled.
        if (rechargeData == null || rechargeData.billing == null || rechargeData.billing.size() == 0) {
            rechargeData = null;
            titleView.setText(R.string.str_recharge_get_data_error);
            return;
        }
        titleView.setText(rechargeData.name);
        // The adapter checks the first brand at once, which arrives as message 202 and fills the
        // amounts.
        billingGrid.setAdapter(new PaymentTypeAdapter(this, handler, rechargeData.billing));
    }

    /**
     * Redraws the page for the card brand just picked: its description and its amounts; the
     * amount adapter checks the first amount, which arrives as message 201.
     */
    final void refreshBillingViews() {
        String desc = selectedBilling.desc;
        // Each CR LF pair becomes a single newline, and a null desc shows as empty text.
        descView.setText(desc == null ? "" : desc.replace("\r\n", "\n"));
        // A brand without amounts clears the amount grid and its label, so no earlier amount is
        // shown.
        if (products == null || products.length == 0) {
            productGrid.setAdapter(null);
            productTextView.setText("");
            return;
        }
        productGrid.setAdapter(new PaymentTypeAdapter(this, handler, products));
    }

    /**
     * Pays the chosen amount of the chosen card brand with the typed card number and password.
     * Both fields are required.
     */
    final void onSubmit() {
        String cardNumber = firstEditText.getText().toString();
        String cardPass = secondEditText.getText().toString();
        // Checked before the selection, so empty fields get their own toast even when nothing is
        // chosen.
        if (cardNumber.equals("") || cardPass.equals("")) {
            ToastUtil.showShortToast(getApplication(), getString(R.string.str_recharge_card_pwd_empty));
            return;
        }
        // Rejects a selection that never arrived, an index outside the amounts, an amount without
        // an id, or a pay manager not yet created.
        if (selectedBilling == null || products == null || selectedProductIndex < 0
                || selectedProductIndex >= products.length || products[selectedProductIndex].id == null
                || RechargeActivity.payManager == null) {
            ToastUtil.showShortToast(getApplication(), getString(R.string.str_common_data_error));
            return;
        }
        if (cachedPayInfo == null) {
            cachedPayInfo = new Bundle();
            cachedPayInfo.putString("type", selectedBilling.type);
            cachedPayInfo.putString("desc", selectedBilling.desc);
            cachedPayInfo.putString("title", selectedBilling.title);
            cachedPayInfo.putInt("estimated_result_time", selectedBilling.estimated_result_time);
        }
        // Kept for the result page; the card number and password travel only in the payment map.
        payId = products[selectedProductIndex].id;
        Map<String, String> map = new HashMap<String, String>();
        map.put("cardnum", cardNumber);
        map.put("cardpass", cardPass);
        map.put("payData", payData);
        RechargeActivity.payManager.pay(this, payId, map);
    }

    /**
     * Closes the page, telling the caller where to go next ("go") with the given result.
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
        // Every pay-screen answer, whatever its resultCode, opens the result page.
        if (requestCode == PaymentAdapter.REQUEST_PAY) {
            ReceiptData receipt = ReceiptParser.parseReceipt(data);
            Bundle extras = new Bundle();
            extras.putString("payData", payData);
            // Without cached brand details the result page gets no type, desc, title or
            // estimated_result_time.
            if (cachedPayInfo != null) {
                extras.putAll(cachedPayInfo);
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
            // A missing go counts as 4099: the page stays open, and editclear decides whether the
            // fields are emptied.
            int go = data.getIntExtra("go", 4099);
            // 4097 and 4098 pass the result code and data up and close this page too.
            if (go == 4097 || go == 4098) {
                setResult(resultCode, data);
                finish();
            } else if (data.getBooleanExtra("editclear", false)) {
                // Back for another try: the card is typed again.
                firstEditText.setText("");
                secondEditText.setText("");
            }
        }
    }
}
