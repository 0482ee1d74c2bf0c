/*
 * Shows the result of a recharge payment and offers other ways to pay. onCreate reads the result
 * fields from the saved state or the launching intent, groups the available billings into a grid,
 * then schedules a delayed query, sends an immediate order query and draws the page.
 * drawResultPage picks the icon, colour and text from resultcode. For a non-quick recharge it only
 * posts a loading message to the handler while the status is 2 and the deadline set by
 * scheduleInitialQuery has not passed. A ShareOrderEvent that carries an ad model opens a
 * red-packet popup, and shareOrder later builds share data from that model.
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.belderix.iydcore.IydResources;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.dao.comment.NewShareData;
import com.belderix.iydcore.event.navigation.SimpleEvent;
import com.belderix.iydcore.event.share.ShareEvent;
import com.belderix.iydcore.event.share.ShareOrderEvent;
import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;
import com.belderix.iydpay.recharge.d.RechargeBillingGroup;
import com.belderix.iydpay.recharge.d.RechargeItemData;
import com.belderix.iydpay.recharge.quickdata.RechargeQuickData;
import com.belderix.iydpay.recharge.vouchers.VouchersRechargeActivity;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.SkinManager;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.control.LineGridView;
import com.belderix.iydtools.event.ActivityCloseEvent;
import com.belderix.iydtools.event.CloseActivityEvent;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Keeps the result fields, the poll timer state and the views as instance state, so the callbacks,
 * the handler and drawResultPage all read and write the same values.
 */
public class RechargeNewResultActivity extends IydRechargeBaseActivity {

    private View contentView;

    private LinearLayout userInfoLayout;

    private TextView userTextView;

    private TextView userAccountView;

    private RelativeLayout actionLayout;

    private TextView actionTextView;

    ProgressBar remainingProgressBar;

    TextView actionValueView;

    ImageView luckMoneyView;

    private View splitView;

    private LinearLayout bodyLayout;

    LinearLayout queryProgressLayout;

    RelativeLayout tipLayout;

    private TextView tipTitleView;

    private TextView tipContentView;

    private ScrollView scrollView;

    LinearLayout resultShowLayout;

    private ImageView resultIcon;

    private TextView resultStr;

    private TextView refreshButtonLabel;

    TextView resultDesc;

    private RelativeLayout titleLayout;

    private TextView morePayTextView;

    private ListView memberListView;

    private LineGridView otherPayGridView;

    private Button telephonePayButton;

    private ImageView backButton;

    private TextView titleView;

    private SkinManager skinManager;

    /**
     * Rebuilt in place by buildOtherPayItems and passed to OtherTypeAdapter, so the grid shows
     * whatever this list holds.
     */
    private List<RechargeBillingGroup> billingGroups = new ArrayList<>();

    OtherTypeAdapter otherPayAdapter;

    String orderId;

    /**
     * Controls the delay of the pending loading message: the first one goes out after 10 ms, each
     * later one after 1000 ms.
     */
    boolean loadingShown = false;

    private Button okButton;

    /**
     * drawResultPage handles -2, 0, 1 and 2; any other value shows message as a toast and finishes
     * the screen.
     */
    int resultcode;

    String type;

    String message;

    String receipt;

    String tip1;

    String tip2;

    String title;

    /**
     * Measured in seconds (multiplied by 1000 when scheduling). readResultArgs replaces this
     * default with Bundle.getInt, which gives 0 when the key is missing.
     */
    int estimated_result_time = 5;

    String desc;

    String postFunctionData;

    /**
     * Wall-clock milliseconds. It stays 0 for quick recharge and is reset to 0 in finish, so
     * isQueryExpired is then true.
     */
    long queryDeadline;

    /**
     * What codes for the messages posted to handler; they only need to differ from one another.
     */
    final int msgLoading = 524545;

    final int msgQueryOk = 524546;

    final int msgReward = 524560;

    final int msgQueryFail = 524547;

    private Timer pollTimer = null;

    private TimerTask pollTask = null;

    /**
     * Grid item i is tagged with key 100 + i, so three items use keys 100, 101 and 102.
     */
    private final int otherPayTagBase = 100;

    RechargeInfo rechargeInfo;

    private boolean isRechargeQuick;

    RechargeQuickData rechargeQuickData;

    String payId;

    TextView progressText;

    /**
     * Sent in ShareOrderEvent and checked on receipt, so only events raised by this screen open
     * the popup.
     */
    private String actionName = "RechargeNewResult";

    AdModel shareOrderData = null;

    /**
     * Makes sure the reward message is sent once, even if drawResultPage runs again with status 1.
     */
    private boolean firstSuccess = true;
    /**
     * Both flags come from the postFunctionsData JSON and stay false if it cannot be parsed;
     * isPostAction lets the ok button show for status -2 on a non-quick recharge.
     */
    private boolean isClosePay = false;
    private boolean isPostAction = false;

