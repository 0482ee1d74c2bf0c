/*
 * Shows the outcome of a recharge payment and keeps checking until the status is settled or a time
 * limit passes. Input comes from a saved bundle or the launching intent's extras. A non-empty
 * extendedMsg switches every branch to the membership path and forces the status to codePending.
 * onCreate arms a one-shot timer and a deadline, starts a status query and calls drawData2, which
 * either posts a delayed handler message for another round or, after the deadline or with a
 * settled status, fills in the icon, texts and button listeners. Pay results from onActivityResult
 * and the JSON callbacks update the shared fields, and a success can lead to a share-order request
 * and a lucky-money popup.
 */
package com.belderix.iydpay.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.dao.comment.NewShareData;
import com.belderix.iydcore.event.share.ShareOrderEvent;
import com.belderix.iydcore.event.share.ShareEvent;
import com.belderix.iydpay.R;
import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydpay.paymgr.core.PaymentAdapter;
import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.event.ActivityCloseEvent;
import com.belderix.iydtools.event.CloseByLinkEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.share.model.QqShareData;
import com.belderix.iydtools.share.model.QzoneShareData;
import com.belderix.iydtools.share.model.SimpleShareData;
import com.belderix.iydtools.share.model.WeChatFriendsShareData;
import com.belderix.iydtools.share.model.WeiboShareData;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Holds all result state in package-private fields so the listener, handler, timer-task and
 * callback classes built with this activity can read and change it.
 */
public class RechargeActivityResult extends IydRechargeBaseActivity {
    /**
     * Message codes for handler; drawData2, queryOrderStatus, sendShareReadyMessage and
     * ReceiptCallback post them.
     */
    final int msgProcessing = 0x80101;
    final int msgQueryOk = 0x80102;
    final int msgShareReady = 0x80110;
    final int msgQueryFailed = 0x80103;
    final int msgRefresh = 0x80104;
    String receipt;
    /**
     * Holds either a raw status that drawData2 switches on (-2, 0, 1, 2, anything else meaning
     * cancel) or one of the codeX constants, which drawData2 folds into the raw values before
     * rendering.
     */
    int resultcode;
    String tip1;
    String tip2;
    private String payData;
    String type;
    String desc;
    String title;
    String message;
    String payId;

    TextView titleText;
    TextView usernameText;
    TextView remainingText;
    ProgressBar remainingProgress;
    Button refreshButton;
    Button loginButton;
    TextView resultText;
    TextView resultTextSecond;
    ImageView resultIcon;
    LinearLayout queryProgressLayout;
    TextView progressText;
    LinearLayout buttonLayout;
    Button leftButton;
    Button rightButton;
    LinearLayout tipLayout;
    TextView tipText;
    TextView accountText;
    TextView balanceText;
    LinearLayout loginTipLayout;
    ImageView luckMoneyImage;
    private View contentView;
    // status codes that drawData2 maps to 1 (success), 2 (pending) and 0 (failed)
    final int codeSuccess = 0x80105;
    final int codePending = 0x80106;
    final int codeFailed = 0x80107;
    private String shareTitle = "";
    /**
     * Action tag that OrderIdCallback puts on its ShareOrderEvent and that onEventMainThread
     * matches, so only replies to this screen's request open the popup.
     */
    private String queryAction = "RechargeActivityResult";
    AdModel shareOrderData = null;
    String orderId;
    /**
     * Keeps the share-ready message to one send, although drawData2 can reach the success case on
     * every redraw.
     */
    private boolean shouldShowShare = true;
    Map<String, View.OnClickListener> clickListeners = null;

    private Timer timer = null;
    private TimerTask timerTask = null;
    /**
     * Wall-clock limit for the processing and refresh rounds. It starts at 0, so isTimeUp is true
     * until scheduleQueryTimer sets it, and finish puts it back to 0.
     */
    long deadline;
    /**
     * The first processing or refresh round is posted after 10 ms; later rounds wait 1000 ms.
     */
    boolean hasStartedProcessing = false;
    /**
     * Seconds to wait for a result. When extras or a bundle exist it is overwritten from them, and
     * a missing key reads as 0, which makes the deadline immediate.
     */
    int estimated_result_time = 5;
    private String extendedMsg = "";

    /**
     * Receives every processing, refresh, query and share message posted in this class.
     */
    final Handler handler = new ResultHandler(this);

