/*
 * Shows the outcome of a recharge payment and keeps waiting for it while it is still pending.
 * onCreate reads the result fields from saved state or intent extras, starts a one-shot countdown
 * sized by estimated_result_time, requests order info from the server and then calls drawResult.
 * drawResult either defers itself through the handler while status 2 is still pending, or renders
 * the screen for the current resultcode. QueryResultCallback overwrites the shared result fields
 * and signals the handler. A ShareOrderEvent carrying this activity's tag opens a luck-money popup
 * whose listeners can lead to shareRechargeResult. finish stops the timer and zeroes the deadline,
 * so any later drawResult treats the query as expired.
 */
package com.belderix.iydpay.recharge;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.dao.comment.NewShareData;
import com.belderix.iydcore.event.navigation.SimpleEvent;
import com.belderix.iydcore.event.share.ShareEvent;
import com.belderix.iydcore.event.share.ShareOrderEvent;
import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydpay.recharge.quickdata.RechargeQuickData;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.event.ActivityCloseEvent;
import com.belderix.iydtools.event.CloseByLinkEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.share.model.WeiboShareData;
import com.belderix.iydtools.share.model.QqShareData;
import com.belderix.iydtools.share.model.QzoneShareData;
import com.belderix.iydtools.share.model.SimpleShareData;
import com.belderix.iydtools.share.model.WeChatFriendsShareData;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class RechargeWarmResultActivity extends IydRechargeBaseActivity {
    /**
     * Waiting time in seconds; startQueryTimer multiplies it by 1000, so the default of 5 gives a
     * 5000 ms delay and a deadline 5000 ms after start.
     */
    int estimated_result_time = 5;

    String type;
    String title;
    RechargeQuickData rechargeQuickData;

    String payId;
    String message;
    String desc;
    String receipt;
    String tip1;
    String tip2;
    /**
     * Drives drawResult: -2 means no result yet, 0 failure, 1 success, 2 unknown, and any other
     * value shows message as a toast and finishes.
     */
    int resultcode;
    /**
     * Chooses between a 10 ms first re-post of the loading message and 1000 ms for every later
     * one.
     */
    boolean loadingShown = false;
    /**
     * Absolute time in milliseconds from System.currentTimeMillis; stays 0 unless startQueryTimer
     * runs, and 0 makes isQueryExpired true.
     */
    long queryDeadline;

    /**
     * Codes put in Message.what for handler; MSG_LOADING carries success in arg1, status in arg2
     * and text in obj.
     */
    final int MSG_LOADING = 524545;
    final int MSG_QUERY_DONE = 524546;
    final int MSG_PAY_SUCCESS = 524560;
    final int MSG_QUERY_FAILED = 524547;

    private ImageView backButton;
    private View rootView;
    private TextView titleView;
    private LinearLayout userInfoLayout;
    private TextView userTextView;
    private TextView userAccountView;

    private RelativeLayout actionLayout;
    private TextView actionTextView;
    TextView actionValueView;
    private TextView refreshView;
    private View resultSplitView;
    private LinearLayout warmBodyLayout;
    LinearLayout resultShowLayout;
    private ImageView resultIcon;
    private TextView resultStr;
    TextView resultDesc;
    private TextView telephonePayButton;

    RelativeLayout tipLayout;
    private TextView tipTitle;
    private TextView tipContent;
    LinearLayout queryProgressLayout;
    ProgressBar remainingBar;
    /**
     * One Timer with at most one pending task; scheduleQuery cancels the old task before adding a
     * new one, and cancelQueryTimer drops both so the next schedule builds a fresh Timer.
     */
    private Timer queryTimer = null;
    private TimerTask queryTask = null;

    TextView progressText;
    private ScrollView scrollView;

    private Button okButton;
    private Button continueButton;
    /**
     * Must equal the action of an incoming ShareOrderEvent for onEventMainThread to act on it; the
     * same tag is sent out by OrderIdCallback.
     */
    private String actionTag = "RechargeWarmResultActivity";
    ImageView luckMoneyView;
    /**
     * Filled only by a successful ShareOrderEvent; shareRechargeResult dereferences it, so it must
     * be set before sharing.
     */
    AdModel shareOrderData = null;
    /**
     * Makes sure MSG_PAY_SUCCESS goes out once per instance even though drawResult can run many
     * times with status 1.
     */
    private boolean isFirstSuccess = true;
    private boolean isClosePay = false;
    private boolean isPostAction = false;
    private boolean isRechargeQuick;
    String postFunctionData;
    final Handler handler = new ResultHandler4(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Parsed only when the extra is non-empty, so rechargeQuickData stays null otherwise.
        String rechargeInfo = intent.getStringExtra("rechargeInfo");
        String quickData = intent.getStringExtra("rechargeQuickData");
        if (!TextUtils.isEmpty(quickData)) {
            rechargeQuickData = JsonUtil.fromJson2(quickData, RechargeQuickData.class);
        }

        // Must run before the views are drawn because drawResult and startQueryTimer read the
        // fields it sets.
        loadArguments(savedInstanceState);
        setContentView(AppResources.Layout.iyd_warm_recharge_result);

        backButton = (ImageView) findViewById(AppResources.IdRes.recharge_warm_back_btn);
        rootView = findViewById(android.R.id.content);

        titleView = (TextView) findViewById(AppResources.IdRes.recharge_warm_tv_title);

        userInfoLayout = (LinearLayout) findViewById(AppResources.IdRes.recharge_warm_user_info_layout);
        userTextView = (TextView) findViewById(AppResources.IdRes.recharge_warm_user_text_view);
        userAccountView = (TextView) findViewById(AppResources.IdRes.recharge_warm_user_account_text_view);

        actionLayout = (RelativeLayout) findViewById(AppResources.IdRes.recharge_warm_action_layout);
        actionTextView = (TextView) findViewById(AppResources.IdRes.recharge_warm_action_text_view);
        actionValueView = (TextView) findViewById(AppResources.IdRes.recharge_warm_action_value_text_view);

        refreshView = (TextView) findViewById(AppResources.IdRes.recharge_warm_refresh);

        resultSplitView = findViewById(AppResources.IdRes.recharge_warm_recharge_result_splite);
        warmBodyLayout = (LinearLayout) findViewById(AppResources.IdRes.recharge_warm_recharge_warm_body_layout);

        resultShowLayout = (LinearLayout) findViewById(AppResources.IdRes.recharge_warm_result_show_layout);
        resultIcon = (ImageView) findViewById(AppResources.IdRes.recharge_warm_result_icon);
        resultStr = (TextView) findViewById(AppResources.IdRes.recharge_warm_result_str);
        resultDesc = (TextView) findViewById(AppResources.IdRes.recharge_warm_result_desc);
        telephonePayButton = (TextView) findViewById(AppResources.IdRes.recharge_warm_telephone_pay_btn);

        tipLayout = (RelativeLayout) findViewById(AppResources.IdRes.recharge_warm_tip_layout);
        tipTitle = (TextView) findViewById(AppResources.IdRes.recharge_warm_tip_title);
        tipContent = (TextView) findViewById(AppResources.IdRes.recharge_warm_tip_content);
        queryProgressLayout = (LinearLayout) findViewById(AppResources.IdRes.recharge_warm_query_progressBar);
        remainingBar = (ProgressBar) findViewById(AppResources.IdRes.recharge_warm_bar_remaining);

        scrollView = (ScrollView) findViewById(AppResources.IdRes.recharge_warm_scrollView);
        progressText = (TextView) findViewById(AppResources.IdRes.recharge_warm_tv_progress);

        okButton = (Button) findViewById(AppResources.IdRes.recharge_warm_btn_ok);
        continueButton = (Button) findViewById(AppResources.IdRes.recharge_warm_btn_continue);
        luckMoneyView = (ImageView) findViewById(AppResources.IdRes.recharge_warm_luck_money);
        luckMoneyView.setOnClickListener(new ShareAdClickListener2(this));
        String userId = Prefs.getString(SPKey.USER_ID, "");
        userAccountView.setText(userId);
        actionTextView.setText(AppResources.StringRes.str_billing_order_balance);

        putItemTag(AppResources.IdRes.telephone_pay_btn, "telephone_pay_btn");
        telephonePayButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        telephonePayButton.setOnClickListener(new DialServiceClickListener(this));

        backButton.setOnClickListener(new FinishClickListener3(this));
        okButton.setOnClickListener(new ConfirmClickListener(this));
        continueButton.setOnClickListener(new CloseClickListener2(this));


        okButton.setVisibility(View.GONE);

        scrollView.smoothScrollTo(0, 20);

        actionTextView.setText(AppResources.StringRes.str_billing_order_balance);

        // The timer goes first so queryDeadline is set before drawResult checks it; with the
        // deadline still 0, a pending status 2 would count as expired at once.
        startQueryTimer();
        requestOrderInfo();
        drawResult();

        // Posts a bare SimpleEvent on the event bus once the screen is set up.
        mEvent.post(new SimpleEvent());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys here must match those read in loadArguments, including "payid" and
        // "postFunctionsData". isClosePay and isPostAction are not stored; they are parsed again
        // from postFunctionData on restore.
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
        outState.putBoolean("isRechargeQuick", isRechargeQuick);
        outState.putString("postFunctionsData", postFunctionData);
    }

    /**
     * Replaces only null; an empty string is returned as is.
     */
    String get(String str, String def) {
        return str != null ? str : def;
    }

    /**
     * Saved state wins over intent extras. String fields default to "" except desc, tip1 and tip2,
     * which stay null. A missing int key reads as 0, so an absent estimated_result_time replaces
     * the field's 5 with 0, giving a zero delay and an immediate deadline.
     */
    private void loadArguments(Bundle bundle) {
        if (bundle != null) {
            type = get(bundle.getString("type"), "");
            desc = get(bundle.getString("desc"), null);
            title = get(bundle.getString("title"), "");
            resultcode = bundle.getInt("resultcode");
            receipt = get(bundle.getString("receipt"), "");
            message = get(bundle.getString("message"), "");
            tip1 = get(bundle.getString("tip1"), null);
            tip2 = get(bundle.getString("tip2"), null);
            payId = get(bundle.getString("payid"), "");
            estimated_result_time = bundle.getInt("estimated_result_time");
            isRechargeQuick = bundle.getBoolean("isRechargeQuick");
            postFunctionData = bundle.getString("postFunctionsData");
            // A null or malformed postFunctionData throws inside JSONObject; the exception is
            // swallowed and both flags keep their current values, false by default.
            try {
                JSONObject json = new JSONObject(postFunctionData);
                isClosePay = json.optBoolean("isClosePay", false);
                isPostAction = json.optBoolean("isPostAction", false);
            } catch (Exception e) {

            }
        } else {
            Bundle data = this.getIntent().getExtras();
            if (data != null) {
                type = get(data.getString("type"), "");
                desc = get(data.getString("desc"), null);
                title = get(data.getString("title"), "");
                resultcode = data.getInt("resultcode");

                receipt = get(data.getString("receipt"), "");
                message = get(data.getString("message"), "");
                tip1 = get(data.getString("tip1"), null);
                tip2 = get(data.getString("tip2"), null);
                payId = get(data.getString("payid"), "");
                estimated_result_time = data.getInt("estimated_result_time");
                isRechargeQuick = data.getBoolean("isRechargeQuick");
                postFunctionData = data.getString("postFunctionsData");
                try {
                    JSONObject json = new JSONObject(postFunctionData);
                    isClosePay = json.optBoolean("isClosePay", false);
                    isPostAction = json.optBoolean("isPostAction", false);
                } catch (Exception e) {

                }
            }
        }
    }

    private void startQueryTimer() {
        // Quick recharges get no timer and no deadline, so isQueryExpired is true for them from
        // the start.
        if (!isRechargeQuick) {
            scheduleQuery(estimated_result_time * 1000);
            queryDeadline = System.currentTimeMillis() + estimated_result_time * 1000;
        }
    }

    boolean isQueryExpired() {
        return System.currentTimeMillis() > queryDeadline;
    }

    private void scheduleQuery(long delay) {
        if (queryTimer == null)
            queryTimer = new Timer();
        // After the line above queryTimer is never null here; any pending task is cancelled first
        // so only one countdown can fire.
        if (queryTimer != null) {
            if (queryTask != null) {
                queryTask.cancel();
            }
            queryTask = new CountdownTask2(this);
            queryTimer.schedule(queryTask, delay);
            System.out.println("kimlee queryTask :" + delay + "ms");
        }
    }

    /**
     * Also called from drawResult once the deadline has passed and from finish; calling it twice
     * is harmless because both references are set to null.
     */
    final void cancelQueryTimer() {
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
     * Both close events end the activity through the overridden finish, which also stops the
     * countdown.
     */
    public void onEventBackgroundThread(ActivityCloseEvent event) {
        finish();
    }

    public void onEventBackgroundThread(CloseByLinkEvent event) {
        finish();
    }

    @Override
    public void finish() {
        // Zeroing the deadline makes any drawResult that arrives after closing skip the pending
        // branch instead of re-posting loading messages.
        queryDeadline = 0;
        cancelQueryTimer();
        super.finish();
    }

    final void requestOrderInfo() {
        // Hides the value view and shows the bar while the request is running; the receipt is sent
        // as orderId together with the stored user id.
        actionValueView.setVisibility(View.GONE);
        remainingBar.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("format", "json");
        String userId = Prefs.getString(SPKey.USER_ID, "");
        params.put("user", userId);
        params.put("orderId", receipt);
        mApp.getSettingsManager().get(ApiUrls.userInfoUrl, this.getClass(), "TAG_USER", params,
                new ReceiptVerifyCallback(this));
    }

    private void postResultMessage(boolean isSuccess, int status, String msg) {
        // Default delay of 10 ms, so even the first loading message is handled later on the
        // handler's queue rather than within the current call.
        postResultMessageDelayed(isSuccess, status, msg, 10);
    }

    private void postResultMessageDelayed(boolean isSuccess, int status, String msg, int delayMills) {
        Message message = new Message();
        message.what = MSG_LOADING;
        message.arg1 = isSuccess ? 1 : 0;
        message.arg2 = status;
        message.obj = msg;
        handler.sendMessageDelayed(message, delayMills);
    }

    private void sendPaySuccessMessage() {
        Message message = new Message();
        message.what = MSG_PAY_SUCCESS;
        handler.sendMessage(message);
    }

    final void drawResult() {
        IydLog.i("drawData()");
        String userId = Prefs.getString(SPKey.USER_ID, "");
        userAccountView.setText(userId);
        if (!isRechargeQuick) {
            // While still inside the deadline and the status is 2, only a loading message is
            // posted and the screen is not rendered; with a 5 s wait, calls at 0 s and 2 s defer,
            // and one at 6 s cancels the timer and falls through.
            if (!isQueryExpired() && 2 == resultcode) {
                IydLog.i("drawData() 1111111");
                if (!loadingShown) {
                    loadingShown = true;
                    postResultMessage(true, 1, getString(AppResources.StringRes.str_pay_loading));
                } else {
                    postResultMessageDelayed(true, 1, getString(AppResources.StringRes.str_pay_loading), 1000);
                }
                return;
            } else if (isQueryExpired()) {
                cancelQueryTimer();
            }
        }

        // okButton shows only for status -2 on a quick or post-action recharge; the -2 case in the
        // switch below sets it visible again regardless.
        if (-2 == resultcode && (isRechargeQuick || isPostAction)) {
            okButton.setVisibility(View.VISIBLE);
        } else {
            okButton.setVisibility(View.GONE);
        }
        queryProgressLayout.setVisibility(View.GONE);

        resultShowLayout.setVisibility(View.VISIBLE);

        // When desc is empty only tipContent is hidden; tipLayout keeps its layout visibility.
        if (!TextUtils.isEmpty(desc)) {
            tipLayout.setVisibility(View.VISIBLE);
            // CRLF pairs become single newlines before display.
            String tipText = desc.replace("\r\n", "\n");
            try {
                // When the fixed marker phrase appears, the text from the start through the
                // three-character phrase ending in 方式。 is coloured with pay_prompt_fail; any
                // exception while styling falls back to plain text.
                if (tipText.contains("\u8bdd\u8d39\u652f\u4ed8\u53ef\u80fd\u5931\u8d25")) {
                    SpannableStringBuilder style = new SpannableStringBuilder(tipText);
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(AppResources.ColorRes.pay_prompt_fail)), 0, tipText.indexOf("方式。") + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tipContent.setText(style);
                } else {
                    tipContent.setText(tipText);
                }
            } catch (Exception e) {
                tipContent.setText(tipText);
            }
        } else {
            tipContent.setVisibility(View.GONE);
        }
        // tip1 takes priority over message as the main line, and tip2 is shown under it only when
        // tip1 is present.
        if (!TextUtils.isEmpty(tip1)) {
            resultStr.setText(tip1);
            if (!TextUtils.isEmpty(tip2)) {
                resultDesc.setVisibility(View.VISIBLE);
                resultDesc.setText(tip2);
            } else {
                resultDesc.setVisibility(View.INVISIBLE);
            }
        } else {
            resultDesc.setVisibility(View.INVISIBLE);
            resultStr.setText(message);
        }

        refreshView.setOnClickListener(new RechargeDetailClickListener(this));
        IydLog.i("drawData() resultcode = " + resultcode);
        TextPaint tp = resultStr.getPaint();
        switch (resultcode) {
            case -2://充值没结果
                // Status -2 swaps in a default wait-and-refresh text when message is empty and
                // keeps the refresh link visible.
                IydLog.i("GKF", "充值没结果(new)");
                resultDesc.setVisibility(View.INVISIBLE);
                tp.setFakeBoldText(false);
                if (TextUtils.isEmpty(message)) {
                    resultStr.setText(AppResources.StringRes.str_recharge_wait_refresh);
                } else {
                    resultStr.setText(message);
                }
                resultStr.setTextColor(getResources().getColor(AppResources.ColorRes.recharge_warm_363636));
                resultStr.setTextSize(14);
                refreshView.setVisibility(View.VISIBLE);
                resultIcon.setVisibility(View.GONE);
                okButton.setVisibility(View.VISIBLE);
                continueButton.setVisibility(View.GONE);
                break;
            case 0://充值失败
                IydLog.i("GKF", "充值失败(new)");
                resultIcon.setVisibility(View.VISIBLE);
                resultIcon.setImageResource(AppResources.Drawable2.recharge_fail);
                resultStr.setTextColor(0xffea2918);
                resultStr.setTextSize(18);
                tp.setFakeBoldText(true);
                okButton.setVisibility(View.GONE);
                continueButton.setVisibility(View.VISIBLE);
                resultDesc.setText(AppResources.StringRes.str_pay_fail_str);
                resultDesc.setVisibility(View.VISIBLE);
                break;
            case 2://充值未知
                IydLog.i("GKF", "充值未知(new)");
                tp.setFakeBoldText(false);
                resultIcon.setVisibility(View.GONE);
                okButton.setVisibility(View.VISIBLE);
                continueButton.setVisibility(View.VISIBLE);
                break;
            case 1://充值成功
                IydLog.i("GKF", "充值成功(new)");
                // Only the first success rendering sends the pay-success message; later redraws
                // only redo the layout.
                if (isFirstSuccess) {
                    isFirstSuccess = false;
                    sendPaySuccessMessage();
                }
                resultIcon.setVisibility(View.VISIBLE);
                resultIcon.setImageResource(AppResources.Drawable2.recharge_success);
                resultStr.setTextColor(0xff64bb00);
                resultStr.setTextSize(18);
                tp.setFakeBoldText(true);
                okButton.setVisibility(View.GONE);
                continueButton.setVisibility(View.VISIBLE);
                break;
            default://充值默认
                IydLog.i("GKF", "充值默认(new)");
                // Any unlisted status closes the screen, showing message as a toast first when
                // there is one.
                if (!TextUtils.isEmpty(message))
                    ToastUtil.showShortToast(getApplication(), message);
                finish();
        }
    }

    public void onEventMainThread(ShareOrderEvent event) {
        // Only successful events carrying this activity's tag are handled; without an orderId from
        // an earlier callback the popup is not shown.
        if (event.action.equals(actionTag) && event.isSuccess()) {
            if (TextUtils.isEmpty(orderId)) {
                Log.i("GKF", "orderId==bull");
            } else {
                IydLog.i("GKF", "RechargeWarmResultActivity:得到admodel");
                shareOrderData = event.adModel;
                if (shareOrderData != null) {
                    showLuckMoneyPopup(shareOrderData.getAdUrl());
                    IydLog.i("GKF", "RechargeWarmResultActivity:显示按钮");
                } else {
                    IydLog.i("GKF", "RechargeWarmResultActivity:shareOrderData==null");
                }
            }
        } else {
            IydLog.i("GKF", "RechargeWarmResultActivity:action:" + event.action + ",tag:" + event.tag);
        }
    }

    /**
     * The popup fills the screen. It is focusable so it
     * receives key input. While it is shown, the inline luck-money image is hidden.
     */
    final void showLuckMoneyPopup(String adUrl) {
        // The local luckMoneyView below shadows the field; this.luckMoneyView is the inline image
        // on the main layout.
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View moneyView = layoutInflater.inflate(AppResources.Layout.luck_moeny_pop_layout, null);
        RelativeLayout luckMoneyLayout = (RelativeLayout) moneyView.findViewById(AppResources.IdRes.luck_money_layout);
        ImageView luckMoneyCloseBtn = (ImageView) moneyView.findViewById(AppResources.IdRes.luck_money_close_btn);
        ImageView luckMoneyView = (ImageView) moneyView.findViewById(AppResources.IdRes.luck_money_body);
        putItemTag(AppResources.IdRes.luck_money_close_btn, "luck_money_close_btn");
        // With an empty adUrl no load is started, so the popup image keeps what the layout
        // provides.
        if (!TextUtils.isEmpty(adUrl)) {
            loadLuckMoneyImage(adUrl, luckMoneyView);
        }
        this.luckMoneyView.setVisibility(View.GONE);

        final PopupWindow luckMoneyPop = new PopupWindow(moneyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT// 设置弹出窗体的宽和高
        );
        luckMoneyPop.setFocusable(true);

        luckMoneyPop.setBackgroundDrawable(null);

        luckMoneyPop.setAnimationStyle(AppResources.StyleRes.luck_money_pop_style);
        // Anchored to the content root and centred, so it covers the activity.
        luckMoneyPop.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        // Three separate listeners handle the popup background, the close button and the popup
        // image; each receives the popup so it can dismiss it.
        luckMoneyLayout.setOnClickListener(new AdPopupShowListener(this, luckMoneyPop, adUrl));
        luckMoneyCloseBtn.setOnClickListener(new AdPopupCloseListener(this, luckMoneyPop, adUrl));
        luckMoneyView.setOnClickListener(new ResultPopupCloseListener(this, luckMoneyPop, adUrl));
    }

    final void shareRechargeResult() {
        // A null orderId becomes "" so it can go into the tracking event and the query string.
        if (TextUtils.isEmpty(orderId))
            orderId = "";
        IydLog.i("GKF", "orderId:" + orderId + ",type:" + type);
        EventTracker.trackActivityEventFull(this, "ad", "click", "redpackShare_rechargeResult", orderId);

        // The share image comes from preferences; the target, title and platform items come from
        // shareOrderData and string resources.
        String imageUrl = Prefs.getString(SPKey.SHARE_ORDER_IMAGEURL, "");
        String targetUrl = shareOrderData.getTarget_url();
        // Parameters are added with & when the target already has a query and with ? otherwise;
        // for orderId A1 and type T, a target without ? gets ?orderId=A1&rechargeType=T.
        if (targetUrl.contains("?"))
            targetUrl = targetUrl + "&orderId=" + orderId + "&rechargeType=" + type;
        else
            targetUrl = targetUrl + "?orderId=" + orderId + "&rechargeType=" + type;

        String title = shareOrderData.getAdName();
        // An empty ad name falls back to the app name.
        if (TextUtils.isEmpty(title))
            title = getString(AppResources.StringRes.app_name);
        String content = getString(AppResources.StringRes.str_pay_recharge_success_share);
        String weiboExtend = getString(AppResources.StringRes.str_pay_weibo_extend_words);
        // Only the Weibo item gets the extra words; the other four share the plain content.
        String weiboContent = content + weiboExtend;
        NewShareData shareData = new NewShareData();
        shareData.setSubject("ShareOrders");
        shareData.setDefaultDrawable(AppResources.Drawable2.luck_money_icon);
        shareData.setId(orderId);
        WeiboShareData weiboItem = new WeiboShareData(imageUrl, weiboContent, targetUrl, title, "");
        SimpleShareData weChatItem = new SimpleShareData(imageUrl, content, targetUrl, title);
        WeChatFriendsShareData weChatFriendsItem = new WeChatFriendsShareData(imageUrl, content, targetUrl, title);
        QqShareData qqItem = new QqShareData(imageUrl, content, targetUrl, title);
        QzoneShareData qzoneItem = new QzoneShareData(imageUrl, content, targetUrl, title);
        shareData.setWeiBoShareData(weiboItem);
        shareData.setWeChatShareData(weChatItem);
        shareData.setWeChatFriendsShareData(weChatFriendsItem);
        shareData.setQqShareData(qqItem);
        shareData.setQzoneShareData(qzoneItem);
        // The filled share data goes out on the event bus as a ShareEvent.
        ShareEvent linkEvent = new ShareEvent(this.getThisClass(), shareData);
        mEvent.post(linkEvent);
    }

    final void loadLuckMoneyImage(String url, ImageView imageView) {
        // Not cached in memory but cached on disk, stretched to the view's exact size, with
        // luck_money_pop_img shown if loading fails.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false)
                .showImageOnFail(AppResources.Drawable2.luck_money_pop_img).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
        mApp.imageLoaderHolder.displayImage(url, imageView, options, new ShareImageLoadListener2(this, imageView));
    }

    /**
     * Set by OrderIdCallback or QueryResultCallback and read by the share path; it is not saved in
     * onSaveInstanceState.
     */
    String orderId;

    class OrderIdCallback implements PayCallback {
        @Override
        public void onPayResult(String result, String extra) {
            // A null result is ignored. When a non-empty orderId is parsed, a ShareOrderEvent with
            // actionTag is posted, which can come back to onEventMainThread.
            try {
                if (result != null) {
                    Log.i("GKF", "old ARG0:" + result);
                    JSONObject oderResult = new JSONObject(result);
                    orderId = oderResult.optString("orderId", "");
                    Log.i("GKF", "orderId:" + orderId);
                    if (!orderId.equals("") && orderId.length() > 0) {
                        mEvent.post(new ShareOrderEvent(actionTag));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class QueryResultCallback implements PayCallback {

        @Override
        public void onPayResult(String result, String extra) {
            // receipt, message and status are required; if one is missing, getString or getInt
            // throws, the trace is printed and no handler message is sent, though fields assigned
            // before the missing key keep their new values.
            try {
                if (result != null) {
                    JSONObject queryResult = new JSONObject(result);
                    receipt = queryResult.getString("receipt");
                    message = queryResult.getString("message");

                    tip1 = queryResult.optString("tip1", null);
                    tip2 = queryResult.optString("tip2", null);
                    orderId = queryResult.optString("orderId", "");
                    Log.i("onQueryResult", "m:" + message + " t1:" + tip1 + " t2:" + tip2);
                    // status is read last, so resultcode changes only after every other field has
                    // been parsed.
                    resultcode = queryResult.getInt("status");
                    handler.sendEmptyMessage(MSG_QUERY_DONE);
                } else {
                    // A null result only signals MSG_QUERY_FAILED and leaves the stored fields
                    // untouched.
                    handler.sendEmptyMessage(MSG_QUERY_FAILED);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Broadcasts RechargeWarmActivity's close action before default back handling, which ends
        // this activity through the overridden finish.
        Intent intent = new Intent();
        intent.setAction(RechargeWarmActivity.CLOSE_ACTION);
        sendBroadcast(intent);
        super.onBackPressed();
    }
}