    final Handler handler = new ResultHandler2(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        skinManager = getApp().getDialogHelper();

        // buildOtherPayItems walks rechargeInfo.billingList, so this value must parse before that
        // call.
        rechargeInfo = JsonUtil.fromJson2(getIntent().getStringExtra("rechargeInfo"), RechargeInfo.class);

        String rechargeQuick = getIntent().getStringExtra("rechargeQuickData");
        if (!TextUtils.isEmpty(rechargeQuick)) {
            rechargeQuickData = JsonUtil.fromJson2(rechargeQuick, RechargeQuickData.class);
        }

        // Must run before the views are drawn, because scheduleInitialQuery and drawResultPage
        // read isRechargeQuick, estimated_result_time and resultcode.
        readResultArgs(savedInstanceState);

        setContentView(AppResources.Layout.recharge_result_new);

        backButton = (ImageView) findViewById(AppResources.IdRes.back_btn);
        titleLayout = (RelativeLayout) findViewById(AppResources.IdRes.title_layout);
        putItemTag(AppResources.IdRes.back_btn, "back_btn");

        contentView = findViewById(android.R.id.content);
        titleView = (TextView) findViewById(AppResources.IdRes.tv_title);
        userInfoLayout = (LinearLayout) findViewById(AppResources.IdRes.user_info_layout);
        userTextView = (TextView) findViewById(AppResources.IdRes.user_text_view);
        userAccountView = (TextView) findViewById(AppResources.IdRes.user_account_text_view);
        actionLayout = (RelativeLayout) findViewById(AppResources.IdRes.action_layout);
        actionTextView = (TextView) findViewById(AppResources.IdRes.action_text_view);
        actionValueView = (TextView) findViewById(AppResources.IdRes.action_value_text_view);
        refreshButtonLabel = (TextView) findViewById(AppResources.IdRes.refresh);
        putItemTag(AppResources.IdRes.refresh, "refresh");

        splitView = findViewById(AppResources.IdRes.recharge_result_splite);
        bodyLayout = (LinearLayout) findViewById(AppResources.IdRes.body_layout);
        resultShowLayout = (LinearLayout) findViewById(AppResources.IdRes.recharge_result_show_layout);
        resultIcon = (ImageView) findViewById(AppResources.IdRes.result_icon);
        resultStr = (TextView) findViewById(AppResources.IdRes.result_str);
        resultDesc = (TextView) findViewById(AppResources.IdRes.result_desc);
        morePayTextView = (TextView) findViewById(AppResources.IdRes.more_pay_text);
        memberListView = (ListView) findViewById(AppResources.IdRes.member_recharge_list_view);
        otherPayGridView = (LineGridView) findViewById(AppResources.IdRes.other_pay_grid_view);
        telephonePayButton = (Button) findViewById(AppResources.IdRes.telephone_pay_btn);

        // The same flag also makes drawResultPage skip the tip area and replace the heading for
        // status 1 and 0.
        if (IydLog.getSendEnabled()) {
            telephonePayButton.setVisibility(View.GONE);
        }

        tipLayout = (RelativeLayout) findViewById(AppResources.IdRes.tip_layout);
        tipTitleView = (TextView) findViewById(AppResources.IdRes.tip_title);
        tipContentView = (TextView) findViewById(AppResources.IdRes.tip_content);
        queryProgressLayout = (LinearLayout) findViewById(AppResources.IdRes.query_progressBar);
        remainingProgressBar = (ProgressBar) findViewById(AppResources.IdRes.bar_remaining);
        scrollView = (ScrollView) findViewById(AppResources.IdRes.scrollView);
        progressText = (TextView) findViewById(AppResources.IdRes.tv_progress);
        okButton = (Button) findViewById(AppResources.IdRes.btn_ok);
        luckMoneyView = (ImageView) findViewById(AppResources.IdRes.luck_money);;
        putItemTag(AppResources.IdRes.luck_money, "luck_money_btn");

        luckMoneyView.setOnClickListener(new ShareAdClickListener(this));

        putItemTag(AppResources.IdRes.btn_ok, "btn_ok");

        // Falls back to an empty string when no user id is stored.
        String userId = Prefs.getString(SPKey.USER_ID, "");
        userAccountView.setText(userId);
        actionTextView.setText(AppResources.StringRes.str_billing_order_balance);

        putItemTag(AppResources.IdRes.telephone_pay_btn, "telephone_pay_btn");
        telephonePayButton.setOnClickListener(new DialClickListener(this));

        backButton.setOnClickListener(new FinishClickListener(this));
        okButton.setOnClickListener(new RechargeSuccessClickListener(this));

        // Stays hidden until drawResultPage decides whether status -2 needs it.
        okButton.setVisibility(View.GONE);

        // The groups must exist before the adapter is built, since the adapter gets this list and
        // its count sets the columns.
        buildOtherPayItems();

        otherPayAdapter = new OtherTypeAdapter(this, billingGroups);
        int count = otherPayAdapter.getCount();

        // Two or four items get two columns and one item gets one. Any other count, such as 3,
        // keeps the column count from the layout.
        if (2 == count || 4 == count) {
            otherPayGridView.setNumColumns(2);
        } else if (count == 1) {
            otherPayGridView.setNumColumns(1);
        }

        otherPayGridView.setAdapter(otherPayAdapter);
        // Tags use keys 100 to 100 + count - 1, one per grid position.
        for (int i = 0; i < otherPayAdapter.getCount(); i++) {
            putItemTag(otherPayTagBase + i, "mOtherPayGridView_" + i);
        }

        otherPayGridView.setOnItemClickListener(new RechargeItemClickListener(this));
        // Runs after setAdapter and setNumColumns, because resizeGridView returns early without an
        // adapter and divides by the column count.
        resizeGridView(otherPayGridView);
        scrollView.smoothScrollTo(0, 20);//使ScrollView指向顶部

        actionTextView.setText(AppResources.StringRes.str_billing_order_balance);

        // Order matters. scheduleInitialQuery sets queryDeadline before drawResultPage checks
        // isQueryExpired. With a deadline of 0, a pending status 2 would be drawn as final right
        // away.
        scheduleInitialQuery();
        queryOrderResult();
        drawResultPage();

        // An empty or missing voucher selection closes the regular recharge screen. Otherwise the
        // voucher recharge screen gets the close broadcast.
        String selVouchersData = getIntent().getExtras().getString("selVouchersData");

        Intent intent = new Intent();
        if (TextUtils.isEmpty(selVouchersData)) {
            intent.setAction(RechargeNewActivity.closeAction);
        } else {
            intent.setAction(VouchersRechargeActivity.CLOSE_ACTION);
        }

        sendBroadcast(intent);

        mEvent.post(new SimpleEvent());

        applySkin();

    }

