/*
 * Runs the recharge and payment screen in one of two modes, chosen by the "isRechargeQuick" extra.
 * The quick mode shows a book order and its price from the launch bundle. The normal mode shows
 * the user id and asks the server for the balance. Both modes ask the shared static PaymentAdapter
 * for billing data; parseRechargeData turns the reply into a RechargeRecommendStyle and posts a
 * message to ActivityHandler, which runs drawData on the main looper to build the carrier tabs,
 * product rows, other-payment grid and voucher line. Payment outcomes come back in
 * onActivityResult and go to RechargeNewResultActivity through openResultPage. In the quick mode,
 * a pending outcome first sets a deadline, schedules a one-shot timer and sends a delayed query
 * through queryHandler. Event-bus methods show ads, reapply the skin and close the screen, and in
 * the quick mode every exit posts a PaymentResultEvent.
 */
package com.belderix.iydpay.recharge;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.IydResources;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.event.web.OpenWebEvent;
import com.belderix.iydcore.event.general.RechargePageOpenEvent;
import com.belderix.iydcore.event.order.AdPairEvent;
import com.belderix.iydcore.event.order.AdPairResultEvent;
import com.belderix.iydcore.event.payment.PaymentResultEvent;
import com.belderix.iydcore.event.payment.SubscribeChangedEvent;
import com.belderix.iydcore.model.TipInfo;
import com.belderix.iydcore.utils.AdDisplayHelper;
import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.paymgr.core.PayTypeChecker;
import com.belderix.iydpay.paymgr.core.PaymentAdapter;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;
import com.belderix.iydpay.recharge.account.AccountDetail;
import com.belderix.iydpay.recharge.d.RechargeItemData;
import com.belderix.iydpay.recharge.d.a.RechargeRecommendStyle;
import com.belderix.iydpay.recharge.quickdata.RechargeQuickData;
import com.belderix.iydpay.recharge.quickdata.RechargeQuickParser;
import com.belderix.iydpay.recharge.c.ReceiptData;
import com.belderix.iydpay.recharge.c.ReceiptParser;
import com.belderix.iydpay.recharge.vouchers.VoucherFilter;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.SkinManager;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.control.LineGridView;
import com.belderix.iydtools.control.pull.PullToRefreshBase;
import com.belderix.iydtools.control.pull.PullToRefreshScrollView;
import com.belderix.iydtools.event.ActivityCloseEvent;
import com.belderix.iydtools.event.CloseActivityEvent;
import com.belderix.iydtools.event.CloseByLinkEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.JsonUtil;
import com.belderix.iydtools.utils.StatisticsHelper;
import com.belderix.iydtools.utils.StoragePaths;
import com.belderix.iydtools.utils.ViewMeasurer;
import com.belderix.iydtools.voucher.VoucherUtil;
import com.belderix.iydtools.voucher.VouchersData;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class RechargeNewActivity extends IydRechargeBaseActivity {

    /**
     * Shared by every instance of this screen; onCreate creates it only when it is still null, so
     * later instances reuse the first adapter.
     */
    public static PaymentAdapter payManager;
    /**
     * Broadcast action built from the class name; registerCloseReceiver listens for it with
     * closeReceiver, so sending this action reaches every open instance.
     */
    public static final String closeAction = "close" + RechargeNewActivity.class.getName();

    private TextView titleView;
    ProgressBar remainingProgressBar;
    TextView remainingView, refreshView;
    private TextView headerTipView;
    private LinearLayout mobileCompanySwitch;
    Button mobileButton1, mobileButton2, mobileButton3;
    ListView rechargeListView;
    RelativeLayout otherPayMoneyLayout;
    private LinearLayout otherPayCenterLayout;
    private TextView otherTipView;
    ImageView spreadImageView;
    LinearLayout otherPayLayout;
    private LineGridView otherPayGridView;
    private RelativeLayout smsLayout;
    private LinearLayout payLayout;
    private TextView smsTextView1, smsTextView2, noticeView;
    private RelativeLayout tipLayout;
    private TextView tipTitle;
    private TextView tipContent;
    private ImageView backButton;
    private RelativeLayout titleLayout;
    private LinearLayout accountLayout, bookInfoLayout;
    private TextView userIdView, bookNameView, bookTotalNumView, bookNameMsgView;
    private TextView capTotalView, capTotalNumView, needFeeView, originalPriceView;
    private LinearLayout sumLayout;
    private View smsSplitLine;

    RechargePayListAdapter mAdapter;
    private RechargeRecommendStyle rechargeModel;
    OtherTypeAdapter otherPayAdapter;
    private SkinManager skinManager;
    AccountDetail rechargeHelper;

    private String refSource;
    private int rechargeStyle;

    private View vouchersPayLayout;

    private TextView vouchersRightView;

    PullToRefreshScrollView scrollView;
    private TextView loadingTextView;
    private LinearLayout orderTipLayout;
    private TextView orderTipView;
    private View orderTipLine;
    private LinearLayout textAdLayout;
    private ImageView imageAdView;
    private View orderTipTopLine;
    private View orderTipBottomLine;


    private LinearLayout memberOpenItem;
    private LinearLayout wholeBookDlItem;


    /**
     * Mode flag read once in onCreate; nearly every branch below (layout, request parameters,
     * result routing, close events, ad keys) depends on it.
     */
    public boolean rechargeQuick;
    /**
     * Defaults to true when the extra is missing; in the normal mode a false value disables the
     * pull-to-refresh gesture.
     */
    boolean isPullRefresh = true;

    private MemberOpenLayoutData memberOpenData;
    private WholeBookLayoutData wholeBookData;

    /**
     * 充值快应用的数据
     */
    RechargeQuickData quickRechargeData;

    /**
     * 充值数据的解析结果
     */
    RechargeInfo rechargeInfo;

    /**
     * 传入的充值数据
     */
    String rechargeDataJson;

    /**
     * 当前选中的计费信息
     */
    INFO_BILLING billingInfo;

    /**
     * 订单号
     */
    String payId;

    /**
     * 支付结果数据
     */
    ReceiptData payResult;

    /**
     * Read from the "isPostAction" key of postFunctionData; together with a non-empty
     * postFunctionData it sends the REQUEST_PAY result to PayReceiptVerifier instead of the result
     * page.
     */
    private boolean isPostAction = false;
    /**
     * 购买后的功能数据
     */
    String postFunctionData;
    /**
     * Cleared at the start of requestData.
     */
    boolean dataLoaded;
    /**
     * Cleared at the start of queryBalance.
     */
    boolean balanceLoaded;

    /**
     * Message code that parseRechargeData sends to resultHandler; ActivityHandler answers it by
     * calling drawData.
     */
    private final int payResultWhat = 1010;

    /**
     * Bound to the main looper, so drawData runs on the UI thread even when parseRechargeData is
     * called from a network callback thread.
     */
    private ActivityHandler resultHandler = new ActivityHandler(Looper.getMainLooper(), this);

    /**
     * Also serves as a request code in onActivityResult, where that case builds a pending receipt
     * with result code -2.
     */
    private final int delayedResultWhat = 1000;

    /**
     * One-shot timer for the quick-mode wait. scheduleQuickPoll creates it lazily, and
     * cancelQuickPoll cancels it and sets it back to null.
     */
    private Timer pollTimer = null;
    /**
     * The single pending expiry task; scheduleQuickPoll cancels any earlier task before it
     * schedules a new one.
     */
    private TimerTask pollTask = null;

    /**
     * Set to true in the quick branch of onCreate, and afterwards to whatever start flag sendQuery
     * receives.
     */
    boolean shouldRequery = false;
    /**
     * Absolute wall-clock deadline for the quick wait. For example, estimated_result_time 8 gives
     * the current time plus 8000 ms. It is 0 until handleQuickResult sets it, so isQuickWaitOver
     * reports true before then.
     */
    long quickDeadlineMillis;
    /**
     * Chooses "success" or "fail" in the PaymentResultEvent that every quick-mode exit posts.
     */
    boolean success = false;

    /**
     * Passed by handleQuickResult as the delay in milliseconds of the first status query, so that
     * query is posted 10 ms later.
     */
    private final int queryRetryLimit = 10;
    private final int queryRetryLimitExtended = queryRetryLimit + 1;

    /**
     * Tag keys for product rows start here and keys for other-payment grid cells start at the next
     * offset. Row 3 gets key 103 and grid cell 3 gets key 203, so the two ranges stay apart while
     * there are fewer than 100 rows.
     */
    private final int listItemTagOffset = 100;
    private final int gridItemTagOffset = 200;

    /**
     * Read from the "isClosePay" key of postFunctionData and left false when that data is missing
     * or is not JSON.
     */
    Boolean closePayAfterResult = false;//付款后是否关闭支付页

    /**
     * Set by drawData from the number of cached vouchers that apply to the current rechargeInfo.
     */
    boolean hasVouchers = false; //是否有可用的维词

    /**
     * Filled in onCreate from the cached voucher file; parseVoucherList receives null when that
     * file does not exist.
     */
    List<VouchersData> vouchers = new ArrayList<VouchersData>();

    /**
     * Upper bound on the products copied into the list adapter; a product array longer than this
     * shows otherPayMoneyLayout.
     */
    private final int MAX_PRODUCT_COUNT = 99999;

    /**
     * Attached to the failure event only when closeActivity is called with true, which is what the
     * back key does.
     */
    private boolean directToRecharge = false;

    /**
     * Reads the launch extras, binds the views, sets up the chosen mode and starts the first data
     * request. applySkin runs last because it needs both skinManager and the bound title views.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Kept for applySkin, which reads every skin colour and drawable through it.
        skinManager = getApp().getDialogHelper();
        StatisticsHelper.trackEvent(mApp, "Entry_RechargeNewActivity");
        rechargeDataJson = null;
        // Turned on by the first drawData after it reports the page hit, so each instance reports
        // the hit only once even across pull refreshes.
        setAutoRef(false);
        if (payManager == null) {
            payManager = new PaymentAdapter(mApp, RechargeNewActivity.class);
        }
        // The launching intent must carry extras: getExtras() returns null otherwise, and the very
        // next read would throw.
        Bundle bd = getIntent().getExtras();
        rechargeQuick = bd.getBoolean("isRechargeQuick");
        VoucherUtil.printLog("RechargeNewActivity isRechargeQuick =" + rechargeQuick);
        isPullRefresh = bd.getBoolean("isPull", true);
        rechargeStyle = bd.getInt("style");
        refSource = bd.getString("ref");
        directToRecharge = bd.getBoolean("DirectToRecharge", false);
        if (rechargeQuick) {
            // The quick order arrives as bundle fields; the member-open and whole-book row data
            // are both derived from the same parsed object.
            quickRechargeData = RechargeQuickParser.parseBundle(bd);
            memberOpenData = RechargeQuickParser.toMemberInfo(quickRechargeData);
            wholeBookData = RechargeQuickParser.toWholeBookInfo(quickRechargeData);

            // Each row's data records whether the other row is shown, so a binder can lay out one
            // row with the other in mind.
            memberOpenData.showDlWholeBook = wholeBookData.isShow;
            wholeBookData.showOpenMember = memberOpenData.isShow;

        } else {
            rechargeDataJson = bd.getString("rechargeData");
        }
        postFunctionData = bd.getString("postFunctionData");
        // postFunctionData is optional. When it is null or not JSON, the exception is swallowed
        // and both flags keep their false defaults.
        try {
            JSONObject jsonObj = new JSONObject(postFunctionData);
            closePayAfterResult = jsonObj.optBoolean("isClosePay", false);
            isPostAction = jsonObj.optBoolean("isPostAction", false);
        } catch (Exception e) {
        }

        IydLog.e("RewardAction", "RechaergeNewActivity mPostFunctionsData=" + postFunctionData);
        IydLog.e("RewardAction", "RechaergeNewActivity isClosePay=" + closePayAfterResult);
        IydLog.e("RewardAction", "RechaergeNewActivity mIsPostAction=" + isPostAction);

        //获取本地缓存维词列表
        String vouchersListStr = null;
        // The voucher list cache is a file under the app root. It is read only when it exists, and
        // parseVoucherList then gets either the file text or null.
        String vouchersListPath = StoragePaths.getAppRoot() + VoucherUtil.unuseVouchersDir;
        File file = new File(vouchersListPath);
        if (file.exists()) {
            vouchersListStr = FileUtil.readFileToString(vouchersListPath);
        }

        VoucherUtil.printLog("RechargeNewActivity vouchersListStr = " + vouchersListStr);

        vouchers = VoucherUtil.parseVoucherList(vouchersListStr);

        // The layout must be set before any findViewById call below, or each lookup returns null.
        setContentView(AppResources.Layout.user_recharge_new);
        overridePendingTransition(AppResources.AnimIds.slide_right_in, AppResources.AnimIds.slide_left_out);

        titleView = (TextView) findViewById(AppResources.IdRes.tv_title);

        bookInfoLayout = (LinearLayout) findViewById(AppResources.IdRes.bookinfo_layout);
        bookNameView = (TextView) findViewById(AppResources.IdRes.tv_bookname);
        bookNameMsgView = (TextView) findViewById(AppResources.IdRes.tv_bookname_msg);
        bookTotalNumView = (TextView) findViewById(AppResources.IdRes.tv_book_total_num);
        capTotalView = (TextView) findViewById(AppResources.IdRes.tv_cap_total);
        sumLayout = (LinearLayout) findViewById(AppResources.IdRes.layout_sum);
        capTotalNumView = (TextView) findViewById(AppResources.IdRes.tv_cap_total_num);
        needFeeView = (TextView) findViewById(AppResources.IdRes.tv_need_fee);
        originalPriceView = (TextView) findViewById(AppResources.IdRes.tv_need_fee_yuanjia);
        accountLayout = (LinearLayout) findViewById(AppResources.IdRes.account_layout);
        userIdView = (TextView) findViewById(AppResources.IdRes.user_id);
        remainingView = (TextView) findViewById(AppResources.IdRes.remaining);
        remainingProgressBar = (ProgressBar) findViewById(AppResources.IdRes.bar_remaining);
        refreshView = (TextView) findViewById(AppResources.IdRes.refresh);

        // Tags registered through putItemTag feed getItemMap(), which drawData reports once
        // through EventTracker.
        putItemTag(AppResources.IdRes.refresh, "refresh");

        headerTipView = (TextView) findViewById(AppResources.IdRes.header_tip_text_view);

        mobileCompanySwitch = (LinearLayout) findViewById(AppResources.IdRes.mobile_company_switch);
        mobileButton1 = (Button) findViewById(AppResources.IdRes.mobile_1);
        mobileButton2 = (Button) findViewById(AppResources.IdRes.mobile_2);
        mobileButton3 = (Button) findViewById(AppResources.IdRes.mobile_3);
        rechargeListView = (ListView) findViewById(AppResources.IdRes.recharge_list_view);
        otherPayMoneyLayout = (RelativeLayout) findViewById(AppResources.IdRes.other_pay_money_layout);
        otherPayCenterLayout = (LinearLayout) findViewById(AppResources.IdRes.other_pay_conter_layout);
        spreadImageView = (ImageView) findViewById(AppResources.IdRes.spread_image_view);
        otherTipView = (TextView) findViewById(AppResources.IdRes.other_tip_text_view);
        otherPayLayout = (LinearLayout) findViewById(AppResources.IdRes.other_pay_layout);
        otherPayGridView = (LineGridView) findViewById(AppResources.IdRes.other_pay_grid_view);
        memberOpenItem = (LinearLayout) findViewById(AppResources.IdRes.member_open_item);
        wholeBookDlItem = (LinearLayout) findViewById(AppResources.IdRes.whole_book_dl_item);
        smsLayout = (RelativeLayout) findViewById(AppResources.IdRes.sms_layout);
        smsTextView1 = (TextView) findViewById(AppResources.IdRes.sms_text_view_1);
        smsTextView2 = (TextView) findViewById(AppResources.IdRes.sms_text_view_2);
        noticeView = (TextView) findViewById(AppResources.IdRes.notice);
        tipLayout = (RelativeLayout) findViewById(AppResources.IdRes.tip_layout);
        tipTitle = (TextView) findViewById(AppResources.IdRes.tip_title);
        tipContent = (TextView) findViewById(AppResources.IdRes.tip_content);
        payLayout = (LinearLayout) findViewById(AppResources.IdRes.pay_layout);
        backButton = (ImageView) findViewById(AppResources.IdRes.back_btn);
        titleLayout = (RelativeLayout) findViewById(AppResources.IdRes.title_layout);
        vouchersPayLayout = findViewById(AppResources.IdRes.vouchers_pay_layout);
        vouchersRightView = (TextView) findViewById(AppResources.IdRes.vouchers_right_textview);

        // Tapping the voucher row is handled by CardCouponClickListener, which holds a reference
        // to this activity.
        vouchersPayLayout.setOnClickListener(new CardCouponClickListener(this));

        putItemTag(AppResources.IdRes.back_btn, "back_btn");

        smsSplitLine = findViewById(AppResources.IdRes.sms_splite_line);
        scrollView = (PullToRefreshScrollView) findViewById(AppResources.IdRes.scrollView);
        scrollView.setOnRefreshListener(new ScrollRefreshListener(this));
        loadingTextView = (TextView) findViewById(AppResources.IdRes.loading_text_view);
        orderTipLayout = (LinearLayout) findViewById(AppResources.IdRes.order_tip_layout);
        orderTipView = (TextView) findViewById(AppResources.IdRes.order_tip_textview);
        orderTipLine = findViewById(AppResources.IdRes.order_tip_line);
        textAdLayout = (LinearLayout) findViewById(AppResources.IdRes.text_ad_linelayout);
        imageAdView = (ImageView) findViewById(AppResources.IdRes.image_ad_view);

        orderTipTopLine = findViewById(AppResources.IdRes.order_tip_top_line);
        orderTipBottomLine = findViewById(AppResources.IdRes.order_tip_bottom_line);

        if (rechargeQuick) {
            // The quick mode asks for its ad pair with AdPairEvent, which
            // onEventMainThread(AdPairEvent) answers by showing only the ads that are present.
            mEvent.post(new AdPairEvent());

            // The quick order content comes from the bundle and is never reloaded, so
            // pull-to-refresh is turned off.
            scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
            bookInfoLayout.setVisibility(View.VISIBLE);
            accountLayout.setVisibility(View.GONE);
            titleView.setText(AppResources.StringRes.str_need_pay);
            bookTotalNumView.setVisibility(View.GONE);
            bookNameMsgView.setText(quickRechargeData.bookName);

            // A chapter count of zero or less means a whole-book order. The chapter-sum row is
            // hidden, and the word count, when given, is appended in parentheses after the book
            // name.
            if (quickRechargeData.chapterNum <= 0) {
                sumLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(quickRechargeData.wordCount)) {
                    bookTotalNumView.setVisibility(View.VISIBLE);

                    String bookTotalNum = quickRechargeData.wordCount;

                    // When getSendEnabled() is true, the Chinese unit character in the server text
                    // is replaced with the localized resource string. The same swap is made for
                    // chapters, points and balance below.
                    if (IydLog.getSendEnabled()) {
                        bookTotalNum = bookTotalNum.replace("字", getString(AppResources.StringRes.str_recharge_buy_word));
                    }

                    bookTotalNumView.setText("(" + bookTotalNum + ")");
                    // Width left for the book name: screen width minus 50dp (rounded by the +0.5),
                    // minus the widths of the order prefix and of the count text. For example,
                    // 1080 px, density 3, a 200 px prefix and a 120 px count give
                    // 1080-150.5-200-120 = 609 px.
                    int wantWidth = (int) ((ChannelInfo.getScreenWidth(this) - (50 * getResources().getDisplayMetrics().density + 0.5) - bookNameView.getPaint().measureText(getString(AppResources.StringRes.str_common_orderbooks)) - bookTotalNumView
                            .getPaint().measureText("(" + bookTotalNum + ")")));

                    // The book name is narrowed only when its measured text is wider than the
                    // space left, so short names keep their natural width.
                    if ((int) bookNameMsgView.getPaint().measureText(quickRechargeData.bookName) > wantWidth) {
                        bookNameMsgView.setWidth(wantWidth);
                    }
                }
            } else {
                sumLayout.setVisibility(View.VISIBLE);
                String ChapterTotalNum;

                // Without a server-given size unit, the default chapter unit string follows the
                // count.
                if (TextUtils.isEmpty(quickRechargeData.sizeUnit)) {
                    ChapterTotalNum = getString(AppResources.StringRes.str_recharge_buy_chapter_total) + quickRechargeData.chapterNum + getString(AppResources.StringRes.str_recharge_buy_chapters_unit);
                } else {
                    ChapterTotalNum = getString(AppResources.StringRes.str_recharge_buy_chapter_total) + quickRechargeData.chapterNum + quickRechargeData.sizeUnit;
                }

                String wordTotalNum = quickRechargeData.wordCount;
                if (IydLog.getSendEnabled()) {

                    String totalWord = getString(AppResources.StringRes.str_recharge_buy_chapter_total);
                    String chapterUnit = getString(AppResources.StringRes.str_recharge_buy_chapter_unit);
                    // Outside a Chinese locale, the words get a separating space so that they do
                    // not run into the numbers.
                    if (!IydLog.isChineseLocale(this)) {
                        totalWord = totalWord + " ";
                        chapterUnit = " " + chapterUnit;
                    }

                    String wordUnit = getString(AppResources.StringRes.str_recharge_buy_word);
                    ChapterTotalNum = ChapterTotalNum.replace("共", totalWord).replace("章", chapterUnit);
                    wordTotalNum = wordTotalNum.replace("字", wordUnit);

                    if (!IydLog.isChineseLocale(this)) {
                        // Only non-Chinese locales also replace this second chapter marker with
                        // the localized unit.
                        ChapterTotalNum = ChapterTotalNum.replace("话", chapterUnit);
                    }
                }
                capTotalView.setText(ChapterTotalNum);
                capTotalNumView.setText("(" + wordTotalNum + ")");
            }

            String point = quickRechargeData.pointStr;

            if (IydLog.getSendEnabled()) {
                // replaceAll takes a regular expression, but these patterns are literal text; each
                // replacement puts a space in front of the localized unit.
                point = point.replaceAll("阅点", " " + getString(AppResources.StringRes.str_token_unit));
                point = point.replaceAll("礼券", " " + getString(AppResources.StringRes.str_promo_token_unit));
                point = point.replaceAll("原价", " " + getString(AppResources.StringRes.str_recharge_original));
            }
            needFeeView.setText(point);
            originalPriceView.setVisibility(View.GONE);

            String remain = quickRechargeData.remain;

            if (IydLog.getSendEnabled()) {
                remain = remain.replace("阅点", getString(AppResources.StringRes.str_token_unit));
                remain = remain.replace("礼券", getString(AppResources.StringRes.str_promo_token_unit));
            }

            // The quick mode shows the balance text from the bundle at once and hides the spinner,
            // because queryBalance is called only in the normal mode.
            remainingView.setText(remain);
            remainingView.setVisibility(View.VISIBLE);
            remainingProgressBar.setVisibility(View.GONE);

            Log.e("yuanxzh", "mMemeberOpenLayoutData 111111");
            // The member-open row is bound only when its data says to show it.
            // wholeBookData.showOpenMember is set again here so that it matches what is actually
            // displayed.
            if (memberOpenData.isShow) {
                Log.e("yuanxzh", "mMemeberOpenLayoutData 22222");
                wholeBookData.showOpenMember = true;
                memberOpenItem.setVisibility(View.VISIBLE);
                new MemberOpenButton().bindMemberOpenButton(memberOpenItem, memberOpenItem, memberOpenData, "recharge_quick", this, mEvent, this.getClass(), new ItemTagClickListener(this), "");
            } else {
                Log.e("yuanxzh", "mMemeberOpenLayoutData 3333");
                memberOpenItem.setVisibility(View.GONE);
                wholeBookData.showOpenMember = false;
            }
            // The whole-book row is bound with its own click listener and the same
            // "recharge_quick" source label as the member row.
            if (wholeBookData.isShow) {
                Log.e("yuanxzh", "mMemeberOpenLayoutData 44444");
                wholeBookDlItem.setVisibility(View.VISIBLE);

                new WholeBookLayoutBinder().bind(wholeBookDlItem, wholeBookDlItem, wholeBookData, "recharge_quick", this, new ItemTagCopyClickListener(this), "");
            } else {
                Log.e("yuanxzh", "mMemeberOpenLayoutData 55555");
                wholeBookDlItem.setVisibility(View.GONE);
            }

            shouldRequery = true;

            //显示订单详情的提示信息
            String tipJson = Prefs.getString(SPKey.TIP_ORDER_BALANCE_TOP, "");
            // The order tip comes from a JSON string stored in Prefs. An empty string or a failed
            // parse leaves orderTipInfo null, which hides the tip.
            String orderTipInfo = null;
            if (!TextUtils.isEmpty(tipJson)) {
                TipInfo tips = JsonUtil.fromJson2(tipJson, TipInfo.class);

                if (tips != null) {
                    orderTipInfo = tips.info;
                }
            }

            orderTipLine.setVisibility(View.VISIBLE);
            // The separators follow the tip: with no tip only the bottom line shows, and with a
            // tip the top and middle lines show instead of the bottom one.
            if (TextUtils.isEmpty(orderTipInfo)) {
                orderTipLayout.setVisibility(View.GONE);

                orderTipTopLine.setVisibility(View.GONE);
                orderTipLine.setVisibility(View.GONE);
                orderTipBottomLine.setVisibility(View.VISIBLE);
            } else {
                orderTipLayout.setVisibility(View.VISIBLE);
                orderTipView.setText(orderTipInfo);

                orderTipTopLine.setVisibility(View.VISIBLE);
                orderTipLine.setVisibility(View.VISIBLE);
                orderTipBottomLine.setVisibility(View.GONE);
            }
        } else {
            // The normal mode turns pull-to-refresh off only when the caller asked for it with
            // isPull=false.
            if (!isPullRefresh) {
                scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
            orderTipLine.setVisibility(View.GONE);
            // The normal mode asks for ads with AdPairResultEvent, whose handler hides an ad view
            // when that ad is null.
            mEvent.post(new AdPairResultEvent());

            orderTipLayout.setVisibility(View.GONE);
            bookTotalNumView.setVisibility(View.GONE);
            bookInfoLayout.setVisibility(View.GONE);
            accountLayout.setVisibility(View.VISIBLE);
            String userId = Prefs.getString(SPKey.USER_ID, "");

            userIdView.setText(userId);
            titleView.setText(AppResources.StringRes.str_uc_pay);

            memberOpenItem.setVisibility(View.GONE);
            wholeBookDlItem.setVisibility(View.GONE);

            orderTipTopLine.setVisibility(View.GONE);
            orderTipBottomLine.setVisibility(View.VISIBLE);
        }

        refreshView.setOnClickListener(new ItemTagRefreshClickListener(this));

        backButton.setOnClickListener(new ShowOptionsClickListener(this));

        resultHandler = new ActivityHandler(Looper.getMainLooper(), this);

        // The payment area stays hidden until drawData has data to put in it.
        payLayout.setVisibility(View.GONE);
        Log.e("yuanxzh", "RechargeNewActivity onCreate");

        // The quick mode requests only the billing data, because its balance came with the bundle.
        // The normal mode starts the balance query in parallel, then either passes on a
        // rechargeData JSON it was given or requests fresh data with debugFlag as the cache flag.
        if (rechargeQuick) {
            showLoadingDialog(getString(AppResources.StringRes.str_common_loading_wait), true, false);
            requestData(false, null);
        } else {
            queryBalance();

            if (TextUtils.isEmpty(rechargeDataJson)) {
                showLoadingDialog(getString(AppResources.StringRes.str_common_loading_wait), true, false);
                requestData(IydBaseApplication.debugFlag, null);
            } else {
                showLoadingDialog(getString(AppResources.StringRes.str_common_loading_wait), true, false);
                requestData(false, rechargeDataJson);
            }
        }

        // Both receivers are unregistered again in onDestroy.
        registerCloseReceiver();
        registerWapPayReceiver();
        mEvent.post(new RechargePageOpenEvent());
        applySkin();
    }

    /**
     * Builds the request parameters and hands them to the shared PaymentAdapter with a
     * PayManagerCallback. The PayTypeChecker timing counters are zeroed first so that they measure
     * only this request.
     */
    final void requestData(boolean shouldCache, String data) {
        dataLoaded = false;
        PayTypeChecker.readElapsedMs = 0L;
        PayTypeChecker.requestElapsedMs = 0L;
        PayTypeChecker.parseElapsedMs = 0L;

        Map<String, String> requestParams = new HashMap<String, String>();
        Log.e("yuanxzh", "isRechargeQuick=" + rechargeQuick);
        // Precedence of the payload: the quick order's rechargeInfo string first, then a non-empty
        // data string, otherwise just the cache flag. For example, requestData(true, null) in the
        // normal mode sends "cache"="true".
        if (rechargeQuick) {
            requestParams.put("iydpay-data", quickRechargeData.rechargeInfo);
        } else if (!TextUtils.isEmpty(data)) {
            requestParams.put("iydpay-data", data);
        } else {
            requestParams.put("cache", shouldCache + "");
        }

        // The user id is sent on every request, as an empty string when none is stored.
        requestParams.put("user_id", Prefs.getString(SPKey.USER_ID, ""));

        //增加ref字段
        Intent intentData = getIntent();
        // The "ref" parameter is added only when the intent has extras, and a missing "ref" is
        // sent as an empty string.
        if (null != intentData) {
            Bundle bundle = intentData.getExtras();
            if (null != bundle) {
                String ref = bundle.getString("ref");
                if (null == ref) {
                    ref = "";
                }
                requestParams.put("ref", ref);
            }
        }

        // A false return means the request was not started, so the pull-refresh indicator is
        // stopped and an error toast is shown.
        if (!payManager.requestPayment(new PayManagerCallback(this), requestParams, shouldCache)) {
            scrollView.onRefreshComplete();
            ToastUtil.showShortToast(getApplication(), getString(AppResources.StringRes.str_common_data_error));
        }
    }

    /**
     * Turns the billing JSON into rechargeInfo and rechargeModel, then always posts payResultWhat.
     * For a null json no parse happens, and drawData redraws with whatever model is already held,
     * which is the failure state if none was ever built.
     */
    final void parseRechargeData(String json) {
        if (json != null) {
            long start = System.currentTimeMillis();
            rechargeInfo = new RechargeInfo();
            rechargeInfo.Json2Info(json);
            RechargeRecommendStyle result = new RechargeRecommendStyle(rechargeInfo, rechargeStyle);

            if (result != null) {
                rechargeModel = result;
                // buildLists fills the recommended and other lists that drawData reads through
                // getRecommendList and getOtherList.
                rechargeModel.buildLists();
            } else {
                ToastUtil.showShortToast(getApplication(), getString(AppResources.StringRes.str_common_data_error));
            }

            // Time spent parsing and building, in milliseconds.
            PayTypeChecker.lastTotalMs = System.currentTimeMillis() - start;
        }

        // Drawing is handed to the main-looper handler instead of being called directly, so views
        // are touched only on the UI thread.
        resultHandler.sendEmptyMessage(payResultWhat);
    }

    /**
     * 绘制充值列表
     */
    private void drawData(RechargeRecommendStyle model) {
        // Counts the cached vouchers that apply to the current rechargeInfo. This must follow
        // parseRechargeData, because it reads the rechargeInfo that method sets.
        int vouchersCount = VoucherFilter.countAvailable(vouchers, rechargeInfo); //获取当前充值下可用的维词个数
        if (vouchersCount > 0) {
            hasVouchers = true;

            //有维词，显示“可用维词：xx 张”
            vouchersPayLayout.setVisibility(View.VISIBLE);

            // The text is cleared before the three appends so that a redraw after a refresh does
            // not add to the old text.
            vouchersRightView.setText("");
            String availablePrefix = getString(AppResources.StringRes.str_vouchers_available_1);
            String countText = "" + vouchersCount;
            String availableSuffix = getString(AppResources.StringRes.str_vouchers_available_2);

            // The line is built from three styled parts: the prefix and suffix use the normal
            // style and only the number uses the count style. For example, 3 vouchers give prefix
            // + "3" + suffix with just "3" highlighted.
            SpannableString spannableString = new SpannableString(availablePrefix);
            spannableString.setSpan(new TextAppearanceSpan(this, AppResources.StyleRes.vouchers_avaliable), 0, availablePrefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vouchersRightView.append(spannableString);

            spannableString = new SpannableString(countText);
            spannableString.setSpan(new TextAppearanceSpan(this, AppResources.StyleRes.vouchers_avaliable_count), 0, countText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vouchersRightView.append(spannableString);

            spannableString = new SpannableString(availableSuffix);
            spannableString.setSpan(new TextAppearanceSpan(this, AppResources.StyleRes.vouchers_avaliable), 0, availableSuffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vouchersRightView.append(spannableString);

            putItemTag(AppResources.IdRes.vouchers_pay_layout, "vouchers_pay_layout");
        } else {
            hasVouchers = false;
            //没有维词，显示“未拥有维词”
            vouchersPayLayout.setVisibility(View.VISIBLE);

            // The voucher row stays visible in both cases; only its text changes.
            vouchersRightView.setText(AppResources.StringRes.str_vouchers_no_available);
        }

        // The loading dialog opened before requestData is closed here, whether or not a model was
        // built.
        dismissLoadingDialog();
        Log.e("RechargeNewActivity", "drawData style=" + model);
        if (model != null) {
            // A carrier id stored in Prefs takes priority over the one in the model; the model's
            // id is used only when nothing is stored.
            String carrierId = Prefs.getString(SPKey.PAY_CARRIER_ID, "");
            if (TextUtils.isEmpty(carrierId)) {
                carrierId = model.carrier_id;
            }
            // Each flag is true only when the chosen id equals its fixed string, and at most one
            // of the three can be true.
            boolean bCMCC = "2899bdf5-807f-e6ba-a9b4-19e191632064".equals(carrierId);
            boolean bCUCC = "adfa794d-beac-9a4b-b16b-848a2111442a".equals(carrierId);
            boolean bCTCC = "6f559c94-34ec-1f80-f1f1-29dd83dc0abf".equals(carrierId);

            payLayout.setVisibility(View.VISIBLE);
            List<RechargeItemData> dataList = model.getRecommendList();
//			按钮
            mobileButton1.setBackgroundColor(0);
            // All tab backgrounds are reset and the switch is hidden before being recomputed, so
            // tabs from an earlier draw do not linger.
            mobileButton2.setBackgroundColor(0);
            mobileButton3.setBackgroundColor(0);
            mobileCompanySwitch.setVisibility(View.GONE);
            Log.e("RechargeNewActivity", "recommendList size=" + dataList.size());
            // The carrier tabs appear only when there is more than one recommended item; the
            // buttons are hidden here and shown again one by one in the loop.
            if (null != dataList && dataList.size() > 1) {
                mobileCompanySwitch.setVisibility(View.VISIBLE);
                mobileButton1.setVisibility(View.GONE);
                mobileButton2.setVisibility(View.GONE);
                mobileButton3.setVisibility(View.GONE);
            } else {
                mobileCompanySwitch.setVisibility(View.GONE);
            }

            int pos = 0;
            boolean bExist = false;
            // The loop runs only for more than one item. pos keeps the last index whose billing
            // list type matches the flagged carrier and stays 0 when none match. Only the first
            // three items get a button, so with three items and a match at index 1, pos is 1 and
            // button 2 gets the pressed background.
            for (int i = 0; null != dataList && dataList.size() > 1 && i < dataList.size(); i++) {
                RechargeItemData data = dataList.get(i);
                bExist = false;
                if ((RechargeInfo.isCMCCPay(data.getBilling().list_type) && bCMCC) || (RechargeInfo.isCUCCPay(data.getBilling().list_type) && bCUCC) || (RechargeInfo.isCTCCPay(data.getBilling().list_type) && bCTCC)) {
                    bExist = true;
                    pos = i;
                }

                if (i == 0) {
                    putItemTag(AppResources.IdRes.mobile_1, "mobile_1");
                    mobileButton1.setText(data.getName());
                    mobileButton1.setVisibility(View.VISIBLE);
                    if (bExist) {
                        mobileButton1.setBackgroundResource(AppResources.Drawable2.mobile_left_down);
                    } else {
                        mobileButton1.setBackgroundResource(AppResources.Drawable2.mobile_left);
                    }

                    mobileButton1.setOnClickListener(new ProductTabClickListener(this, dataList, data));
                } else if (i == 1) {
                    putItemTag(AppResources.IdRes.mobile_2, "mobile_2");
                    mobileButton2.setVisibility(View.VISIBLE);
                    mobileButton2.setText(data.getName());
                    if (bExist) {
                        // The second button uses the right-end drawable when there are exactly two
                        // tabs and the middle drawable when a third follows.
                        if (dataList.size() == 2) {
                            mobileButton2.setBackgroundResource(AppResources.Drawable2.mobile_right_down);
                        } else {
                            mobileButton2.setBackgroundResource(AppResources.Drawable2.mobile_mid_down);
                        }
                    } else {
                        if (dataList.size() == 2) {
                            mobileButton2.setBackgroundResource(AppResources.Drawable2.mobile_right);
                        } else {
                            mobileButton2.setBackgroundResource(AppResources.Drawable2.mobile_mid);
                        }
                    }

                    mobileButton2.setOnClickListener(new AltProductTabClickListener(this, dataList, data));
                } else if (i == 2) {
                    putItemTag(AppResources.IdRes.mobile_3, "mobile_3");
                    mobileButton3.setText(data.getName());
                    mobileButton3.setVisibility(View.VISIBLE);
                    if (bExist) {
                        mobileButton3.setBackgroundResource(AppResources.Drawable2.mobile_right_down);
                    } else {
                        mobileButton3.setBackgroundResource(AppResources.Drawable2.mobile_right);
                    }

                    mobileButton3.setOnClickListener(new ProductTabClickListener2(this, data));
                }

            }

//列表
            if (dataList.size() > pos) {
                RechargeItemData item = dataList.get(pos);
                List<INFO_BILLING_PRODUCT> products = new ArrayList<INFO_BILLING_PRODUCT>();

                if (null != item.getBilling() && null != item.getBilling().billing && null != item.getBilling().billing.get(0) && null != item.getBilling().billing.get(0).products) {
                    // The first billing entry of the selected item becomes billingInfo, which
                    // openResultPage and handleQuickResult read later.
                    billingInfo = item.getBilling().billing.get(0);
                    INFO_BILLING_PRODUCT[] list = item.getBilling().billing.get(0).products;

                    int size = list.length;
                    // At most MAX_PRODUCT_COUNT products are copied into the adapter's list.
                    for (int i = 0; null != list && i < size && i < MAX_PRODUCT_COUNT; i++) {
                        products.add(list[i]);
                    }

                    mAdapter = new RechargePayListAdapter(products, item, this);
                    rechargeListView.setVisibility(View.VISIBLE);
                    rechargeListView.setAdapter(mAdapter);
                    // Each row gets a tracking tag keyed from listItemTagOffset, so rows 0, 1 and
                    // 2 register keys 100, 101 and 102.
                    for (int i = 0; null != mAdapter && i < mAdapter.getCount(); i++) {
                        putItemTag((i + listItemTagOffset), "mRechargeListView_" + i);
                    }

                    if (list.length > MAX_PRODUCT_COUNT) {
                        otherPayMoneyLayout.setVisibility(View.VISIBLE);
                        putItemTag(AppResources.IdRes.other_pay_money_layout, "other_pay_money_layout");
                    } else {
                        otherPayMoneyLayout.setVisibility(View.GONE);
                    }

                    ViewMeasurer.fitListViewHeight(rechargeListView);
                }
            }

//            提示、活动说明
            if (mAdapter != null && mAdapter.getCount() == 1) {
                INFO_BILLING_SAME billingSame = mAdapter.callback.getBilling();
                String mobile = billingSame.bindMobile;
                try {
                    // An 11-digit number keeps its first three and last four digits, so
                    // 13812345678 becomes 138****5678. A shorter value makes substring throw, and
                    // the exception leaves the number as it was.
                    mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
                } catch (Exception e) {
                }

                if (billingSame.list_type.equals("sms") && !TextUtils.isEmpty(mobile)) {//如果是短信计费，就展示绑定手机号
                    smsLayout.setVisibility(View.VISIBLE);
                    smsTextView1.setText("当前绑定的手机号：" + mobile);
                    smsSplitLine.setVisibility(View.VISIBLE);
                } else {
                    smsLayout.setVisibility(View.GONE);
                    smsSplitLine.setVisibility(View.GONE);
                }

                // The notice needs all three conditions: exactly one product in the first billing
                // entry, an sms list type and a non-empty notice text.
                if (billingSame.billing.get(0).products.length == 1 && billingSame.list_type.equals("sms") && !TextUtils.isEmpty(billingSame.billing.get(0).notice)) {//商品列表有且只有一个时才显示提示
                    noticeView.setText(billingSame.billing.get(0).notice);
                    noticeView.setVisibility(View.VISIBLE);
                } else {
                    noticeView.setVisibility(View.GONE);
                }

            } else {
                smsLayout.setVisibility(View.GONE);
                noticeView.setVisibility(View.GONE);
                smsSplitLine.setVisibility(View.GONE);
            }

            rechargeListView.setOnItemClickListener(new ProductItemClickListener2(this));

            otherPayMoneyLayout.setOnClickListener(new ProductListClickListener(this));
            // b ends true as soon as any recommended item's billing is flagged isRecommend, and
            // stays false otherwise.
            boolean b = false;

            for (RechargeItemData list : model.getRecommendList()) {
                b = list.getBilling().isRecommend;
                if (b) {
                    break;
                }
            }
            // The toggle row is shown only when other methods exist and b is true. The grid below
            // is opened only when other methods exist and b is false. So recommended billing
            // starts with the other methods folded behind the toggle and a down arrow; otherwise
            // they start open with an up arrow.
            if ((model.getOtherList() == null || model.getOtherList().size() == 0) || !b) {
                otherPayCenterLayout.setVisibility(View.GONE);
            } else {
                putItemTag(AppResources.IdRes.other_pay_conter_layout, "other_pay_conter_layout");
                otherPayCenterLayout.setVisibility(View.VISIBLE);
            }
            otherPayCenterLayout.setOnClickListener(new OtherPayToggleListener(this));
            if (model.getOtherList() == null || model.getOtherList().size() == 0 || b) {
                otherPayLayout.setVisibility(View.GONE);
                spreadImageView.setImageDrawable(getResources().getDrawable(AppResources.Drawable2.other_down));
            } else {
                otherPayLayout.setVisibility(View.VISIBLE);
                // Style 2 never shows the tip above the other-methods grid.
                if (rechargeStyle == 2) {
                    otherTipView.setVisibility(View.GONE);
                } else {
                    otherTipView.setVisibility(View.VISIBLE);
                }
                spreadImageView.setImageDrawable(getResources().getDrawable(AppResources.Drawable2.other_up));
            }

            otherPayAdapter = new OtherTypeAdapter(this, model.getOtherList());
            int count = otherPayAdapter.getCount();
            // With exactly two or four other methods the grid uses two columns and hides the tip;
            // other counts keep the layout's column setting.
            if (2 == count || 4 == count) {
                otherPayGridView.setNumColumns(2);
                otherTipView.setVisibility(View.GONE);
            }
            otherPayGridView.setAdapter(otherPayAdapter);

            // Grid cells are tagged from gridItemTagOffset, so cell 0 registers key 200.
            for (int i = 0; null != otherPayAdapter && i < count; i++) {
                putItemTag((i + gridItemTagOffset), "mOtherPayGridView" + i);
            }

            otherPayGridView.setOnItemClickListener(new OtherPayItemClickListener(this));
            // The grid height is fixed only after the adapter is set, because setGridHeight
            // measures the adapter's first item.
            setGridHeight(otherPayGridView);

            //线上版充值页面弹出的提示不用服务端的
            if (!IydLog.getSendEnabled()) {
                // The server's help text fills the tip only when getSendEnabled() is false;
                // otherwise the layout's own text stays.
                tipContent.setText(model.mHelp);
            }

            payLayout.setVisibility(View.VISIBLE);
            loadingTextView.setVisibility(View.GONE);
        } else {
            payLayout.setVisibility(View.GONE);
            loadingTextView.setVisibility(View.VISIBLE);
            loadingTextView.setText(getString(AppResources.StringRes.str_pay_loading_fail));
        }

        scrollView.smoothScrollTo(0, 20L);
        // The page hit is reported with all registered tags only on the first draw, and then the
        // flag is turned on.
        if (!isAutoRef()) {
            EventTracker.trackActivityHitWithTag(this, getItemMap(), refSource);
            setAutoRef(true);
        }
    }

    public static void setGridHeight(LineGridView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Sizes the grid to its rows: the item count divided by the column count, rounded up,
        // times the unconstrained height of the first item. For example, 5 items in 2 columns give
        // 2 full rows plus one partial row, which is 3 heights. An empty adapter gives 0, and a
        // grid without an adapter is left unchanged.
        int totalHeight = 0;
        if (listAdapter != null) {
            int count = listAdapter.getCount();
            int numColumns = listView.getNumColumns();
            if (count != 0) {
                View listItem = listAdapter.getView(0, null, listView);
                // measure(0, 0) measures the item with unspecified specs, so it takes its natural
                // height; every item is assumed to be as tall as this first one.
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight = count / numColumns * listItem.getMeasuredHeight();
                if (count % numColumns != 0) {
                    totalHeight = totalHeight + listItem.getMeasuredHeight();
                }
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight;
            listView.setLayoutParams(params);
        }
    }

    final void queryBalance() {
        // Starts the balance query. The refresh button is disabled and the spinner replaces the
        // balance until RemainingQueryCallback handles the reply.
        balanceLoaded = false;
        refreshView.setEnabled(false);
        remainingView.setVisibility(View.GONE);
        remainingProgressBar.setVisibility(View.VISIBLE);

        Map<String, String> requestFields = new HashMap<String, String>();
        // The request is identified by "32" both as the "tag" field and as the request key, and
        // the user id is sent under both "user_id" and "user".
        requestFields.put("tag", "32");
        requestFields.put("user_id", Prefs.getString(SPKey.USER_ID, ""));
        requestFields.put("user", Prefs.getString(SPKey.USER_ID, ""));

        mApp.getSettingsManager().get(ApiUrls.URL, this.getClass(), "32", requestFields, new RemainingQueryCallback(this));
    }

    /**
     * Applies the list type of the product list being expanded: only an SMS list keeps the
     * bound-mobile row, any other list hides it.
     */
    final void applyListType(String listType) {
        // For an sms list this leaves the row exactly as it is; the row is never made visible
        // here.
        if (!"sms".equals(listType)) {
            smsLayout.setVisibility(View.GONE);
            smsSplitLine.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps a JSON array of distinct amounts in Prefs. An empty amount is ignored. With
     * ["10","20"] stored, "30" gives ["10","20","30"] while "20" leaves the array unchanged. If
     * the stored text cannot be parsed, the catch replaces it with an array holding only the new
     * amount.
     */
    final void saveOtherPayMoney(String money) {
        try {
            if (!TextUtils.isEmpty(money)) {
                String moneyList = Prefs.getString(SPKey.SHOW_OTHER_PAY_MONEY, "");
                if (!TextUtils.isEmpty(moneyList)) {
                    JSONArray arr = new JSONArray(moneyList);
                    boolean isExist = false;
                    // The scan goes over the whole array without stopping early; one match is
                    // enough to skip the append.
                    for (int i = 0; i < arr.length(); i++) {
                        String arrMoney = arr.getString(i);
                        if (money.equals(arrMoney)) {
                            isExist = true;
                        }
                    }

                    if (!isExist) {
                        arr.put(money);
                        Prefs.putString(SPKey.SHOW_OTHER_PAY_MONEY, arr.toString());
                    }
                } else {
                    JSONArray arr = new JSONArray();
                    arr.put(money);
                    Prefs.putString(SPKey.SHOW_OTHER_PAY_MONEY, arr.toString());
                }
            }
        } catch (Exception e) {
            JSONArray arr = new JSONArray();
            arr.put(money);
            Prefs.putString(SPKey.SHOW_OTHER_PAY_MONEY, arr.toString());
            e.printStackTrace();
        }

    }

    private void registerCloseReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(closeAction);
        // Registered through the base-class helper; onDestroy unregisters closeReceiver, with any
        // exception swallowed.
        registerAppReceiver(closeReceiver, filter);
    }


    /**
     * The field initializer runs before onCreate, so the receiver already exists when
     * registerCloseReceiver uses it.
     */
    private final BroadcastReceiver closeReceiver = new FinishActivityReceiver(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The wap receiver is unregistered under the same getSendEnabled() condition used to
        // register it, and any exception thrown here is ignored so that teardown continues.
        try {
            unregisterReceiver(closeReceiver);
            if (!IydLog.getSendEnabled()) {
                unregisterReceiver(wapPayReceiver);
            }
        } catch (Exception e) {
        }
    }

    private void registerWapPayReceiver() {
        // The web-payment receiver is registered only when getSendEnabled() is false.
        if (!IydLog.getSendEnabled()) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("cn.velvinor.iydpay.iydwap");
            registerAppReceiver(wapPayReceiver, filter);
        }
    }

    private final BroadcastReceiver wapPayReceiver = new WebviewOpenReceiver(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three request codes are handled: 100 for the result page, delayedResultWhat for a
        // delayed outcome, and REQUEST_PAY for the payment flow; any other code is ignored.
        switch (requestCode) {
            case 100:
                if (data != null) {
                    // A missing "go" extra defaults to 4099, which falls to the default branch.
                    // Only 4097 and 4098 pass the result up and close this screen.
                    int go = data.getIntExtra("go", 4099);
                    switch (go) {
                        case 4097:
                        case 4098:
                            setResult(resultCode, data);
                            finish();
                            overridePendingTransition(AppResources.AnimIds.slide_left_in, AppResources.AnimIds.slide_right_out);
                            break;
                        default:
                            break;
                    }
                }
                break;
            case delayedResultWhat:
                // The delayed case builds a receipt with code -2 and a fixed message, and -2 is
                // one of the codes that openResultPage accepts.
                payResult = new ReceiptData();
                payResult.resultCode = -2;
                payResult.message = "\u8bf7\u8010\u5fc3\u7b49\u5f851-5\u5206\u949f\uff0c\u70b9\u51fb\u201c\u5237\u65b0\u201d\u67e5\u8be2\u652f\u4ed8\u7ed3\u679c";
                openResultPage(payResult);
                break;
            case PaymentAdapter.REQUEST_PAY:
                Log.e("RechargeQuick", "REQ_PAY_CODE isRechargeQuick=" + rechargeQuick);
                // Post-action payments are checked through PayReceiptVerifier, which gets the
                // result code and receipt in a Bundle under the key "recepit", spelled as written,
                // and reports back to RechargePayListener.
                if (!TextUtils.isEmpty(postFunctionData) && isPostAction) {
                    IydLog.e("RewardAction", "RechaergeNewActivity onActivityResult 1111");
                    payResult = ReceiptParser.parseReceipt(data);
                    payResult.resultCode = resultCode;
                    Bundle bd = new Bundle();
                    bd.putInt("resultCode", payResult.resultCode);
                    bd.putString("recepit", payResult.receipt);

                    PayReceiptVerifier receiptVerifier = new PayReceiptVerifier();

                    receiptVerifier.handlePayResult(new RechargePayListener(this), this, bd);
                } else if (rechargeQuick) {
                    // The quick mode waits for confirmation before it shows a result; the normal
                    // mode opens the result page at once.
                    handleQuickResult(resultCode, data);
                } else {
                    payResult = ReceiptParser.parseReceipt(data);
                    payResult.resultCode = resultCode;
                    openResultPage(payResult);
                }
                break;
            default:
                break;
        }
    }

    public void openResultPage(ReceiptData payResult1) {

        // A null receipt only closes the loading dialog. Codes 1, 0, 2 and -2 open the result
        // page, and any other code leaves this screen as it is.
        if (payResult1 == null) {
            dismissLoadingDialog();
        } else if (payResult1.resultCode == 1 || payResult1.resultCode == 0 || payResult1.resultCode == 2 || payResult1.resultCode == -2) {
            Intent intent = new Intent();
            intent.setClass(RechargeNewActivity.this, RechargeNewResultActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle data = new Bundle();
            // The whole parsed rechargeInfo is serialized to JSON so that the result page can read
            // it again.
            String json = JsonUtil.toJson2(rechargeInfo);
            Log.e("yuanxzh", "rechargeInfo = " + json);

            data.putString("rechargeInfo", json);

            String extendedMsg1 = "";

            // extendedMsg and payData are always sent as empty strings.
            data.putString("extendedMsg", extendedMsg1);
            data.putString("payData", "");
            // The billing details are added only when drawData has chosen a billing entry.
            if (billingInfo != null) {
                data.putString("type", billingInfo.type);
                data.putString("desc", billingInfo.desc);
                data.putString("title", billingInfo.title);
                data.putInt("estimated_result_time", billingInfo.estimated_result_time);
            }

            data.putInt("resultcode", payResult1.resultCode);
            data.putString("payid", payId);
            data.putString("receipt", payResult1.receipt);
            data.putString("message", payResult1.message);
            data.putString("tip1", payResult1.tip1);
            data.putString("tip2", payResult1.tip2);
            data.putBoolean("isRechargeQuick", rechargeQuick);

            // The outgoing key is "postFunctionsData", while the incoming extra was
            // "postFunctionData".
            if (!TextUtils.isEmpty(postFunctionData)) {
                data.putString("postFunctionsData", postFunctionData);
            }

            // The quick order data goes as a separate JSON extra on the intent and not inside the
            // Bundle.
            if (rechargeQuick && quickRechargeData != null) {
                String jsonData = JsonUtil.toJson2(quickRechargeData);
                intent.putExtra("rechargeQuickData", jsonData);
            }
            // The extras are put on the intent before startActivityForResult, and this screen
            // finishes right after starting the result page.
            intent.putExtras(data);
            startActivityForResult(intent, 100);
            finish();
            overridePendingTransition(AppResources.AnimIds.slide_left_in, AppResources.AnimIds.slide_right_out);
        }
    }

    /**
     * Handles a quick-mode payment outcome. Codes 1 and 2 start the wait for confirmation, 0 and
     * -2 go straight to the result page, and any other code only shows the receipt message as a
     * toast, if there is one.
     */
    private void handleQuickResult(int resultCode, Intent data) {
        payResult = ReceiptParser.parseReceipt(data);
        payResult.resultCode = resultCode;

        // The wait defaults to 5 seconds and becomes the chosen billing entry's
        // estimated_result_time when one exists.
        int delaySeconds = 5;
        if (billingInfo != null) {
            delaySeconds = billingInfo.estimated_result_time;
        }

        Log.e("RechargeQuick", "handlerQuickResult resultCode" + payResult.resultCode);
        if (payResult.resultCode == 1 || payResult.resultCode == 2) {
            Log.e("RechargeQuick", "handlerQuickResult 11111");
            // For example, an estimated 8 seconds gives an 8000 ms wait. The loading dialog
            // appears after 200 ms, the deadline is the current time plus 8000, the timer fires
            // once at 8000 ms, and the first query goes out 10 ms later with arg1 = 1.
            long delayedMs = delaySeconds * 1000;

            mHandler.postDelayed(new ShowLoadingRunnable(RechargeNewActivity.this), 200);
            quickDeadlineMillis = System.currentTimeMillis() + delayedMs;
            scheduleQuickPoll(delayedMs);
            sendQuery(true, 1, queryRetryLimit);
        } else if (payResult.resultCode == 0) {
            Log.e("RechargeQuick", "handlerQuickResult 2222");
            openResultPage(payResult);
        } else if (payResult.resultCode == -2) {
            Log.e("RechargeQuick", "handlerQuickResult 3333");
            openResultPage(payResult);
        } else {
            Log.e("RechargeQuick", "handlerQuickResult 444444");
            if (payResult != null && !TextUtils.isEmpty(payResult.message)) {
                ToastUtil.showShortToast(getApplication(), payResult.message);
            }
        }
    }

    /**
     * Arms the quick-mode expiry. The timer is created lazily and any pending task is cancelled
     * first, so at most one ExpiryTimerTask is pending; it runs once on the timer's own thread
     * after delayedMs.
     */
    private void scheduleQuickPoll(long delayedMs) {
        if (pollTimer == null) {
            pollTimer = new Timer();
        }

        if (pollTimer != null) {
            if (pollTask != null) {
                pollTask.cancel();
            }
            pollTask = new ExpiryTimerTask(this);

            pollTimer.schedule(pollTask, delayedMs);
        }

    }

    /**
     * Posts message 524545 to queryHandler after delayMs, with waitSeconds in arg1, after storing
     * the start flag in shouldRequery. RechargeUiHandler handles the message on the main looper.
     */
    final void sendQuery(boolean start, int waitSeconds, long delayMs) {
        Log.e("yuanxzh", "QueryBookcity");
        shouldRequery = start;

        Message msg = new Message();
        msg.what = 524545;
        msg.arg1 = waitSeconds;

        queryHandler.sendMessageDelayed(msg, delayMs);
    }

    final RequestCallback createQueryCallback() {
        // A new callback is made on every call, each holding this activity.
        return new QueryPayCallback(this);
    }

    /**
     * Handler for the status-query messages that sendQuery posts; it runs on the main looper.
     */
    Handler queryHandler = new RechargeUiHandler(this, Looper.getMainLooper());

    /**
     * Cancels the pending task and the timer and clears both fields. A cancelled java.util.Timer
     * cannot schedule again, so the next scheduleQuickPoll must build a new one.
     */
    final void cancelQuickPoll() {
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
     * In the quick mode, posts the payment outcome for the order's payInfo before finishing.
     * quickRechargeData is always set in that mode, because onCreate parses it first.
     */
    protected void close() {
        Log.e("lff", "RechargeActivityQuick close success = " + success);
        if (rechargeQuick) {
            if (success) {
                mEvent.post(new PaymentResultEvent(quickRechargeData.payInfo, "recharge", "success"));
            } else {
                mEvent.post(new PaymentResultEvent(quickRechargeData.payInfo, "recharge", "fail"));
            }
        }
        finish();
        overridePendingTransition(AppResources.AnimIds.slide_left_in, AppResources.AnimIds.slide_right_out);
    }

    /**
     * Same as close, except that a true isSend also attaches directToRecharge to the failure
     * event; a success event never carries it.
     */
    protected void closeActivity(boolean isSend) {
        Log.e("lff", "RechargeActivityQuick close success = " + success);
        if (rechargeQuick) {
            if (success) {
                mEvent.post(new PaymentResultEvent(quickRechargeData.payInfo, "recharge", "success"));
            } else {
                PaymentResultEvent payResultEvent = new PaymentResultEvent(quickRechargeData.payInfo, "recharge", "fail");
                if (isSend) {
                    payResultEvent.setDirectToRecharge(directToRecharge);
                }

                Log.e("lff", "RechargeActivityQuick close fail  event= " + payResultEvent);
                mEvent.post(payResultEvent);
            }
        }
        finish();
        overridePendingTransition(AppResources.AnimIds.slide_left_in, AppResources.AnimIds.slide_right_out);
    }

    boolean isQuickWaitOver() {
        // Compares the wall clock with the deadline set in handleQuickResult, so it stays true
        // until a quick payment starts a wait.
        return System.currentTimeMillis() > quickDeadlineMillis;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // With the channel option on, back posts the quick outcome itself and leaves finishing to
        // the default back handling. Otherwise back goes through closeActivity(true), and super
        // still runs. Other keys only reach super.
        if (ChannelUtils.isAnJianVipEnabled(this) && keyCode == KeyEvent.KEYCODE_BACK) {
            if (rechargeQuick) {
                if (success) {
                    mEvent.post(new PaymentResultEvent(quickRechargeData.payInfo, "recharge", "success"));
                } else {
                    mEvent.post(new PaymentResultEvent(quickRechargeData.payInfo, "recharge", "fail"));
                }
            }
            overridePendingTransition(AppResources.AnimIds.slide_left_in, AppResources.AnimIds.slide_right_out);
            ret = super.onKeyDown(keyCode, event);
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                closeActivity(true);
            }
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    /**
     * Reacts only to replies, not to requests, and only in the quick mode. As the name says it
     * runs off the main thread, so it posts events and touches no views.
     */
    public void onEventBackgroundThread(SubscribeChangedEvent event) {
        if (!event.isRequest()) {
            if (!rechargeQuick) {
                return;
            }
            try {
                // The order's payInfo is JSON whose "transferData" field is itself a JSON string
                // holding "openWeb" and "url"; without that field no page is opened.
                String payInfo = new JSONObject(quickRechargeData.payInfo).optString("transferData");
                boolean openWeb = false;
                String url = "";
                if (!TextUtils.isEmpty(payInfo)) {
                    JSONObject jsonObject = new JSONObject(payInfo);
                    openWeb = jsonObject.optBoolean("openWeb");
                    url = jsonObject.optString("url");
                }

                PaymentResultEvent payResultEvent;
                // A success posts a direct-pay success event, opens the URL when openWeb is set
                // and a URL is present, then posts CloseByLinkEvent, which this class also handles
                // by finishing.
                if (event.isSuccess()) {
                    payResultEvent = new PaymentResultEvent(quickRechargeData.payInfo, "", "success");
                    payResultEvent.setDirectPay(true);
                    mEvent.post(payResultEvent);
                    if (openWeb && !TextUtils.isEmpty(url)) {
                        mEvent.post(new OpenWebEvent(url, true));
                    }
                    mEvent.post(new CloseByLinkEvent());
                } else {
                    payResultEvent = new PaymentResultEvent(quickRechargeData.payInfo, "", "fail");
                    payResultEvent.setDirectPay(true);
                    mEvent.post(payResultEvent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onEventBackgroundThread(ActivityCloseEvent event) {
        finish();
        overridePendingTransition(AppResources.AnimIds.slide_left_in, AppResources.AnimIds.slide_right_out);
    }

    public void onEventBackgroundThread(CloseByLinkEvent event) {
        // Unlike ActivityCloseEvent, this finish does not override the exit animation.
        finish();
    }

    /**
     * Both ads are passed on even when null, so a missing ad hides its view.
     */
    public void onEventMainThread(AdPairResultEvent event) {
        if (!event.isRequest()) {
            showTextAd(event.firstAd);
            showBannerAd(event.secondAd);
        }
    }

    /**
     * Only ads that are present are shown; a null ad leaves its view as it was.
     */
    public void onEventMainThread(AdPairEvent event) {
        if (!event.isRequest()) {
            if (event.firstAd != null) {
                showTextAd(event.firstAd);
            }
            if (event.secondAd != null) {
                showBannerAd(event.secondAd);
            }
        }
    }

    private void showTextAd(AdModel textAd) {

        // Ads shown here use the "quick_recharge_" or "uc_recharge_" prefix and setting key by
        // mode, so each mode's text ad is configured apart.
        if (textAd == null) {
            textAdLayout.setVisibility(View.GONE);
        } else {
            String preName = null;
            String iniKey = null;

            if (rechargeQuick) {
                preName = "quick_recharge_";
                iniKey = "quick_recharge_str_ad";
            } else {
                preName = "uc_recharge_";
                iniKey = "uc_recharge_str_ad";
            }


            // An ad with neither a target URL nor a download URL gets a fixed header text colour
            // before AdDisplayHelper shows it.
            if (TextUtils.isEmpty(textAd.getTarget_url()) && TextUtils.isEmpty(textAd.getDownload_url())) {
                headerTipView.setTextColor(-19437);
            }

            AdDisplayHelper.showTextAd(headerTipView, getApp(), this, textAdLayout, textAd, preName, iniKey);
        }
    }

    private void showBannerAd(AdModel bannerAd) {
        if (bannerAd == null) {
            imageAdView.setVisibility(View.GONE);
        } else {
            imageAdView.setVisibility(View.VISIBLE);

            String preName = null;
            String iniKey = null;

            if (rechargeQuick) {
                preName = "quick_recharge_";
                iniKey = "quick_recharge_banner_ad";
            } else {
                preName = "uc_recharge_";
                iniKey = "uc_recharge_banner_ad";
            }

            // The banner is passed with a null container, unlike the text ad, which shows inside
            // textAdLayout.
            AdDisplayHelper.showAd(imageAdView, getApp(), this, null, bannerAd, preName, iniKey);
        }
    }

    public void applySkin() {
        // Each skin lookup takes a skin resource name and a built-in fallback id from
        // IydResources.
        titleView.setTextColor(skinManager.getSkinColor("skin_webview_header_title_color", IydResources.ColorIds.skin_webview_header_title_color));
        titleLayout.setBackgroundDrawable(skinManager.getSkinDrawable("skin_webview_header_bg1", IydResources.DrawableIds.skin_webview_header_bg1));
        backButton.setImageDrawable(skinManager.getSkinDrawable("skin_shelf_back_select", IydResources.DrawableIds.skin_shelf_back_select));
    }

    public void onEventMainThread(CloseActivityEvent event) {
        // The skin is applied again whenever a CloseActivityEvent arrives.
        applySkin();
    }

    /**
     * Main-looper handler that turns payResultWhat messages into drawData calls, holding the
     * activity through a SoftReference.
     */
    private class ActivityHandler extends Handler {

        private SoftReference<RechargeNewActivity> activityRef;

        private ActivityHandler(Looper looper, RechargeNewActivity activity) {
            super(looper);
            activityRef = new SoftReference<RechargeNewActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case payResultWhat:
                        if (activityRef != null) {
                            RechargeNewActivity activity = activityRef.get();
                            if (activity != null) {
                                // rechargeModel is the outer field, read when the message is
                                // handled, so a later parse can replace it before drawing.
                                activity.drawData(rechargeModel);
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                // Any exception thrown while drawing is caught, and the screen is redrawn with a
                // null model, which shows the loading-failure text.
                if (activityRef != null) {
                    RechargeNewActivity activity = activityRef.get();
                    if (activity != null) {
                        activity.drawData((RechargeRecommendStyle) null);
                    }
                    e.printStackTrace();
                }
            }
        }
    }

}
