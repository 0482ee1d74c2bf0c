/*
 * Decides and shows the outcome of a membership payment. onCreate reads the pay-screen arguments,
 * or the saved state, and startResultFlow routes on resultcode. Paid or open payments start the
 * timer and a server query through queryHandler; a failed one is drawn at once; anything else
 * closes the page. The server's answer ends in showQueryResult, which asks again about a pending
 * order every second until lastQueryTime passes, then draws the page. A paid result also leads,
 * through QueryCallback and ShareOrderEvent, to the share popup. Paying again from the failed list
 * goes back into startResultFlow.
 */
package com.belderix.iydpay.recharge.member;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.dao.comment.NewShareData;
import com.belderix.iydcore.event.share.ShareEvent;
import com.belderix.iydcore.event.share.ShareOrderEvent;
import com.belderix.iydcore.utils.MemberUtils;
import com.belderix.iydpay.R;
import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydpay.paymgr.core.PaymentAdapter;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;
import com.belderix.iydpay.recharge.c.ReceiptData;
import com.belderix.iydpay.recharge.c.ReceiptParser;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.share.model.QqShareData;
import com.belderix.iydtools.share.model.QzoneShareData;
import com.belderix.iydtools.share.model.SimpleShareData;
import com.belderix.iydtools.share.model.WeChatFriendsShareData;
import com.belderix.iydtools.share.model.WeiboShareData;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.JsonUtil;
import com.belderix.iydtools.utils.ViewMeasurer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Outcome of a membership payment made on RechargeNewMemberActivity. The server is asked about the
 * membership order (orderMsg = extendedMsg, tag 190) until it is paid or the estimated result time
 * is over; then the page shows paid (with the new expiry date), pending (with a refresh) or failed
 * (with the membership's channels to pay again). The membership is saved only from the server's
 * answer (QueryResultCallback). A paid order can bring a share-for-red-packet popup.
 */
public class RechargeMemberResultActivity extends IydBaseActivity {

    /** Request code of the web pages opened by ResultWebviewReceiver. */
    static final int REQUEST_WEBVIEW = 1000;

    /** Result codes of the server's answer (QueryResultCallback): paid, pending and failed. */
    static final int CODE_PAID = 524549;
    static final int CODE_PENDING = 524550;
    static final int CODE_FAILED = 524551;

    /** Messages of queryHandler: show the result, ask again, ask for the order id. */
    final int msgShowResult = 524546;
    final int msgQuery = 524548;
    final int msgQueryOrderId = 524560;

    /**
     * The action this page's ShareOrderEvent is posted with; onEventMainThread ignores answers
     * with any other action.
     */
    private final String actionName = "RechargeMemberResult";

    /**
     * Pay-screen status first (1 paid, 0 failed, -2 or 2 open, anything else cancelled), then one
     * of the server codes above, or 2 when the server could not be asked.
     */
    int resultcode;
    /**
     * Fields from the pay screen's extras; onActivityResult overwrites them after a repayment.
     */
    String receipt;
    String message;
    String tip1;
    String tip2;
    String type;
    String desc;
    String title;
    String payId;
    /**
     * Sent as orderMsg in every server query, and again as extendedMsg when paying again.
     */
    String extendedMsg;
    String payData;
    /** In seconds: how long the server is asked before the page settles. */
    int estimated_result_time = 5;
    /** The membership's channels, offered again after a failed payment. */
    RechargeInfo rechargeInfo;

    /** The headline of the server's answer, and the server's own message under it. */
    String resultMessage;
    String serverMessage;

    /**
     * Epoch milliseconds until which a pending order is asked again; QueryTimerTask sets it into
     * the past when the estimated result time is over.
     */
    long lastQueryTime;
    /** True while a final result is on the page; a pending re-ask is then dropped. */
    private boolean resultShown;
    /**
     * The one-shot estimated-result timer and its task; scheduleQueryTimer replaces both and
     * onQueryFinished drops both.
     */
    private Timer queryTimer;
    private TimerTask queryTask;
    /**
     * Set on the first paid result, so the order id is asked for only once per page, even after a
     * refresh.
     */
    private boolean shareRequested;

    /** The order id of the payment, also the ref of the share tracking events. */
    String trackRef;
    /**
     * The ad brought by a ShareOrderEvent; handlePopupBodyClick does nothing until it is set.
     */
    AdModel shareOrderData;

    View contentView;
    ImageView backButton;
    TextView titleView;
    LinearLayout resultLayout;
    LinearLayout loadingLayout;
    TextView loadingText;
    ImageView resultIcon;
    TextView resultTitle;
    TextView resultDetail;
    Button actionButton;
    LinearLayout memberInfoLayout;
    TextView expireDateText;
    LinearLayout memberListLayout;
    ListView memberListView;
    MemberBillingAdapter memberAdapter;
    LinearLayout adLayout;
    ImageView shareView;
    LinearLayout tipLayout;
    TextView tipContent;

    /**
     * Built in onCreate and used only to pay again from the failed list.
     */
    PaymentAdapter payManager;
    /**
     * The channel of the latest repayment; onActivityResult copies its fields.
     */
    INFO_BILLING selectedBilling;

    /**
     * Receives msgShowResult, msgQuery and msgQueryOrderId; finish() clears its queue.
     */
    final Handler queryHandler = new ResultHandler(this);

    private final BroadcastReceiver webviewReceiver = new ResultWebviewReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_member_result);
        // Saved state takes precedence over the extras. A recreated page keeps its order but asks
        // the server again, because onSaveInstanceState stores resultcode -2.
        readResultArgs(savedInstanceState != null ? savedInstanceState : getIntent().getExtras());

        contentView = findViewById(android.R.id.content);
        backButton = (ImageView) findViewById(R.id.member_result_back);
        titleView = (TextView) findViewById(R.id.member_result_title);
        resultLayout = (LinearLayout) findViewById(R.id.member_result_layout);
        loadingLayout = (LinearLayout) findViewById(R.id.member_result_loading);
        loadingText = (TextView) findViewById(R.id.member_result_loading_text);
        resultIcon = (ImageView) findViewById(R.id.member_result_icon);
        resultTitle = (TextView) findViewById(R.id.member_result_str);
        resultDetail = (TextView) findViewById(R.id.member_result_desc);
        actionButton = (Button) findViewById(R.id.member_result_action);
        memberInfoLayout = (LinearLayout) findViewById(R.id.member_result_info_layout);
        expireDateText = (TextView) findViewById(R.id.member_result_expire_date);
        memberListLayout = (LinearLayout) findViewById(R.id.member_result_list_layout);
        memberListView = (ListView) findViewById(R.id.member_recharge_list_view);
        adLayout = (LinearLayout) findViewById(R.id.member_result_ad_layout);
        shareView = (ImageView) findViewById(R.id.luck_money);
        tipLayout = (LinearLayout) findViewById(R.id.member_result_tip_layout);
        tipContent = (TextView) findViewById(R.id.member_result_tip_content);
        View tipCloseButton = findViewById(R.id.member_result_tip_close);

        putItemTag(R.id.member_result_back, "back_btn");
        putItemTag(R.id.luck_money, "luck_money_btn");
        putItemTag(R.id.member_result_tip_close, "tip_close_btn");
        putItemTag(R.id.member_result_action, "btn_action");
        backButton.setOnClickListener(new FinishClickListener(this));
        shareView.setOnClickListener(new ShareClickListener(this));
        tipCloseButton.setOnClickListener(new ToggleClickListener(this));
        memberListView.setOnItemClickListener(new MemberListItemClickListener(this));
        // The share button starts hidden.
        shareView.setVisibility(View.GONE);

        titleView.setText(R.string.str_recharge_pay_result);
        payManager = new PaymentAdapter(mApp, RechargeMemberResultActivity.class);
        // The receiver is registered, and later unregistered, only when IydLog.getSendEnabled() is
        // false.
        if (!IydLog.getSendEnabled()) {
            registerAppReceiver(webviewReceiver, new IntentFilter("cn.velvinor.iydpay.iydwap"));
        }
        // Runs last because a failed result draws the page at once and needs every view already
        // bound.
        startResultFlow();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("extendedMsg", extendedMsg);
        outState.putString("payData", payData);
        outState.putString("type", type);
        outState.putString("desc", desc);
        outState.putString("title", title);
        // The server is asked again on a recreated page, so the pay-screen status "open" is kept.
        outState.putInt("resultcode", -2);
        outState.putString("receipt", receipt);
        outState.putString("message", message);
        outState.putString("tip1", tip1);
        outState.putString("tip2", tip2);
        outState.putString("payid", payId);
        outState.putInt("estimated_result_time", estimated_result_time);
        // Stored as JSON text; readResultArgs turns it back, and null stays null.
        outState.putString("rechargeInfo", rechargeInfo == null ? null : JsonUtil.toJson2(rechargeInfo));
        super.onSaveInstanceState(outState);
    }

    private void readResultArgs(Bundle bundle) {
        // With neither saved state nor extras, every field keeps its default. resultcode is then
        // 0, which startResultFlow draws as failed.
        if (bundle == null) {
            return;
        }
        extendedMsg = bundle.getString("extendedMsg");
        payData = bundle.getString("payData");
        type = bundle.getString("type", "");
        desc = bundle.getString("desc");
        title = bundle.getString("title", "");
        resultcode = bundle.getInt("resultcode");
        receipt = bundle.getString("receipt", "");
        message = bundle.getString("message", "");
        tip1 = bundle.getString("tip1");
        tip2 = bundle.getString("tip2");
        payId = bundle.getString("payid", "");
        // A missing key keeps the current value, which is 5 seconds at first.
        estimated_result_time = bundle.getInt("estimated_result_time", estimated_result_time);
        String info = bundle.getString("rechargeInfo");
        rechargeInfo = TextUtils.isEmpty(info) ? null : JsonUtil.fromJson2(info, RechargeInfo.class);
    }

    /**
     * A payment the pay screen left paid or open is confirmed by the server; a failed one is shown
     * at once; a cancelled one closes the page (go 4098).
     */
    private void startResultFlow() {
        // Code 1 (paid) and codes 2 and -2 (open) are confirmed by the server; code 0 is drawn as
        // failed without asking.
        switch (resultcode) {
            case 1:
            case -2:
            case 2:
                // The timer starts first, so lastQueryTime is set before any answer is checked
                // against it.
                scheduleQueryTimer();
                Message msg = queryHandler.obtainMessage(msgQuery);
                // arg1 is 0 for a first query or a refresh; the re-ask in showQueryResult sends 1.
                msg.arg1 = 0;
                queryHandler.sendMessage(msg);
                break;
            case 0:
                // The failure becomes the server's failed code, so showQueryResult draws the
                // failed layout.
                resultcode = CODE_FAILED;
                // When tip1 is set, it is the headline and tip2 the detail. Otherwise a stock
                // failure text is the headline and the pay screen's message the detail.
                resultMessage = !TextUtils.isEmpty(tip1) ? tip1 : getString(R.string.str_pay_recharge_fail);
                serverMessage = !TextUtils.isEmpty(tip1) ? tip2 : message;
                showQueryResult();
                break;
            default:
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showShortToast(getApplication(), message);
                }
                // go 4098 is one of the two values on which the recharge screens shown here close
                // themselves.
                finishWithGo(4098, RESULT_CANCELED);
                break;
        }
    }

    /**
     * The server is asked until the estimated result time is over; then QueryTimerTask settles the
     * page with what is known.
     */
    private void scheduleQueryTimer() {
        // Any earlier timer is cleared first, so a repayment starts a fresh one. For example,
        // estimated_result_time 5 gives a 5000 ms timer and lastQueryTime of now + 5000.
        onQueryFinished();
        long delay = estimated_result_time * 1000L;
        lastQueryTime = System.currentTimeMillis() + delay;
        queryTimer = new Timer();
        queryTask = new QueryTimerTask(this);
        queryTimer.schedule(queryTask, delay);
    }

    /**
     * Asks the server about the membership order; QueryResultCallback answers with message
     * msgShowResult.
     */
    final void startQuery() {
        // Cleared before every query, so the answer to this query is not dropped as if a result
        // were already on the page.
        resultShown = false;
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderMsg", extendedMsg);
        params.put("user", Prefs.getString(SPKey.USER_ID, ""));
        params.put("tag", "190");
        mApp.getSettingsManager().getWithoutCache(ApiUrls.URL, RechargeMemberResultActivity.class,
                "TAG_MEMBER_QUERY_RESULT", params, new QueryResultCallback(this));
    }

    final boolean isQueryTimeUp() {
        // After finish() sets lastQueryTime to 0, this is always true.
        return System.currentTimeMillis() > lastQueryTime;
    }

    /**
     * True while a final result is on the page.
     */
    final boolean isActivityShown() {
        return resultShown;
    }

    /**
     * Stops the estimated-result timer; a cancelled Timer cannot be used again, so both are
     * dropped.
     */
    final void onQueryFinished() {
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
     * A pending order is asked again a second later while the estimated result time lasts;
     * otherwise the result is drawn: paid, failed, or pending for any other code.
     */
    final void showQueryResult() {
        // Example: with 5 seconds of estimated time, a pending answer at 1 s asks again at about 2
        // s, then 3 s, and so on. Once lastQueryTime has passed, the pending page is drawn
        // instead.
        if (resultcode == CODE_PENDING && !isQueryTimeUp()) {
            Message msg = queryHandler.obtainMessage(msgQuery);
            msg.arg1 = 1;
            queryHandler.sendMessageDelayed(msg, 1000);
            return;
        }
        // Drawing a result stops the timer and marks the page as shown.
        onQueryFinished();
        resultShown = true;

        resultLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        resultTitle.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(serverMessage)) {
            resultDetail.setVisibility(View.VISIBLE);
            resultDetail.setText(serverMessage);
        } else {
            resultDetail.setVisibility(View.GONE);
        }
        // The channel's description goes into the tip panel, with CRLF line breaks turned into
        // plain newlines.
        if (!TextUtils.isEmpty(desc)) {
            tipContent.setText(desc.replace("\r\n", "\n"));
            setPanelVisible(true);
        } else {
            setPanelVisible(false);
        }

        IydLog.i("RechargeMemberResultActivity showQueryResult resultcode = " + resultcode);
        switch (resultcode) {
            case CODE_PAID:
                resultIcon.setVisibility(View.VISIBLE);
                resultIcon.setImageResource(R.drawable.iydpay_success);
                // The server's headline takes precedence over the stock success text.
                resultTitle.setText(TextUtils.isEmpty(resultMessage) ? getString(R.string.str_pay_recharge_success) : resultMessage);
                memberInfoLayout.setVisibility(View.VISIBLE);
                expireDateText.setText(formatExpireDate());
                memberListLayout.setVisibility(View.GONE);
                adLayout.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(R.string.str_common_finish);
                actionButton.setOnClickListener(new FinishClickListener(this));
                // The membership page closes too once this page is left.
                Intent intent = new Intent();
                intent.putExtra("go", 4097);
                // setResult only stores the reply; it is delivered when the page finishes, by the
                // back button or the Finish button.
                setResult(RESULT_OK, intent);
                // Prevents the order id from being asked for again when the paid page is drawn a
                // second time.
                if (!shareRequested) {
                    shareRequested = true;
                    queryHandler.sendEmptyMessage(msgQueryOrderId);
                }
                break;
            case CODE_FAILED:
                resultIcon.setVisibility(View.VISIBLE);
                resultIcon.setImageResource(R.drawable.iydpay_fail);
                resultTitle.setText(TextUtils.isEmpty(resultMessage) ? getString(R.string.str_pay_recharge_fail) : resultMessage);
                memberInfoLayout.setVisibility(View.GONE);
                adLayout.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
                // The failed page offers the channels again, and the action button is hidden.
                showMemberList();
                break;
            // Pending, or any other code such as 2 when the server could not be asked, draws the
            // waiting page with a refresh button.
            default:
                resultIcon.setVisibility(View.GONE);
                resultTitle.setText(TextUtils.isEmpty(resultMessage) ? getString(R.string.str_pay_wait_info) : resultMessage);
                memberInfoLayout.setVisibility(View.GONE);
                memberListLayout.setVisibility(View.GONE);
                adLayout.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(R.string.str_common_menu_refresh);
                actionButton.setOnClickListener(new RefreshResultClickListener(this));
                break;
        }
    }

    /**
     * The saved membership expiry (seconds) as yyyy-MM-dd in the device's time zone.
     */
    private String formatExpireDate() {
        // Read from the saved membership, which QueryResultCallback updates from the server. A
        // value of 0 or less shows no date.
        long endDate = MemberUtils.loadMemberInfo().endDate;
        if (endDate <= 0) {
            return "";
        }
        // The seconds are multiplied by 1000 for Date. The pattern uses the default locale and
        // time zone.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(endDate * 1000L));
        return getString(R.string.str_pay_vip_expireDate_date) + " " + date;
    }

    /**
     * Asks the server again at once, whatever is on the page (the refresh button).
     */
    final void refreshResult() {
        // arg1 is 0, as for a first query, so the answer is handled afresh.
        Message msg = queryHandler.obtainMessage(msgQuery);
        msg.arg1 = 0;
        queryHandler.sendMessage(msg);
    }

    /**
     * Lists the membership's channels to pay with again; without any the list stays hidden.
     */
    private void showMemberList() {
        if (rechargeInfo == null || rechargeInfo.billingList == null || rechargeInfo.billingList.size() == 0) {
            memberListLayout.setVisibility(View.GONE);
            return;
        }
        // A new adapter is built each time, over the current rechargeInfo list.
        memberAdapter = new MemberBillingAdapter(this, rechargeInfo.billingList);
        memberListView.setAdapter(memberAdapter);
        ViewMeasurer.fitListViewHeight(memberListView);
        memberListLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Pays for the membership again with the first product of the chosen channel.
     */
    final void startRecharge(INFO_BILLING_SAME billing) {
        // The same checks as on the member screen: a missing channel, product or id shows only a
        // data-error toast.
        if (billing == null || billing.billing == null || billing.billing.size() == 0
                || billing.billing.get(0).products == null || billing.billing.get(0).products.length == 0
                || billing.billing.get(0).products[0].id == null) {
            ToastUtil.showShortToast(getApplication(), getString(R.string.str_common_data_error));
            return;
        }
        // Kept for onActivityResult, which copies its type, texts and estimated time.
        selectedBilling = billing.billing.get(0);
        payId = selectedBilling.products[0].id;
        Map<String, String> map = new HashMap<String, String>();
        map.put("channel_type", ChannelInfo.getChannelType(this));
        map.put("channel_id", ChannelInfo.getFullChannelId(this));
        map.put("extendedMsg", extendedMsg);
        // Sends the same extendedMsg as the first payment, so the server queries still ask about
        // the same orderMsg.
        map.put("payData", payData);
        payManager.pay(this, payId, map);
    }

    /**
     * Shows or hides the tip panel.
     */
    final void setPanelVisible(boolean visible) {
        tipLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the red-packet share popup for the ad image at imgUrl.
     */
    final void openUrl(String imgUrl) {
        // Nothing opens once the page is finishing.
        if (isFinishing()) {
            return;
        }
        View popView = LayoutInflater.from(this).inflate(R.layout.luck_moeny_pop_layout, null);
        RelativeLayout popLayout = (RelativeLayout) popView.findViewById(R.id.luck_money_layout);
        ImageView closeButton = (ImageView) popView.findViewById(R.id.luck_money_close_btn);
        ImageView bodyView = (ImageView) popView.findViewById(R.id.luck_money_body);
        putItemTag(R.id.luck_money_close_btn, "luck_money_close_btn");
        // Without an image url, no image is loaded into the body.
        if (!TextUtils.isEmpty(imgUrl)) {
            showShareContent(imgUrl, bodyView);
        }
        // The share button is hidden while the popup is open.
        shareView.setVisibility(View.GONE);
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setAnimationStyle(R.style.luck_money_pop_style);
        // Full screen, centered, anchored to the page's content root.
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        // The backdrop and the close button use the same kind of close listener; the body has its
        // own.
        popLayout.setOnClickListener(new ResultPopupCloseListener(this, popupWindow, imgUrl));
        closeButton.setOnClickListener(new ResultPopupCloseListener(this, popupWindow, imgUrl));
        bodyView.setOnClickListener(new PopupBodyCloseListener(this, popupWindow, imgUrl));
    }

    /**
     * Loads the share image at imgUrl into view (an ImageView).
     */
    final void showShareContent(String imgUrl, View view) {
        if (!(view instanceof ImageView)) {
            return;
        }
        ImageView imageView = (ImageView) view;
        // Not kept in memory but cached on disk. A failed load shows luck_money_pop_img, and the
        // image is stretched to fill the view.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .showImageOnFail(R.drawable.luck_money_pop_img)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
        mApp.imageLoaderHolder.displayImage(imgUrl, imageView, options,
                new ShareImageLoadListener(this, imageView));
    }

    /**
     * A tap on the popup's image shares the order: the ad's target page with the order id and the
     * pay type, to every share channel.
     */
    final void handlePopupBodyClick() {
        // There is nothing to share before a ShareOrderEvent has brought the ad.
        if (shareOrderData == null) {
            return;
        }
        // An empty ref keeps the tracking event and the url from reading "null".
        if (TextUtils.isEmpty(trackRef)) {
            trackRef = "";
        }
        EventTracker.trackActivityEventFull(this, "ad", "click", "redpackShare_rechargeResult", trackRef);
        String imgUrl = Prefs.getString(SPKey.SHARE_ORDER_IMAGEURL, "");
        String url = shareOrderData.getTarget_url();
        if (url == null) {
            url = "";
        }
        // Example: a target x?a=1 becomes x?a=1&orderId=...&rechargeType=..., while a plain x gets
        // ?orderId= instead.
        if (url.contains("?")) {
            url = url + "&orderId=" + trackRef + "&rechargeType=" + type;
        } else {
            url = url + "?orderId=" + trackRef + "&rechargeType=" + type;
        }
        String name = shareOrderData.getAdName();
        // The app name is used when the ad has none.
        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.app_name);
        }
        String content = getString(R.string.str_pay_member_recharge_success_share);
        NewShareData shareData = new NewShareData();
        shareData.setSubject("ShareOrders");
        shareData.setDefaultDrawable(R.drawable.luck_money_icon);
        shareData.setId(trackRef);
        // Only the Weibo text gets the extra words; the other channels share the same content, url
        // and name.
        shareData.setWeiBoShareData(new WeiboShareData(imgUrl, content + getString(R.string.str_pay_weibo_extend_words), url, name, ""));
        shareData.setWeChatShareData(new SimpleShareData(imgUrl, content, url, name));
        shareData.setWeChatFriendsShareData(new WeChatFriendsShareData(imgUrl, content, url, name));
        shareData.setQqShareData(new QqShareData(imgUrl, content, url, name));
        shareData.setQzoneShareData(new QzoneShareData(imgUrl, content, url, name));
        // Posted on the event bus with this page's class, for the sharing code to handle.
        mEvent.post(new ShareEvent(getThisClass(), shareData));
    }

    /**
     * The share answer for this page's order: with an order id and an ad, the popup opens.
     */
    public void onEventMainThread(ShareOrderEvent event) {
        // Only successful answers carrying this page's action count.
        if (!actionName.equals(event.action) || !event.isSuccess()) {
            return;
        }
        // Without an order id from QueryCallback, the popup never opens, even when an ad has
        // arrived.
        if (TextUtils.isEmpty(trackRef) || event.adModel == null) {
            return;
        }
        shareOrderData = event.adModel;
        // The ad's image url becomes the popup body.
        openUrl(shareOrderData.getAdUrl());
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
        // Only the pay screen's reply is handled here; other request codes are ignored.
        if (requestCode == PaymentAdapter.REQUEST_PAY) {
            // Another channel was paid with from the list: its outcome is confirmed as before.
            ReceiptData receiptData = ReceiptParser.parseReceipt(data);
            receipt = receiptData.receipt;
            message = receiptData.message;
            tip1 = receiptData.tip1;
            tip2 = receiptData.tip2;
            // Without a selected channel, the previous channel fields stay.
            if (selectedBilling != null) {
                type = selectedBilling.type;
                desc = selectedBilling.desc;
                title = selectedBilling.title;
                estimated_result_time = selectedBilling.estimated_result_time;
            }
            // The raw pay-screen status replaces the server code, so startResultFlow routes it
            // again from the start.
            resultcode = resultCode;
            // Cleared so the new result does not show the previous headline or detail.
            resultMessage = null;
            serverMessage = null;
            startResultFlow();
        }
    }

    /**
     * Stops the timer and every queued query, so nothing is asked once the page is left.
     */
    @Override
    public void finish() {
        // Zero makes isQueryTimeUp true, so a late pending answer is drawn instead of scheduling
        // another query.
        lastQueryTime = 0;
        onQueryFinished();
        // Removes every queued re-ask, result and order-id message.
        queryHandler.removeCallbacksAndMessages(null);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Matches the condition under which the receiver was registered in onCreate.
            if (!IydLog.getSendEnabled()) {
                unregisterReceiver(webviewReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Answer of the receipt check: the order id, which asks for the order's share data.
     */
    class QueryCallback implements PayCallback {
        @Override
        public void onPayResult(String result, String extra) {
            // A null answer means no order id, so no share data is asked for.
            if (result == null) {
                return;
            }
            try {
                JSONObject json = new JSONObject(result);
                // A missing orderId gives an empty string, which stops here; onEventMainThread
                // also requires it.
                trackRef = json.optString("orderId", "");
                Log.i("GKF", "member orderId:" + trackRef);
                if (!TextUtils.isEmpty(trackRef)) {
                    // Posted with actionName, the action that onEventMainThread later checks.
                    mEvent.post(new ShareOrderEvent(actionName));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