    /**
     * Groups the billings for the grid. The first billing of any carrier (CMCC, CUCC or CTCC)
     * triggers filterCarrierBilling, which takes the first billing for each carrier. A single
     * match becomes its own group; two or more are merged into one phone-bill group with its own
     * drawable. The carrier flags are then cleared, so this happens once per build. Each later
     * entry whose list_type equals one of the merged items is skipped. For example, a second CMCC
     * entry with the same list_type as the first adds nothing, while one with a different
     * list_type gets its own group. Non-carrier entries before the first carrier match are always
     * added.
     */
    private void buildOtherPayItems() {
        // Clearing first means calling this again does not add groups twice.
        billingGroups.clear();
        List<RechargeItemData> telPayItems = null;

        boolean groupCMCC = true;
        boolean groupCUCC = true;
        boolean groupCTCC = true;
        for (INFO_BILLING_SAME billingInfo : rechargeInfo.billingList) {
            if (matchesCarrier(groupCMCC, groupCUCC, groupCTCC, billingInfo)) {
                telPayItems = filterCarrierBilling(groupCMCC, groupCUCC, groupCTCC);
                // 话费支付只有一个billing时，就当作单独的billing展示
                if (telPayItems.size() == 1) {
                    RechargeBillingGroup billingGroup = new RechargeBillingGroup();
                    billingGroup.billingList = new ArrayList<>();
                    billingGroup.billingList.add(billingInfo);
                    billingGroup.name = RechargeInfo.getPayName(billingInfo);
                    billingGroup.promoTitle = RechargeInfo.getPromoTitle(billingInfo);
                    billingGroups.add(billingGroup);

                } else {
                    RechargeBillingGroup billingGroup = new RechargeBillingGroup();
                    billingGroup.billingList = new ArrayList<>();
                    billingGroup.name = "话费支付";
                    billingGroup.promoTitle = "";
                    billingGroup.titleResId = AppResources.Drawable2.recharge_huafei;

                    for (RechargeItemData item : telPayItems) {
                        billingGroup.billingList.add(item.getBilling());
                    }

                    billingGroups.add(billingGroup);
                }

                // From here on, matchesCarrier is false for every entry, so later carrier billings
                // go through the duplicate check below.
                groupCMCC = groupCUCC = groupCTCC = false;

            } else {
                boolean neetAddItem = true;
                // Only the chosen carrier items are compared; telPayItems is null until the first
                // carrier match, so earlier entries are never skipped.
                if (telPayItems != null) {
                    for (int i = 0; i < telPayItems.size(); i++) {
                        if (telPayItems.get(i).getBilling().list_type.equals(billingInfo.list_type)) {
                            // 重复的支付方式只显示一个
                            neetAddItem = false;
                            break;
                        }
                    }
                }

                if (neetAddItem) {
                    RechargeBillingGroup billingGroup = new RechargeBillingGroup();
                    billingGroup.billingList = new ArrayList<>();
                    billingGroup.billingList.add(billingInfo);
                    billingGroup.name = RechargeInfo.getPayName(billingInfo);
                    billingGroup.promoTitle = RechargeInfo.getPromoTitle(billingInfo);
                    billingGroups.add(billingGroup);
                }
            }
        }
    }