    /**
     * Writes every field that restoreFromBundle and onRestoreInstanceState read, under the same
     * keys (note the lowercase payid), so a recreated activity draws the same result.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("extendedMsg", extendedMsg);
        outState.putString("payData", payData);

        outState.putString("type", type);
        outState.putString("desc", desc);
        outState.putString("title", title);
        outState.putInt("resultcode", resultcode);

        outState.putString("receipt", receipt);
        outState.putString("message", message);
        outState.putString("tip1", tip1);
        outState.putString("tip2", tip2);

        outState.putString("payid", payId);
        outState.putInt("estimated_result_time", estimated_result_time);

        super.onSaveInstanceState(outState);
    }


    /**
     * Re-reads the same keys as restoreFromBundle, after onCreate has already drawn; it does not
     * redraw, so the values only affect later queries and drawData2 calls. Nulls fall back through
     * get: type, title, receipt, message and payId to an empty string, desc and both tips to null.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        IydLog.i("RechargeActivityResult onRestoreInstanceState");
        if (savedInstanceState != null) {
            extendedMsg = savedInstanceState.getString("extendedMsg");
            payData = savedInstanceState.getString("payData");

            type = get(savedInstanceState.getString("type"), "");
            desc = get(savedInstanceState.getString("desc"), null);
            title = get(savedInstanceState.getString("title"), "");
            resultcode = savedInstanceState.getInt("resultcode");

            receipt = get(savedInstanceState.getString("receipt"), "");
            message = get(savedInstanceState.getString("message"), "");
            tip1 = get(savedInstanceState.getString("tip1"), null);
            tip2 = get(savedInstanceState.getString("tip2"), null);

            payId = get(savedInstanceState.getString("payid"), "");
            estimated_result_time = savedInstanceState.getInt("estimated_result_time");

        }

        // A membership result always restarts as pending, whatever status was saved, so drawData2
        // keeps refreshing until the deadline.
        if (!hasNoExtendedMsg()) {
            resultcode = codePending;
        }
        IydLog.i("RechargeActivityResult onRestoreInstanceState extendedMsg =" + extendedMsg);

    }


    /**
     * Order matters here: the layout must be set before findViewById, the fields must be restored
     * before hasNoExtendedMsg is used, and scheduleQueryTimer must set the deadline before
     * drawData2, which with deadline 0 would draw the final screen at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_recharge_result);
        restoreFromBundle(savedInstanceState);
        IydLog.i(toString());

        IydLog.i("RechargeActivityResult onCreate extendedMsg =" + extendedMsg);

        titleText = (TextView) findViewById(R.id.tv_title);
        contentView = findViewById(android.R.id.content);
        usernameText = (TextView) findViewById(R.id.tv_username);
        remainingText = (TextView) findViewById(R.id.tv_remaining);
        remainingProgress = (ProgressBar) findViewById(R.id.bar_remaining);
        refreshButton = (Button) findViewById(R.id.remain_reflash);
        leftButton = (Button) findViewById(R.id.btn_left);
        rightButton = (Button) findViewById(R.id.btn_right);
        tipText = (TextView) findViewById(R.id.tv_tishi_02);
        resultText = (TextView) findViewById(R.id.tv_result);
        resultTextSecond = (TextView) findViewById(R.id.tv_result_1);
        resultIcon = (ImageView) findViewById(R.id.icon_result);
        queryProgressLayout = (LinearLayout) findViewById(R.id.query_progressBar);
        progressText = (TextView) findViewById(R.id.tv_progress);
        buttonLayout = (LinearLayout) findViewById(R.id.btn_layout);
        tipLayout = (LinearLayout) findViewById(R.id.linearLayout2);
        accountText = (TextView) findViewById(R.id.tv_account);
        balanceText = (TextView) findViewById(R.id.tv_balance);
        loginTipLayout = (LinearLayout) findViewById(R.id.login_tip);
        loginButton = (Button) findViewById(R.id.btn_login);
        luckMoneyImage = (ImageView) findViewById(R.id.luck_money);


        putItemTag(R.id.luck_money, "luck_money_btn");
        shareTitle = getString(R.string.str_pay_recharge_success_share);
        // Membership results use a different share title and show the VIP state label in place of
        // the balance label.
        if (!hasNoExtendedMsg()) {
            shareTitle = getString(R.string.str_pay_member_recharge_success_share);
            balanceText.setText(R.string.str_vip_state);
        }

        loginButton.setOnClickListener(new ResultEventClickListener(this));

        luckMoneyImage.setOnClickListener(new RechargeShareOrderClickListener(this));

        putItemTag(R.id.remain_reflash, "remain_reflash");
        putItemTag(R.id.btn_left, "btn_left");
        putItemTag(R.id.btn_right, "btn_right");

        // Users already logged in get neither the login prompt nor its button.
        if (Prefs.getBoolean(SPKey.IS_LOGIN_USER, false)) {
            loginTipLayout.setVisibility(View.GONE);
            loginButton.setVisibility(View.GONE);
        }
        scheduleQueryTimer();
        queryOrderStatus(false, false);
        drawData2();

        TitleBarHelper titleBarHelper = new TitleBarHelper(this);
        putItemTag(R.id.layout_back, "back_btn");
        titleBarHelper.setBackListener(new RechargeConfirmListener(this));
        applyCarrierId();
    }

    /**
     * Prefers the saved bundle over the launching intent, so values changed after launch survive
     * recreation. With neither bundle nor extras, the fields keep their declared defaults.
     */
    private void restoreFromBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            extendedMsg = savedInstanceState.getString("extendedMsg");
            payData = savedInstanceState.getString("payData");

