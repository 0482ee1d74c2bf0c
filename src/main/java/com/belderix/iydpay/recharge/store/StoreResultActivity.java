/*
 * onCreate reads the order from the intent and calls startQuery, which sets the deadline, arms
 * ElapsedTimerTask and sends the first message to ResultHandler. Each server answer updates
 * resultcode and resultText, and drawResult either schedules the next round one second later or
 * draws the final state. cancelQuery and finish stop the timer; finish also zeroes the deadline,
 * so no new round is scheduled.
 */
package com.belderix.iydpay.recharge.store;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belderix.iydpay.R;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Result of a store product payment. The order is queried on the pay-result address until the
 * server reports it paid or failed, or until estimated_result_time runs out; then the outcome is
 * drawn with links to the store and to the order.
 */
public class StoreResultActivity extends IydBaseActivity {

    // payStatus 1, 0 and other, as set by QueryResultCallback
    static final int CODE_PAID = 524549;
    static final int CODE_PENDING = 524550;
    static final int CODE_FAILED = 524551;

    /** The store purchase data the order was made from ("pCodeData"), holding storeUrl and orderUrl. */
    String pCode;
    /** The order answer the screen was opened with ("data"). */
    String orderData;
    String extendedMsg;
    /**
     * Seconds to wait for a final answer; 5 when the intent has no value.
     */
    int estimated_result_time = 5;
    /**
     * Starts as the pay screen's result code; the intent default of 1 counts as pending, so a
     * missing code still polls.
     */
    int resultcode;
    /** The server's message for the last answer. */
    String resultText;
    /**
     * Wall-clock time in milliseconds after which drawResult stops asking again.
     */
    long queryDeadline;

    ProgressBar progressBar;
    ImageView resultIcon;
    TextView resultTextView;
    TextView storeButton;
    TextView orderButton;

    private Timer queryTimer = null;
    private TimerTask queryTask = null;

    final Handler handler = new ResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_pay_result);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderData = bundle.getString("data");
            pCode = bundle.getString("pCodeData");
            extendedMsg = bundle.getString("extendedMsg");
            estimated_result_time = bundle.getInt("estimated_result_time", 5);
            resultcode = bundle.getInt("resultcode", 1);
        }

        ImageView backButton = (ImageView) findViewById(R.id.store_result_back);
        progressBar = (ProgressBar) findViewById(R.id.store_result_progress);
        resultIcon = (ImageView) findViewById(R.id.store_result_icon);
        resultTextView = (TextView) findViewById(R.id.store_result_text);
        storeButton = (TextView) findViewById(R.id.store_result_store_btn);
        orderButton = (TextView) findViewById(R.id.store_result_order_btn);

        putItemTag(R.id.store_result_back, "store_result_back");
        putItemTag(R.id.store_result_store_btn, "store_result_store_btn");
        putItemTag(R.id.store_result_order_btn, "store_result_order_btn");
        backButton.setOnClickListener(new CloseResultClickListener(this));
        storeButton.setOnClickListener(new StoreUrlClickListener(this));
        orderButton.setOnClickListener(new OrderUrlClickListener(this));

        resultIcon.setVisibility(View.GONE);
        resultTextView.setText(getString(R.string.str_pay_loading));
        startQuery();
    }

    /**
     * Sets the deadline estimated_result_time seconds ahead, arms the timer that forces the last
     * draw at the deadline, and asks for the first answer at once.
     */
    private void startQuery() {
        // Example: estimated_result_time 5 gives a deadline 5000 ms ahead and a timer task after
        // 5000 ms; 1000L keeps the product in long arithmetic.
        queryDeadline = System.currentTimeMillis() + estimated_result_time * 1000L;
        // Any earlier timer is cancelled first, so at most one forced draw is pending.
        cancelQuery();
        queryTimer = new Timer();
        queryTask = new ElapsedTimerTask(this);
        queryTimer.schedule(queryTask, estimated_result_time * 1000L);
        // The same message code that drawResult resends for later rounds, with arg1 left at 0 for
        // this first one.
        handler.sendEmptyMessage(524548);
    }

    /**
     * Asks the pay-result address about the order named by extendedMsg; QueryResultCallback sets
     * resultcode and has the result drawn.
     */
    final void queryResult() {
        Map<String, String> params = new HashMap<String, String>();
        // extendedMsg came in the intent extras and names the order; the user id falls back to an
        // empty string.
        params.put("orderMsg", extendedMsg);
        params.put("user", Prefs.getString(SPKey.USER_ID, ""));
        mApp.getSettingsManager().get(ApiUrls.payResultUrl, StoreResultActivity.class, "TAG_STORE_PAY_RESULT",
                params, new QueryResultCallback(this));
    }

    boolean isResultTimeout() {
        // The check is strictly later than the deadline; finish sets the deadline to 0, so every
        // check after closing counts as timed out.
        return System.currentTimeMillis() > queryDeadline;
    }

    final void cancelQuery() {
        if (queryTimer != null) {
            if (queryTask != null) {
                queryTask.cancel();
                queryTask = null;
            }
            queryTimer.cancel();
            queryTimer = null;
        }
    }

    /**
     * A pending answer before the deadline asks again a second later; any other state is drawn as
     * paid, failed, or still unconfirmed once the deadline has passed.
     */
    final void drawResult() {
        // Example with a 5 second deadline: resultcode 1 at 2 s schedules a new round at 3 s; the
        // same code at 6 s falls through and is drawn as still unconfirmed.
        if ((resultcode == 1 || resultcode == CODE_PENDING) && !isResultTimeout()) {
            Message msg = new Message();
            msg.what = 524548;
            msg.arg1 = 1;
            handler.sendMessageDelayed(msg, 1000);
            return;
        }
        cancelQuery();
        progressBar.setVisibility(View.GONE);
        resultIcon.setVisibility(View.VISIBLE);
        String text;
        if (resultcode == CODE_PAID) {
            resultIcon.setImageResource(R.drawable.iydpay_success);
            text = "支付成功";
        } else if (resultcode == CODE_FAILED) {
            resultIcon.setImageResource(R.drawable.iydpay_fail);
            text = "支付失败";
        } else {
            // Pending, 1 after the deadline, or any unknown code all draw the fail icon with the
            // wait text.
            resultIcon.setImageResource(R.drawable.iydpay_fail);
            text = getString(R.string.str_pay_wait_info);
        }
        // The server's own message is added on a new line below the state.
        if (!TextUtils.isEmpty(resultText)) {
            text = text + "\n" + resultText;
        }
        resultTextView.setText(text);
    }

    @Override
    public void finish() {
        // Zeroing the deadline makes a pending answer that arrives after closing stop, instead of
        // scheduling another round.
        queryDeadline = 0;
        cancelQuery();
        super.finish();
    }
}