    /**
     * Takes the first billing for each carrier whose flag is set, in billingList order, so it
     * returns at most three items. Each is labelled with its carrier name. The loop stops once all
     * three are found. Because of the continue statements, an entry counts for the first carrier
     * it matches only.
     */
    private List<RechargeItemData> filterCarrierBilling(boolean CMCC, boolean CUCC, boolean CTCC) {
        List<INFO_BILLING_SAME> items = new ArrayList<>();
        boolean showCMCC = CMCC;
        boolean showCUCC = CUCC;
        boolean showCTCC = CTCC;
        for (INFO_BILLING_SAME billingInfo : rechargeInfo.billingList) {
            if (!showCMCC && !showCUCC && !showCTCC) {
                break;
            }

            if (RechargeInfo.isCMCCPay(billingInfo.list_type) && showCMCC) {
                items.add(billingInfo);
                showCMCC = false;
                continue;
            }

            if (RechargeInfo.isCUCCPay(billingInfo.list_type) && showCUCC) {
                items.add(billingInfo);
                showCUCC = false;
                continue;
            }

            if (RechargeInfo.isCTCCPay(billingInfo.list_type) && showCTCC) {
                items.add(billingInfo);
                showCTCC = false;
                continue;
            }
        }

        List<RechargeItemData> rechargeItems = new ArrayList<>();
        for (INFO_BILLING_SAME billing : items) {
            RechargeItemData item = new RechargeItemData(billing);

            if (RechargeInfo.isCMCCPay(billing.list_type)) {
                item.setName("中国移动");
            } else if (RechargeInfo.isCUCCPay(billing.list_type)) {
                item.setName("中国联通");
            } else if (RechargeInfo.isCTCCPay(billing.list_type)) {
                item.setName("中国电信");
            }

            rechargeItems.add(item);
        }

        return rechargeItems;
    }

    /**
     * True when the billing's list_type belongs to a carrier whose flag is still set. && binds
     * tighter than ||, so each flag guards only its own carrier test.
     */
    public static boolean matchesCarrier(boolean groupCMCC, boolean groupCUCC, boolean groupCTCC, INFO_BILLING_SAME info) {
        return groupCMCC && RechargeInfo.isCMCCPay(info.list_type)
                || groupCUCC && RechargeInfo.isCUCCPay(info.list_type)
                || groupCTCC && RechargeInfo.isCTCCPay(info.list_type);
    }

    /**
     * Sets the grid height to the number of rows times the measured height of item 0, so every row
     * is assumed to be as tall as the first item. The row count rounds up: 5 items in 2 columns
     * give 5 / 2 = 2 full rows, plus 1 for the remainder of 1, so the height is 3 × h. With no
     * items the height becomes 0.
     */
    public static void resizeGridView(LineGridView gridView) {
        // 获取gridview的adapter
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }

        int totalHeight = 0;
        // 获取adapter中的数据总数
        int count = adapter.getCount();
        // 获取列数
        int columns = gridView.getNumColumns();
        if (count != 0) {
            // measure(0, 0) passes UNSPECIFIED specs, so the item reports its natural height.
            View listItem = adapter.getView(0, null, gridView);
            // 测量每一行的像素高度
            listItem.measure(0, 0);
            totalHeight = listItem.getMeasuredHeight() * (count / columns);
            if (count % columns != 0) {
                totalHeight += listItem.getMeasuredHeight();
            }
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }

    /**
     * Replaces only null; an empty string is kept as it is.
     */
    String get(final String s, final String defaultValue) {
        if (s == null) return defaultValue;
        return s;
    }