            type = get(savedInstanceState.getString("type"), "");
            desc = get(savedInstanceState.getString("desc"), null);
            title = get(savedInstanceState.getString("title"), "");
            resultcode = savedInstanceState.getInt("resultcode");

            receipt = get(savedInstanceState.getString("receipt"), "");
            message = get(savedInstanceState.getString("message"), "");
            tip1 = get(savedInstanceState.getString("tip1"), null);
            tip2 = get(savedInstanceState.getString("tip2"), null);

            payId = get(savedInstanceState.getString("payid"), "");
            estimated_result_time = savedInstanceState.getInt("estimated_result_time");


        } else {
            Bundle extras = getIntent().getExtras();

            if (extras != null) {
                extendedMsg = extras.getString("extendedMsg");
                payData = extras.getString("payData");

                type = get(extras.getString("type"), "");
                desc = get(extras.getString("desc"), null);
                title = get(extras.getString("title"), "");
                resultcode = extras.getInt("resultcode");

                receipt = get(extras.getString("receipt"), "");
                message = get(extras.getString("message"), "");
                tip1 = get(extras.getString("tip1"), null);
                tip2 = get(extras.getString("tip2"), null);

                payId = get(extras.getString("payid"), "");
                estimated_result_time = extras.getInt("estimated_result_time");

            }
        }

        if (!hasNoExtendedMsg()) {
            resultcode = codePending;
        }
    }


    /**
     * Example: estimated_result_time 5 runs the timer task after 5000 ms and sets the deadline
     * 5000 ms from now; 0 runs the task at once and makes isTimeUp true right after.
     */
    private void scheduleQueryTimer() {
        scheduleQueryTask(estimated_result_time * 1000);
        deadline = System.currentTimeMillis() + estimated_result_time * 1000;
    }

    /**
     * Picks one of three outcomes. A plain recharge with raw status 2 before the deadline posts a
     * processing message. A membership result still at codePending before the deadline posts a
     * refresh message. Any other status, or any status once time is up, draws the final screen.
     */
    final void drawData2() {
        IydLog.i("drawData()");
        titleText.setText(title + "充值结果");
        usernameText.setText(Prefs.getString(SPKey.USER_ID, ""));
        if (!isTimeUp()
                && 2 == resultcode
                && hasNoExtendedMsg()) {
            IydLog.i("drawData() 1111111");
            // Only the first pass uses the 10 ms delay of showProcessing; later passes wait 1000
            // ms.
            if (!hasStartedProcessing) {
                hasStartedProcessing = true;
                showProcessing(true, 1, "正在处理中");
            } else {
                sendStatusMessage(true, 1, "正在处理中", 1000);
            }

        } else if (!isTimeUp()
                && codePending == resultcode
                && !hasNoExtendedMsg()) {
            IydLog.i("drawData() 222222");
            if (!hasStartedProcessing) {
                hasStartedProcessing = true;
                scheduleRefresh(true);
            } else {
                sendRefreshMessage(true, 1000);
            }
        } else {
            // After the deadline the one-shot query task is stopped so it cannot fire once the
            // final screen is drawn.
            if (isTimeUp()) {
                cancelQueryTimer();
            }
            queryProgressLayout.setVisibility(View.GONE);
            // On the membership path the small progress bar gives way to the refresh button.
            if (!hasNoExtendedMsg()) {
                remainingProgress.setVisibility(View.GONE);
                refreshButton.setVisibility(View.VISIBLE);
            }

            resultText.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            IydLog.i("drawData() tip1 = " + tip1);

            if (!TextUtils.isEmpty(desc)) {
                tipLayout.setVisibility(View.VISIBLE);
                // Line endings are normalised before the offsets below are taken.
                String tipDesc = desc.replace("\r\n", "\n");

                try {
                    // When the description holds that warning phrase, the text from the start up
                    // to and including the first 方式。 is coloured red (indexOf plus 3, its length).
                    // If 方式。 is absent, indexOf gives -1 and only the first two characters are
                    // coloured. Any error while styling falls back to plain text.
                    if (tipDesc.contains("话费支付可能失败")) {
                        SpannableStringBuilder builder = new SpannableStringBuilder(tipDesc);
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.pay_prompt_fail));
                        builder.setSpan(redSpan, 0, tipDesc.indexOf("方式。") + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tipText.setText(builder);
                    } else {
                        tipText.setText(tipDesc);
                    }
                } catch (Exception e) {
                    tipText.setText(tipDesc);
                }
            } else
                tipLayout.setVisibility(View.GONE);


            // tip1 replaces message as the main line; tip2 appears only together with a non-empty
            // tip1.
            if (!TextUtils.isEmpty(tip1)) {
                resultText.setText(tip1);
                if (!TextUtils.isEmpty(tip2)) {
                    resultTextSecond.setVisibility(View.VISIBLE);
                    resultTextSecond.setText(tip2);
                } else {
                    resultTextSecond.setVisibility(View.GONE);
                }
            } else {
                resultTextSecond.setVisibility(View.GONE);
                resultText.setText(message);
            }
            // The refresh button's text and listener differ by path; both listeners receive this
            // activity.
            if (!hasNoExtendedMsg()) {
                balanceText.setText(R.string.str_vip_state);
                refreshButton.setText(R.string.str_common_menu_refresh);
                refreshButton.setOnClickListener(new RechargeCancelListener(this));
            } else {
                refreshButton.setText(R.string.str_common_menu_refresh_orerage);
                refreshButton.setOnClickListener(new RechargeProcessingClickListener(this));
            }

            // Example: a membership result forced to codePending reaches this point after the
            // deadline and becomes 2, so the next switch draws the unknown state rather than the
            // cancel default.
            switch (resultcode) {
                case codeSuccess:
                    resultcode = 1;
                    break;
                case codePending:
                    resultcode = 2;
                    break;
                case codeFailed:
                    resultcode = 0;
                    break;
                default:
                    break;
            }

            IydLog.i("drawData() resultcode = " + resultcode);
            // Any value other than -2, 2, 1 and 0 falls to default, which toasts a non-empty
            // message and closes with go 4098 and RESULT_CANCELED.
            switch (resultcode) {
                case -2:
                    IydLog.i("GKF", "充值没结果");
                    resultTextSecond.setVisibility(View.GONE);
                    // For a membership result only the refresh button is left; the plain path
                    // keeps the two choice buttons and adds a hint.
                    if (!hasNoExtendedMsg()) {
                        refreshButton.setVisibility(View.VISIBLE);
                        leftButton.setVisibility(View.GONE);
                        rightButton.setVisibility(View.GONE);
                    } else {
                        resultText.setText("若您已支付完成，请选择“充值完成”");
                        refreshButton.setVisibility(View.VISIBLE);
                    }
                    resultIcon.setVisibility(View.GONE);
                    leftButton.setText("继续充值");
                    rightButton.setText("充值完成");
                    if (!hasNoExtendedMsg()) {
                        remainingText.setText("未办理");
                        remainingText.setVisibility(View.VISIBLE);
                    }
                    leftButton.setOnClickListener(new ResultTagCloseClickListener(this));
                    rightButton.setOnClickListener(new ResultTagBackClickListener(this));
                    break;
                case 2:
                    IydLog.i("GKF", "充值未知");
                    resultIcon.setVisibility(View.GONE);
                    leftButton.setText("继续充值");
                    rightButton.setText("充值完成");
                    // On the membership path the choice buttons are hidden, leaving the refresh
                    // button shown earlier in this branch.
                    if (!hasNoExtendedMsg()) {
                        remainingText.setText("未办理");
                        remainingText.setVisibility(View.VISIBLE);
                        leftButton.setVisibility(View.GONE);
                        rightButton.setVisibility(View.GONE);
                    }
                    leftButton.setOnClickListener(new ResultTagOptionClickListener(this));
                    rightButton.setOnClickListener(new ResultTagRetryClickListener(this));
                    break;
                case 1:
                    IydLog.i("GKF", "充值成功");
                    // The share-ready message goes out without delay and at most once per activity
                    // instance.
                    if (shouldShowShare) {
                        shouldShowShare = false;
                        sendShareReadyMessage();
                    }
                    resultIcon.setVisibility(View.VISIBLE);
                    resultIcon.setImageResource(R.drawable.iydpay_success);
                    resultText.setTextColor(-10175744);
                    // Only the plain path offers the two choice buttons after success; the
                    // membership path shows a done label.
                    if (hasNoExtendedMsg()) {
                        leftButton.setText("继续充值");
                        rightButton.setText("充值完成");
                    } else {
                        leftButton.setVisibility(View.GONE);
                        rightButton.setVisibility(View.GONE);
                        remainingText.setText("已办理");
                        remainingText.setVisibility(View.VISIBLE);
                    }
                    leftButton.setOnClickListener(new RechargeNavigateListener(this));
                    rightButton.setOnClickListener(new RechargeRetryListener(this));
                    break;
                case 0:
                    IydLog.i("GKF", "充值失败");
                    resultIcon.setVisibility(View.VISIBLE);
                    resultIcon.setImageResource(R.drawable.iydpay_fail);
                    resultText.setTextColor(-38400);
                    leftButton.setText("重试");
                    rightButton.setText("其他充值方式");
                    if (!hasNoExtendedMsg()) {
                        remainingText.setText("办理失败");
                        remainingText.setVisibility(View.VISIBLE);
                    }
                    leftButton.setOnClickListener(new RechargePayButtonListener(this));
                    rightButton.setOnClickListener(new RechargeBackButtonListener(this));
                    break;
                default:
                    IydLog.i("GKF", "取消操作");
                    if (message != null && !"".equals(message)) {
                        ToastUtil.showShortToast(getApplication(), message);
                    }
                    finishWithResult(4098, android.app.Activity.RESULT_CANCELED);
                    break;
            }
        }
    }

    /**
     * True on the plain recharge path; a non-empty extendedMsg marks the membership path
     * everywhere in this class.
     */
    final boolean hasNoExtendedMsg() {
        return TextUtils.isEmpty(extendedMsg);
    }

    /**
     * Returns go and editclear=true to the caller, then closes through the finish override, which
     * also stops the timer.
     */
    final void finishWithResult(int go, int result) {
        Intent i = new Intent();
        Bundle b = new Bundle();
        b.putInt("go", go);
        b.putBoolean("editclear", true);
        i.putExtras(b);
        setResult(result, i);
        finish();
    }

    /**
     * Uses the static rechargeInfo of whichever recharge screen matches the path, and returns
     * false when that screen has none set.
     */
    final boolean checkInputBilling(String phoneNum) {
        RechargeInfo info = null;
        if (hasNoExtendedMsg()) {
            info = RechargeActivity.rechargeInfo;
        } else {
            info = RechargeActivityMember.rechargeInfo;
        }
        if (info == null)
            return false;
        return info.IsInputBilling(phoneNum);
    }

    private void showProcessing(boolean refresh, int num, String message) {
        sendStatusMessage(refresh, num, message, 10);
    }

    /**
     * arg1 carries the refresh flag as 1 or 0, arg2 the count and obj the status text, all for the
     * handler to read.
     */
    private void sendStatusMessage(boolean refresh, int num, String message, int delayMs) {
        Message msg = new Message();
        msg.what = msgProcessing;
        msg.arg1 = refresh ? 1 : 0;
        msg.arg2 = num;
        msg.obj = message;
        handler.sendMessageDelayed(msg, delayMs);
    }


    /**
     * Starts the payment again through the static pay manager of the matching recharge screen,
     * passing channel data, extendedMsg and payData; it does nothing when that manager is null.
     */
    final void sendPayCallback(String phoneNum) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("channel_type", ChannelInfo.getChannelType(this));
        params.put("channel_id", ChannelInfo.getFullChannelId(this));
        params.put("extendedMsg", extendedMsg);
        params.put("payData", payData);
        if (hasNoExtendedMsg()) {
            if (RechargeActivity.payManager != null) {
                RechargeActivity.payManager.pay(this, payId, params);
            }
        } else {
            if (RechargeActivityMember.payManager != null) {
                RechargeActivityMember.payManager.pay(this, payId, params);
            }
        }
    }

    /**
     * Swaps the status text for the spinner before anything else. Only the plain path sends the
     * user-info request here. With refresh set, the membership path posts a refresh message and
     * the plain path a query status message; immediate=true clears the refresh flag either message
     * carries.
     */
    final void queryOrderStatus(boolean refresh, boolean immediate) {
        remainingText.setVisibility(View.GONE);
        remainingProgress.setVisibility(View.VISIBLE);

        if (this.hasNoExtendedMsg()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("format", "json");
            params.put("user", Prefs.getString(SPKey.USER_ID, ""));
            params.put("orderId", extendedMsg);
            mApp.getSettingsManager().get(ApiUrls.userInfoUrl, this.getClass(),
                    "TAG_USER", params, new ResultPayCallback(this));
        }

        if (refresh) {
            if (!hasNoExtendedMsg()) {
                scheduleRefresh(!immediate);
            } else {
                showProcessing(!immediate, 1, "正在查询中");
            }
        }
    }

    /**
     * Uses the same 10 ms delay as showProcessing.
     */
    final void scheduleRefresh(boolean refresh) {
        sendRefreshMessage(refresh, 10);
    }

    private void sendRefreshMessage(boolean refresh, int delayMs) {
        Message msg = new Message();
        msg.what = msgRefresh;
        msg.arg1 = refresh ? 1 : 0;
        handler.sendMessageDelayed(msg, delayMs);
    }

    /**
     * Status query for the membership path: sends extendedMsg as orderMsg, the user id and tag 190
     * to ApiUrls.URL, with the reply going to ResultQueryCallback.
     */
    final void queryResult() {
        IydLog.i("RechargeActivityResult queryResult");
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderMsg", extendedMsg);
        params.put("user", Prefs.getString(SPKey.USER_ID, ""));
        params.put("tag", "190");
        IydLog.i("RechargeActivityResult queryResult params=" + params);
        mApp.getSettingsManager().get(ApiUrls.URL,
                RechargeActivityResult.class, "TAG_QUERY_RESULT", params, createQueryCallback());
    }

    private RequestCallback createQueryCallback() {
        return new ResultQueryCallback(this);
    }


    /**
     * Replaces only null with the default; an empty string is kept as it is.
     */
    String get(String given, String defaultValue) {
        return (given == null) ? defaultValue : given;
    }


    /**
     * Strictly after the deadline, so a deadline of 0 always counts as time up.
     */
    boolean isTimeUp() {
        return System.currentTimeMillis() > deadline;
    }

    /**
     * Keeps at most one pending task: any earlier task is cancelled before the new one is
     * scheduled to run once, with no repeat. A Timer cannot take tasks after cancel, which is why
     * cancelQueryTimer drops it and this method builds a new one.
     */
    private void scheduleQueryTask(long delayMillis) {
        if (timer == null) {
            timer = new Timer();
        }
        if (timer != null) {
            if (timerTask != null) {
                timerTask.cancel();
            }
            timerTask = new ResultQueryTimerTask(this);
            timer.schedule(timerTask, delayMillis);
            System.out.println("devuser queryTask :" + delayMillis + "ms");
        }
    }

    /**
     * Safe to call repeatedly; after it, scheduleQueryTask starts from a fresh Timer.
     */
    final void cancelQueryTimer() {
        if (timer != null) {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Only REQUEST_PAY is handled: the pay screen's result code becomes the status, and a non-null
     * intent replaces receipt, message and both tips. Without a receipt the status is queried once
     * and drawn; with one, the deadline restarts and the query also posts a processing or refresh
     * round.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case PaymentAdapter.REQUEST_PAY:
                resultcode = resultCode;
                if (intent != null) {
                    receipt = intent.getStringExtra("receipt");
                    message = intent.getStringExtra("message");
                    tip1 = intent.getStringExtra("tip1");
                    tip2 = intent.getStringExtra("tip2");
                }
                if (TextUtils.isEmpty(receipt)) {
                    queryOrderStatus(false, false);
                    drawData2();
                } else {
                    scheduleQueryTimer();
                    queryOrderStatus(true, false);
                    drawData2();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores a fixed carrier id when type contains iap, unicom or telecom, ignoring case and
     * checked in that order, so the first match wins. An empty type or no match leaves the stored
     * value unchanged.
     */
    private void applyCarrierId() {
        if (!TextUtils.isEmpty(type)) {
            if (type.toLowerCase().indexOf("iap") >= 0) {
                Prefs.putString(SPKey.PAY_CARRIER_ID, "2899bdf5-807f-e6ba-a9b4-19e191632064");
            } else if (type.toLowerCase().indexOf("unicom") >= 0) {
                Prefs.putString(SPKey.PAY_CARRIER_ID, "adfa794d-beac-9a4b-b16b-848a2111442a");
            } else if (type.toLowerCase().indexOf("telecom") >= 0) {
                Prefs.putString(SPKey.PAY_CARRIER_ID, "6f559c94-34ec-1f80-f1f1-29dd83dc0abf");
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sent without delay, unlike the processing and refresh messages.
     */
    private void sendShareReadyMessage() {
        Message msg = new Message();
        msg.what = msgShareReady;
        handler.sendMessage(msg);
    }

    @Override
    public String toString() {
        return "RechargeActivityResult{" +
                "resultcode=" + resultcode +
                ", receipt='" + receipt + '\'' +
                ", message='" + message + '\'' +
                ", tip1='" + tip1 + '\'' +
                ", tip2='" + tip2 + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", desc='" + desc + '\'' +
                ", payId='" + payId + '\'' +
                ", estimated_result_time=" + estimated_result_time +
                ", extendedMsg='" + extendedMsg + '\'' +
                ", payData='" + payData + '\'' +
                '}';
    }

    /**
     * Close events end this screen through the finish override, so polling stops as well.
     */
    public void onEventBackgroundThread(ActivityCloseEvent event) {
        finish();
    }

    public void onEventBackgroundThread(CloseByLinkEvent event) {
        finish();
    }

    @Override
    public void finish() {
        deadline = 0;
        cancelQueryTimer();
        super.finish();
    }


    /**
     * Handles the reply to OrderIdCallback's request. Only a successful event with this screen's
     * action and a known orderId stores the ad model and opens the popup with its ad URL; all
     * other replies are only logged.
     */
    public void onEventMainThread(ShareOrderEvent event) {
        String action = queryAction;
        if (event.action.equals(action) && event.isSuccess()) {
            if (TextUtils.isEmpty(orderId)) {
                Log.i("GKF", "orderId==bull");
            } else {
                IydLog.i("GKF", "RechargeResult old:得到admodel");
                shareOrderData = event.adModel;
                if (shareOrderData != null) {
                    showLuckMoneyPopup(shareOrderData.getAdUrl());
                    IydLog.i("GKF", "RechargeResult old:显示按钮");
                } else {
                    IydLog.i("GKF", "RechargeResult old:shareOrderData==null");
                }
            }
        } else
            IydLog.i("GKF", "RechargeResult old:action:" + event.action + ",tag:" + event.tag);
    }


    /**
     * Builds a full-screen, focusable popup centred on the content view. The image is loaded only
     * for a non-empty URL, otherwise the layout's own image stays, and the small lucky-money
     * button is hidden. All three listeners get the window and the URL.
     */
    final void showLuckMoneyPopup(String actUrl) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View lmPopView = inflater.inflate(R.layout.luck_moeny_pop_layout, null);
        RelativeLayout luckMoneyLayout = (RelativeLayout) lmPopView.findViewById(R.id.luck_money_layout);
        final ImageView closeButton = (ImageView) lmPopView.findViewById(R.id.luck_money_close_btn);
        ImageView luckMoneyBody = (ImageView) lmPopView.findViewById(R.id.luck_money_body);
        //给按钮设置tag
        putItemTag(R.id.luck_money_close_btn, "luck_money_close_btn");
        if (!TextUtils.isEmpty(actUrl)) {
            loadLuckMoneyImage(actUrl, luckMoneyBody);
        }
        luckMoneyImage.setVisibility(View.GONE);
        final PopupWindow menuWindow = new PopupWindow(lmPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        menuWindow.setFocusable(true);
        menuWindow.setBackgroundDrawable(null);
        menuWindow.setAnimationStyle(R.style.luck_money_pop_style);
        menuWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        luckMoneyLayout.setOnClickListener(new RechargeResultPopupDismissListener(this, menuWindow, actUrl));
        closeButton.setOnClickListener(new RechargeResultCloseButtonListener(this, menuWindow, actUrl));
        luckMoneyBody.setOnClickListener(new RechargeResultBodyClickListener(this, menuWindow, actUrl));
    }

    /**
     * Needs shareOrderData to be non-null, and it is set only in onEventMainThread. A null or
     * empty orderId becomes an empty string before tracking and building the URL.
     */
    final void shareOrder() {
        if (TextUtils.isEmpty(orderId)) {
            orderId = "";
        }
        IydLog.i("GKF", "orderId:" + orderId + ",type:" + type);
        EventTracker.trackActivityEventFull(this, "ad", "click", "redpackShare_rechargeResult", orderId);
        NewShareData shareOrdersData = new NewShareData();

        shareOrdersData.setSubject("ShareOrders");
        shareOrdersData.setDefaultDrawable(R.drawable.luck_money_icon);
        shareOrdersData.setId(orderId);

        String imgUrl = Prefs.getString(SPKey.SHARE_ORDER_IMAGEURL, "");
        String url = shareOrderData.getTarget_url();
        // Example with orderId 42 and type iap: a target ending in /red becomes
        // /red?orderId=42&rechargeType=iap, while /red?x=1 becomes
        // /red?x=1&orderId=42&rechargeType=iap.
        if (url.contains("?")) {
            url = url + "&orderId=" + orderId + "&rechargeType=" + type;
        } else {
            url = url + "?orderId=" + orderId + "&rechargeType=" + type;
        }
        String context = shareOrderData.getAdName();
        // An empty ad name falls back to the app name as the share body.
        if (context.equals("")) {
            context = getString(R.string.app_name);
        }
        // Only the Weibo variant gets extra words after the title; the plain WeChat variant uses
        // SimpleShareData.
        WeiboShareData weiboShareData = new WeiboShareData(imgUrl, shareTitle + getString(R.string.str_pay_weibo_extend_words), url, context, "");
        SimpleShareData simpleShareData = new SimpleShareData(imgUrl, shareTitle, url, context);
        WeChatFriendsShareData weChatFriendsShareData = new WeChatFriendsShareData(imgUrl, shareTitle, url, context);
        QqShareData qqShareData = new QqShareData(imgUrl, shareTitle, url, context);
        QzoneShareData qzoneShareData = new QzoneShareData(imgUrl, shareTitle, url, context);

        shareOrdersData.setWeiBoShareData(weiboShareData);
        shareOrdersData.setWeChatShareData(simpleShareData);
        shareOrdersData.setWeChatFriendsShareData(weChatFriendsShareData);
        shareOrdersData.setQqShareData(qqShareData);
        shareOrdersData.setQzoneShareData(qzoneShareData);
        // All five platform variants travel in one share event.
        ShareEvent event = new ShareEvent(getThisClass(), shareOrdersData);
        mEvent.post(event);
    }


    /**
     * Caches on disk but not in memory, stretches the image to the view, and shows a bundled image
     * when loading fails; ShareOrderImageLoadListener receives the same view.
     */
    final void loadLuckMoneyImage(String url, ImageView imageView) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .showImageOnFail(R.drawable.luck_money_pop_img)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED
                ).build();
        mApp.imageLoaderHolder.displayImage(url, imageView, options,
                new ShareOrderImageLoadListener(this, imageView));
    }


    /**
     * Parses a pay result JSON into the shared fields and hands the outcome to the handler instead
     * of touching views. receipt, message and status are required: if one is missing the exception
     * is only printed and no message is sent, while fields parsed before it stay changed. A null
     * result sends msgQueryFailed.
     */
    class ReceiptCallback implements PayCallback {
        @Override
        public void onPayResult(final String result, final String extra) {
            try {
                if (result != null) {
                    JSONObject jobj = new JSONObject(result);
                    receipt = jobj.getString("receipt");
                    message = jobj.getString("message");
                    // Absent tips become null, so drawData2 falls back to message.
                    tip1 = jobj.optString("tip1", null);
                    tip2 = jobj.optString("tip2", null);
                    orderId = jobj.optString("orderId", "");

                    Log.i("onQueryResult", "m:" + message + " t1:" + tip1 + " t2:" + tip2);

                    resultcode = jobj.getInt("status");
                    handler.sendEmptyMessage(msgQueryOk);
                } else {
                    handler.sendEmptyMessage(msgQueryFailed);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads orderId from a pay result and, when it is non-empty, posts a ShareOrderEvent tagged
     * with queryAction, whose reply arrives in onEventMainThread. A null result or unparsable JSON
     * leaves orderId unchanged.
     */
    class OrderIdCallback implements PayCallback {
        @Override
        public void onPayResult(final String result, final String extra) {
            if (result != null) {
                try {
                    Log.i("GKF", "old ARG0:" + result);
                    JSONObject jobj = new JSONObject(result);
                    orderId = jobj.optString("orderId", "");
                    Log.i("GKF", "orderId:" + orderId);
                    if (!orderId.equals("") && orderId.length() > 0) {
                        // request the share data for this order
                        ShareOrderEvent shareOrderEvent = new ShareOrderEvent(queryAction);
                        mEvent.post(shareOrderEvent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
