/*
 * Screen where the user types a prepaid card number and password: onCreate reads the product from
 * the launching intent and wires the package's listeners and watchers to its views, and
 * SubmitListener feeds the typed values into submitPrepaidCard. PrepaidCardCallback then ends the
 * screen with setResult and finish. The package-private fields are shared state that those helper
 * classes read and write directly.
 */
package com.belderix.iydpay.paymgr.card;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CardInputActivity extends IydBaseActivity {
    EditText cardNumberEdit;
    EditText cardPassEdit;
    Button clearNumberButton;
    Button clearPassButton;
    private ImageView backButton;
    private Button submitButton;

    /**
     * Card type from the "type" extra; it is sent to the server as cardtype.
     */
    String payType;
    String productId;
    String price;
    String cardNumber;
    String cardPass;
    private String payData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            payType = bundle.getString("type");
            payData = bundle.getString("payData");

            // productId is read before price, so a payData without price keeps productId and
            // leaves price null; if payData does not parse, both stay null.
            try {
                JSONObject jo = new JSONObject(payData);
                productId = jo.optString("id");
                price = jo.getString("price");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The layout must be set before the findViewById calls below, which return null otherwise.
        setContentView(AppResources.Layout.card_input);
        cardNumberEdit = (EditText) findViewById(AppResources.IdRes.cardedit_et1);
        cardPassEdit = (EditText) findViewById(AppResources.IdRes.cardedit_et2);

        clearNumberButton = (Button) findViewById(AppResources.IdRes.button1_clear);
        clearPassButton = (Button) findViewById(AppResources.IdRes.button2_clear);

        backButton = (ImageView) findViewById(AppResources.IdRes.back_btn);
        submitButton = (Button) findViewById(AppResources.IdRes.btn_ok);

        // Each listener and watcher gets this activity so it can reach the fields above.
        clearNumberButton.setOnClickListener(new ClearNumberListener(this));

        clearPassButton.setOnClickListener(new ClearPassListener(this));

        cardNumberEdit.addTextChangedListener(new NumberWatcher(this));

        cardPassEdit.addTextChangedListener(new PassWatcher(this));

        submitButton.setOnClickListener(new SubmitListener(this));

        backButton.setOnClickListener(new BackListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the prepaid_card makePayment parameters, including the merchant key and stored user
     * id, and hands them to the settings manager with a PrepaidCardCallback that closes this
     * screen with the outcome. Returns true when that call returns without throwing, and false
     * when building or sending throws.
     */
    final boolean submitPrepaidCard(String productId, String cardType, String cardNumber, String cardPass, String amount) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "billing.makePayment");
            params.put("payment_type", "prepaid_card");
            params.put("product_id", productId);
            params.put("merchant_id", ApiUrls.getAppKey());
            params.put("user_id", Prefs.getString(SPKey.USER_ID, ""));
            params.put("v", "2");
            params.put("cardtype", cardType);
            params.put("cardnum", cardNumber);
            params.put("cardpass", cardPass);
            params.put("amount", amount);

            mApp.getSettingsManager().get("https://app.paysite.example/billing/services", CardInputActivity.class, "prepaidCard", params, true, new PrepaidCardCallback(this));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
