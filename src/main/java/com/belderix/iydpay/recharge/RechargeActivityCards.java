/*
 * onCreate parses the channel group passed as rechargeData and lists its card brands; a click
 * reaches selectCard, which pays the first amount of that brand through the static
 * RechargeActivity.payManager. The pay screen's answer comes back with PaymentAdapter.REQUEST_PAY,
 * is turned into a receipt and is forwarded with the brand details to the result page. A go of
 * 4097 or 4098 from there closes this page as well.
 */
package com.belderix.iydpay.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydpay.R;
import com.belderix.iydpay.paymgr.core.PaymentAdapter;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.c.ReceiptData;
import com.belderix.iydpay.recharge.c.ReceiptParser;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Prepaid-card brands of a card channel of the list-style top-up page; a brand is paid through
 * the pay screen, which asks for the card number and password, and the outcome is shown on
 * RechargeActivityResult.
 */
public class RechargeActivityCards extends IydBaseActivity {

    /**
     * Request code for the result page; onActivityResult uses the request codes to tell this
     * answer from the pay screen's.
     */
    static final int REQUEST_RESULT = 100;

    final String pageName = RechargeActivityCards.class.getSimpleName();

    ListView cardList;
    String payData;
    INFO_BILLING selectedCard;
    /**
     * Product id of the last payment started, sent to the result page as payid.
     */
    String payId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_cards);

        TextView titleView = (TextView) findViewById(R.id.recharge_cards_title);
        cardList = (ListView) findViewById(R.id.recharge_cards_list);
        putItemTag(R.id.recharge_cards_back, "back_btn");
        findViewById(R.id.recharge_cards_back).setOnClickListener(new CardSelectClickListener(this));
        cardList.setOnItemClickListener(new CardItemClickListener(this));

        Bundle bundle = getIntent().getExtras();
        // A missing bundle or key leaves the page with only the error title.
        String rechargeData = bundle == null ? null : bundle.getString("rechargeData");
        payData = bundle == null ? null : bundle.getString("payData");
        INFO_BILLING_SAME same = TextUtils.isEmpty(rechargeData) ? null
                : JsonUtil.fromJson2(rechargeData, INFO_BILLING_SAME.class);
        if (same != null && same.billing != null) {
            titleView.setText(same.name);
            cardList.setAdapter(new CardBillingAdapter(this, same.billing));
            for (int i = 0; i < same.billing.size(); i++) {
                putItemTag(i, "card_item_" + i);
            }
        } else {
            titleView.setText(R.string.str_recharge_get_data_error);
        }
    }

    /**
     * Pays with the first amount of the chosen card brand.
     */
    final void selectCard(INFO_BILLING card) {
        // A brand without amounts, a first amount without an id, or a pay manager not yet created
        // shows a data-error toast and starts nothing.
        if (card == null || card.products == null || card.products.length == 0 || card.products[0].id == null
                || RechargeActivity.payManager == null) {
            ToastUtil.showShortToast(getApplication(), getString(R.string.str_common_data_error));
            return;
        }
        // Kept so that the brand details can go to the result page when the pay screen answers.
        selectedCard = card;
        payId = card.products[0].id;
        Map<String, String> map = new HashMap<String, String>();
        map.put("payData", payData);
        RechargeActivity.payManager.pay(this, payId, map);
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
            // The pay screen's answer is read into a receipt whatever its result code, and
            // resultCode goes on to the result page alongside it.
            ReceiptData receipt = ReceiptParser.parseReceipt(data);
            Bundle extras = new Bundle();
            extras.putString("payData", payData);
            // Without a chosen brand the result page gets no type, desc, title or
            // estimated_result_time.
            if (selectedCard != null) {
                extras.putString("type", selectedCard.type);
                extras.putString("desc", selectedCard.desc);
                extras.putString("title", selectedCard.title);
                extras.putInt("estimated_result_time", selectedCard.estimated_result_time);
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
            // A missing go counts as 4099 and keeps this page open for another choice; 4097 or
            // 4098 passes the result code and data up and closes it.
            int go = data.getIntExtra("go", 4099);
            if (go == 4097 || go == 4098) {
                setResult(resultCode, data);
                finish();
            }
        }
    }
}