    /**
     * Saved state wins over the intent extras, and both branches read the same keys. Missing int
     * or boolean keys read as 0 or false. So a missing estimated_result_time makes the first query
     * fire at once, and a missing resultcode draws the failure page. If the intent has no extras,
     * every field keeps its default.
     */
    private void readResultArgs(Bundle bundle) {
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

            // If the JSON cannot be parsed, for example when postFunctionsData is missing, the
            // exception is swallowed and both flags keep false.
            try {
                JSONObject jsonObject = new JSONObject(postFunctionData);
                isClosePay = jsonObject.optBoolean("isClosePay", false);
                isPostAction = jsonObject.optBoolean("isPostAction", false);
            } catch (Exception e) {
            }

        } else {
            final Bundle e = getIntent().getExtras();
            if (e != null) {
                type = get(e.getString("type"), "");
                desc = get(e.getString("desc"), null);
                title = get(e.getString("title"), "");
                resultcode = e.getInt("resultcode");
                receipt = get(e.getString("receipt"), "");
                message = get(e.getString("message"), "");
                tip1 = get(e.getString("tip1"), null);
                tip2 = get(e.getString("tip2"), null);
                payId = get(e.getString("payid"), "");
                estimated_result_time = e.getInt("estimated_result_time");
                isRechargeQuick = e.getBoolean("isRechargeQuick");
                postFunctionData = e.getString("postFunctionsData");

                try {
                    JSONObject jsonObject = new JSONObject(postFunctionData);
                    isClosePay = jsonObject.optBoolean("isClosePay", false);
                    isPostAction = jsonObject.optBoolean("isPostAction", false);
                } catch (Exception exception) {

                }

            }
        }

    }

    // 非快捷充值时，启动查询定时器
    private void scheduleInitialQuery() {
        if (!isRechargeQuick) {
            scheduleQueryTask(estimated_result_time * 1000);
            queryDeadline = System.currentTimeMillis() + estimated_result_time * 1000;
        }
    }

    boolean isQueryExpired() {
        // Strictly later than the deadline; a deadline of 0 always counts as expired.
        return System.currentTimeMillis() > queryDeadline;
    }

    /**
     * Reuses one Timer and cancels any pending task before scheduling, so at most one
     * CountdownTask is waiting at a time.
     */
    private void scheduleQueryTask(long delay) {
        if (pollTimer == null) {
            pollTimer = new Timer();
        }

        if (pollTimer != null) {

            if (pollTask != null) {
                pollTask.cancel();
            }
            pollTask = new CountdownTask(this);
            pollTimer.schedule(pollTask, delay);
            System.out.println("tester queryTask :" + delay + "ms");
        }
    }

    /**
     * Also drops the Timer reference. A cancelled Timer cannot take new tasks, so the next
     * scheduleQueryTask builds a fresh one.
     */
    final void cancelQueryTask() {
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
     * Either close event ends this screen through finish, which also stops the poll timer.
     */
    public void onEventBackgroundThread(ActivityCloseEvent activityCloseEvent) {
        finish();
    }

    public void onEventBackgroundThread(CloseByLinkEvent closeByLinkEvent) {
        finish();
    }

    @Override
    public void finish() {
        // Zeroing the deadline first makes any later drawResultPage treat the query as expired
        // instead of posting more loading messages.
        queryDeadline = 0;
        cancelQueryTask();
        super.finish();
    }

    /**
     * Hides the balance value behind a progress bar while the request runs. The request sends the
     * receipt (not the orderId field) as orderId to the user info URL, and QueryResponseCallback
     * gets the reply.
     */
    final void queryOrderResult() {
        actionValueView.setVisibility(View.GONE);
        remainingProgressBar.setVisibility(View.VISIBLE);

        Map<String, String> params = new HashMap<>();
        params.put("format", "json");
        params.put("user", Prefs.getString(SPKey.USER_ID, ""));
        params.put("orderId", this.receipt);

        mApp.getSettingsManager().get(ApiUrls.userInfoUrl, getClass(), "TAG_USER",
                params, new QueryResponseCallback(this));
    }

    private void sendLoadingMessage(boolean isShow, int count, String text) {
        sendLoadingMessageDelayed(isShow, count, text, 10);
    }

    /**
     * arg1 carries the show flag as 1 or 0, arg2 the count and obj the text. The message is
     * delayed by the given number of milliseconds.
     */
    private void sendLoadingMessageDelayed(boolean isShow, int count, String text, int delay) {
        Message msg = new Message();
        msg.what = msgLoading;
        msg.arg1 = isShow ? 1 : 0;
        msg.arg2 = count;
        msg.obj = text;
        handler.sendMessageDelayed(msg, delay);
    }

    private void sendRewardMessage() {
        Message msg = new Message();
        msg.what = msgReward;
        handler.sendMessage(msg);
    }

    /**
     * Example: with a 5 s estimate, status 2 after 2 s only posts a loading message. After 6 s the
     * deadline has passed, so the timer is cancelled and the status 2 page is drawn. Quick
     * recharge skips this check and always draws at once.
     */
    final void drawResultPage() {
        IydLog.i("drawData()");
        userAccountView.setText(Prefs.getString(SPKey.USER_ID, ""));

        if (!isRechargeQuick) {
            if (!isQueryExpired() && 2 == resultcode) {
                IydLog.i("drawData() 1111111");
                if (!loadingShown) {
                    loadingShown = true;
                    sendLoadingMessage(true, 1, getString(AppResources.StringRes.str_pay_loading));
                } else {
                    sendLoadingMessageDelayed(true, 1, getString(AppResources.StringRes.str_pay_loading), 1000);
                }

                return;
            } else if (isQueryExpired()) {
                this.cancelQueryTask();
            }
        }

        // The ok button appears only for status -2, and only for a quick recharge or when
        // isPostAction is set.
        if (-2 == resultcode && (isRechargeQuick || isPostAction)) {
            okButton.setVisibility(View.VISIBLE);
        } else {
            okButton.setVisibility(View.GONE);
        }

        queryProgressLayout.setVisibility(View.GONE);
        resultShowLayout.setVisibility(View.VISIBLE);

        if (!IydLog.getSendEnabled()) {
            if (!TextUtils.isEmpty(desc)) {
                tipLayout.setVisibility(View.VISIBLE);
                // Windows line breaks become plain newlines so the text view does not show doubled
                // breaks.
                String tipText = desc.replace("\r\n", "\n");
                try {
                    // 设置可能失败提示的字体颜色
                    if (tipText.contains("话费支付可能失败")) {
                        SpannableStringBuilder sp = new SpannableStringBuilder(tipText);
                        sp.setSpan(new ForegroundColorSpan(getResources().getColor(AppResources.ColorRes.pay_prompt_fail)),
                                0, tipText.indexOf("方式。") + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tipContentView.setText(sp);
                    } else {
                        tipContentView.setText(tipText);
                    }
                } catch (Exception e) {
                    tipContentView.setText(tipText);
                }
            } else {
                // Only the content view is hidden here; tipLayout keeps whatever visibility it
                // had.
                tipContentView.setVisibility(View.GONE);
            }
        }

        // The heading comes from tip1 when present, otherwise from message. With the send flag on,
        // status 1 and 0 replace it with the fixed success or failure string. tip2 is shown below
        // the heading only when the heading comes from tip1.
        if (!TextUtils.isEmpty(tip1)) {
            if (IydLog.getSendEnabled()) {
                String rechargeStr = tip1;
                if (resultcode == 1) {
                    rechargeStr = getString(AppResources.StringRes.str_recharge_success);
                } else if (resultcode == 0) {
                    rechargeStr = getString(AppResources.StringRes.str_recharge_failure);
                }
                resultStr.setText(rechargeStr);
            } else {
                resultStr.setText(tip1);
            }

            if (!TextUtils.isEmpty(tip2)) {
                resultDesc.setVisibility(View.VISIBLE);
                resultDesc.setText(tip2);
            } else {
                resultDesc.setVisibility(View.GONE);
            }
        } else {
            resultDesc.setVisibility(View.GONE);
            if (IydLog.getSendEnabled()) {
                String rechargeStr = message;
                if (resultcode == 1) {
                    rechargeStr = getString(AppResources.StringRes.str_recharge_success);
                } else if (resultcode == 0) {
                    rechargeStr = getString(AppResources.StringRes.str_recharge_failure);
                }
                resultStr.setText(rechargeStr);
            } else {
                resultStr.setText(message);
            }
        }

        // Set on every draw, replacing the earlier listener. The label is made visible only in
        // case -2, and other cases leave its visibility unchanged.
        refreshButtonLabel.setOnClickListener(new RetryClickListener(this));

        IydLog.i("drawData() resultcode = " + resultcode);
        switch (resultcode) {
            // Overrides the heading chosen above: message if present, otherwise the
            // wait-and-refresh text, in an opaque ARGB colour with the icon hidden.
            case -2:
                IydLog.i("GKF", "充值没结果(new)");
                resultDesc.setVisibility(View.GONE);
                if (TextUtils.isEmpty(message)) {
                    resultStr.setText(AppResources.StringRes.str_recharge_wait_refresh);
                } else {
                    resultStr.setText(message);
                }

                resultStr.setTextColor(0xFF3BA924);
                refreshButtonLabel.setVisibility(View.VISIBLE);
                resultIcon.setVisibility(View.GONE);

                if (isRechargeQuick) {
                    morePayTextView.setText(AppResources.StringRes.str_recharge_renew);
                } else {
                    morePayTextView.setText(AppResources.StringRes.str_common_more_pay_type);
                }

                break;
            case 0:
                IydLog.i("GKF", "充值失败(new)");

                resultIcon.setVisibility(View.VISIBLE);
                resultIcon.setImageResource(AppResources.Drawable2.recharge_fail);
                resultStr.setTextColor(0xFFEA2918);

                if (isRechargeQuick) {
                    morePayTextView.setText(AppResources.StringRes.str_recharge_more);
                } else {
                    morePayTextView.setText(AppResources.StringRes.str_common_more_pay_type);
                }

                break;
            case 1:
                IydLog.i("GKF", "充值成功(new)");
                // Guarded so that redraws with status 1 do not send the reward again.
                if (firstSuccess) {
                    firstSuccess = false;
                    sendRewardMessage();
                }
                resultIcon.setVisibility(View.VISIBLE);
                resultIcon.setImageResource(AppResources.Drawable2.recharge_success);
                resultStr.setTextColor(0xFF64BB00);

                if (isRechargeQuick) {
                    morePayTextView.setText(AppResources.StringRes.str_recharge_contiue);
                } else {
                    morePayTextView.setText(AppResources.StringRes.str_recharge_contiue);
                }

                break;
            case 2:
                IydLog.i("GKF", "充值未知(new)");
                resultIcon.setVisibility(View.GONE);

                if (isRechargeQuick) {
                    morePayTextView.setText(AppResources.StringRes.str_recharge_renew);
                } else {
                    morePayTextView.setText(AppResources.StringRes.str_common_more_pay_type);
                }

                break;
            // Unknown status codes show message as a short toast, if it is non-empty, and close
            // the screen; finish also stops the timer.
            default:
                IydLog.i("GKF", "充值默认(new)");

                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showShortToast(getApplication(), message);

                }

                finish();

                break;
        }

    }

    /**
     * Reads orderId from the JSON in the first argument and ignores the second. A non-empty
     * orderId posts a ShareOrderEvent tagged with actionName. Parse errors are printed and leave
     * orderId unchanged.
     */
    class OrderIdResultListener implements PayCallback {

        @Override
        public void onPayResult(String arg0, String arg1) {
            if (arg0 != null) {
                try {
                    Log.i("GKF", "old ARG0:" + arg0);
                    JSONObject jsonObject = new JSONObject(arg0);
                    orderId = jsonObject.optString("orderId", "");
                    Log.i("GKF", "orderId:" + orderId);
                    if (!orderId.equals("") && orderId.length() > 0) {
                        mEvent.post(new ShareOrderEvent(actionName));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Ignores events for another action or events that failed. It acts only once orderId is set,
     * and then stores the ad model that shareOrder later reads and opens the popup with the ad's
     * image URL.
     */
    public void onEventMainThread(ShareOrderEvent event) {

        if (!event.action.equals(actionName)) {
            IydLog.i("GKF", "RechargeNewResultActivity:action:" + event.action + ",tag:" + event.tag);
            return;
        }

        if (!event.isSuccess()) {
            IydLog.i("GKF", "RechargeNewResultActivity:action:" + event.action + ",tag:" + event.tag);
            return;
        }

        if (TextUtils.isEmpty(orderId)) {
            Log.i("GKF", "orderId==bull");
        } else {
            IydLog.i("GKF", "RechargeNewResultActivity:得到admodel");
            shareOrderData = event.adModel;
            if (shareOrderData != null) {
                String imgurl = shareOrderData.getAdUrl();
                showLuckMoneyPopup(imgurl);
                IydLog.i("GKF", "RechargeNewResultActivity:显示按钮");
            } else {
                IydLog.i("GKF", "RechargeNewResultActivity:shareOrderData==null");
            }
        }
    }

    /**
     * Opens a full-screen, focusable popup over the content view and hides the small red-packet
     * icon. The image loads only for a non-empty URL; otherwise the layout's own image stays. The
     * three click listeners get the popup and URL so they can close it or act on it.
     */
    final void showLuckMoneyPopup(String imgUrl) {

        LayoutInflater mLayoutInflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myView = mLayoutInflater.inflate(AppResources.Layout.luck_moeny_pop_layout, null);
        RelativeLayout popLayout = (RelativeLayout) myView.findViewById(AppResources.IdRes.luck_money_layout);

        ImageView closeView = (ImageView) myView
                .findViewById(AppResources.IdRes.luck_money_close_btn);
        ImageView bodyView = (ImageView) myView
                .findViewById(AppResources.IdRes.luck_money_body);

        putItemTag(AppResources.IdRes.luck_money_close_btn, "luck_money_close_btn");

        if (!TextUtils.isEmpty(imgUrl)) {
            loadLuckMoneyImage(imgUrl, bodyView);
        }

        luckMoneyView.setVisibility(View.GONE);

        PopupWindow popupWindow = new PopupWindow(myView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(null);

        popupWindow.setAnimationStyle(AppResources.StyleRes.luck_money_pop_style);
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);

        popLayout.setOnClickListener(new AdPopupClickListener(this, popupWindow, imgUrl));

        closeView.setOnClickListener(new PopupCloseClickListener(this, popupWindow, imgUrl));
        bodyView.setOnClickListener(new PopupBodyCloseListener(this, popupWindow, imgUrl));

    }

    /**
     * Needs shareOrderData set by the ShareOrderEvent handler. A missing orderId is sent as an
     * empty string. orderId and the recharge type are added to the target URL with "?" or "&"
     * depending on whether it already has a query: "a/b" becomes "a/b?orderId=42&rechargeType=T",
     * and "a/b?x=1" becomes "a/b?x=1&orderId=42&rechargeType=T".
     */
    final void shareOrder() {
        if (TextUtils.isEmpty(orderId)) {
            orderId = "";
        }
        IydLog.i("GKF", "orderId:" + orderId + ",type:" + type);
        EventTracker.trackActivityEventFull(this, "ad", "click", "redpackShare_rechargeResult", orderId);
        String shareimg_url = Prefs.getString(SPKey.SHARE_ORDER_IMAGEURL, "");
        String targeturl;
        targeturl = shareOrderData.getTarget_url();
        if (targeturl.contains("?")) {
            targeturl = targeturl + "&orderId=" + orderId + "&rechargeType=" + type;
        } else {
            targeturl = targeturl + "?orderId=" + orderId + "&rechargeType=" + type;
        }

        String title = shareOrderData.getAdName();
        // An empty ad name falls back to the app name.
        if (title.equals("") || title.length() < 0) {
            title = getString(AppResources.StringRes.app_name);
        }
        String content_base = "";
        content_base = getString(AppResources.StringRes.str_pay_recharge_success_share);
        String content_add = getString(AppResources.StringRes.str_pay_weibo_extend_words);
        // Only the Weibo text gets the extra words; the other four targets share the base text,
        // image, URL and title.
        String content_wb = content_base + content_add;

        NewShareData shareData = new NewShareData();
        shareData.setSubject("ShareOrders");
        shareData.setDefaultDrawable(AppResources.Drawable2.luck_money_icon);
        shareData.setId(orderId);
        WeiboShareData extendedShareItem = new WeiboShareData
                (shareimg_url, content_wb, targeturl, title, "");
        SimpleShareData simpleShareData = new SimpleShareData(shareimg_url, content_base, targeturl, title);
        WeChatFriendsShareData weChatFriendsShareItem = new WeChatFriendsShareData(shareimg_url, content_base, targeturl, title);
        QqShareData qqShareItem = new QqShareData(shareimg_url, content_base, targeturl, title);
        QzoneShareData qzoneShareItem = new QzoneShareData(shareimg_url, content_base, targeturl, title);

        shareData.setWeiBoShareData(extendedShareItem);
        shareData.setWeChatShareData(simpleShareData);
        shareData.setWeChatFriendsShareData(weChatFriendsShareItem);
        shareData.setQqShareData(qqShareItem);
        shareData.setQzoneShareData(qzoneShareItem);
        ShareEvent event = new ShareEvent(getThisClass(), shareData);
        mEvent.post(event);
    }

    /**
     * Caches the image on disk but not in memory, stretches it to fill the view, and falls back to
     * the bundled popup drawable if loading fails.
     */
    final void loadLuckMoneyImage(String imgUrl, ImageView myView) {
        final DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .showImageOnFail(AppResources.Drawable2.luck_money_pop_img)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

        mApp.imageLoaderHolder.displayImage(imgUrl, myView, options,
                new ShareImageLoadListener(this, myView));
    }


    /**
     * Looks up each colour or drawable by its skin key, passing the bundled resource id with it.
     * Runs at the end of onCreate, once the title views are found.
     */
    public void applySkin() {
        titleView.setTextColor(skinManager.getSkinColor("skin_webview_header_title_color",
                IydResources.ColorIds.skin_webview_header_title_color));

        titleLayout.setBackgroundDrawable(skinManager.getSkinDrawable("skin_webview_header_bg1",
                IydResources.DrawableIds.skin_webview_header_bg1));

        backButton.setImageDrawable(skinManager.getSkinDrawable("skin_shelf_back_select",
                IydResources.DrawableIds.skin_shelf_back_select));
    }


    /**
     * Reads the query reply from the JSON in the first argument. receipt, message and status are
     * required; tip1 and tip2 become null when absent. resultcode is set last, just before
     * msgQueryOk is sent, so the handler sees the new status. A null reply sends msgQueryFail. A
     * parse error sends nothing, and fields already assigned keep their new values.
     */
    class QueryResultListener implements PayCallback {

        @Override
        public void onPayResult(String errCode, String extra) {
            try {
                if (errCode != null) {
                    JSONObject jsonObject = new JSONObject(errCode);
                    receipt = jsonObject.getString("receipt");
                    message = jsonObject.getString("message");
                    tip1 = jsonObject.optString("tip1", null);
                    tip2 = jsonObject.optString("tip2", null);
                    orderId = jsonObject.optString("orderId", "");
                    Log.i("onQueryResult", "m:" + message + " t1:" + tip1 + " t2:" + tip2);
                    resultcode = jsonObject.getInt("status");
                    handler.sendEmptyMessage(msgQueryOk);
                } else
                    handler.sendEmptyMessage(msgQueryFail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Receives CloseActivityEvent without acting, so unlike the two close events above it leaves
     * this screen open.
     */
    public void onEventMainThread(CloseActivityEvent closeActivityEvent) {
    }

}
