/*
 * Runs a recharge screen that loads billing options, lets the user pick a product, a pay type and
 * an optional voucher, then starts payment and routes its result. Loading starts in onCreate
 * through loadBalanceData, which asks the shared static PaymentAdapter for data. The BookEvent
 * handler parses that data off the main thread into rechargeInfo and warmData, then messages
 * WarmDataHandler so refreshWarmData fills the price grid and pay-type list on the UI thread. A
 * quick-purchase mode, chosen by the isRechargeQuick extra, shows book and chapter details instead
 * of the account balance. In that mode it polls for the payment outcome with a Timer and
 * queryHandler until quickDeadline passes. The selection state (warmInfo, productIndex,
 * payTypeIndex, vouchersData) is shared by price display, voucher checks and the pay button, and
 * two broadcast receivers live from onCreate to onDestroy.
 */
package com.belderix.iydpay.recharge;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torredex.IydWarmCardCouponActivity;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.event.ad.AdEventNormal;
import com.belderix.iydcore.event.ad.AdEventQuick;
import com.belderix.iydcore.event.payment.PaymentResultEvent;
import com.belderix.iydcore.event.user.UserInfoEvent;
import com.belderix.iydcore.notice.NoticeData;
import com.belderix.iydcore.order.BookEvent;
import com.belderix.iydcore.order.DefaultEvent;
import com.belderix.iydcore.utils.AdDisplayHelper;
import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.paymgr.core.PaymentAdapter;
import com.belderix.iydpay.paymgr.core.PayTypeChecker;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;
import com.belderix.iydpay.recharge.quickdata.RechargeQuickData;
import com.belderix.iydpay.recharge.quickdata.RechargeQuickParser;
import com.belderix.iydpay.recharge.c.ReceiptData;
import com.belderix.iydpay.recharge.c.ReceiptParser;
import com.belderix.iydpay.recharge.vouchers.VoucherFilter;
import com.belderix.iydpay.recharge.vouchers.VoucherItem;
import com.belderix.iydpay.recharge.d.RechargeBillingItem;
import com.belderix.iydpay.recharge.d.RechargeWarmStyle;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.control.GrapeGridview;
import com.belderix.iydtools.control.GrapeListview;
import com.belderix.iydtools.control.pull.PullToRefreshBase;
import com.belderix.iydtools.control.pull.PullToRefreshScrollView;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.voucher.VouchersData;
import com.belderix.iydtools.voucher.VoucherUtil;
import com.belderix.iydtools.share.sharemgr.ShareStrings;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.JsonUtil;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.lang.ref.SoftReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class RechargeWarmActivity extends IydBaseActivity {

    /**
     * One PaymentAdapter shared by every instance of this activity; onCreate builds it only when
     * it is still null, so later instances reuse the first one.
     */
    public static PaymentAdapter sPayManager;

    private WholeBookLayoutData wholeBookData;

    private Button payButton;

    private MemberOpenLayoutData memberOpenData;

    private TextView balancePointText;

    private TextView balanceCouponText;

    private TextView headerTipText;

    private LinearLayout textAdLayout;

    private ImageView imageAdView;

    private View adTopLine;

    private TextView titleText;

    private GrapeGridview priceGrid;

    private RelativeLayout otherPriceLayout, balanceLayout;

    private ImageView otherPriceArrow;

    private ImageView payTypeMoreArrow;

    private GrapeListview payTypeList;

    private RelativeLayout payTypeMoreLayout;

    private RelativeLayout bottomLayout;

    /**
     * Read from the launching extras; it switches the layout, the data request parameters and how
     * payment results are handled throughout the class.
     */
    boolean isRechargeQuick = false;

    /**
     * Built on a background thread by the BookEvent handler and later serialized into the
     * result-screen bundle by showPayResult.
     */
    private RechargeInfo rechargeInfo;

    /**
     * Wraps rechargeInfo; its item list supplies the pay types, and its first item becomes
     * warmInfo on each refresh.
     */
    private RechargeWarmStyle warmData;

    PricePickerAdapter priceAdapter;

    PayTypeAdapter payTypeAdapter;

    /**
     * The currently selected pay-type entry; products are always read from
     * billing.billing.get(0).products of this object.
     */
    RechargeBillingItem warmInfo;

    /**
     * productIndex indexes the full product array, not the trimmed six-item view, so a selection
     * stays valid when the grid collapses.
     */
    int productIndex = 0, payTypeIndex = 0;

    /**
     * Parsed from the postFunctionData JSON in onCreate, defaulting to false when that extra is
     * absent or malformed.
     */
    Boolean isClosePay = false;

    private TextView payFeeText, payFeeTipText;

    private LinearLayout memberOpenLayout, wholeBookLayout;

    /**
     * When true together with a non-empty postFunctionData, payment results go to
     * PayReceiptVerifier instead of the normal result flow.
     */
    private boolean isPostAction = false;

    private int style;

    private String ref;

    /**
     * Used as the message code that WarmDataHandler handles; the BookEvent handler sends it once
     * parsing finishes.
     */
    private final int refreshTimeout = 10000;

    /**
     * Toggled by clickOtherPrice; when false and there are more than six products, only the first
     * six are shown.
     */
    boolean isOtherPriceExpanded = false;

    /**
     * Toggled by clickOtherType; when false and there are more than three pay types, only the
     * first three are listed.
     */
    private boolean isOtherTypeExpanded = false;

    private TextView tipContent;

    private LinearLayout orderTipLayout;

    private TextView orderTipText;

    private View orderTipLine;

    private View orderTipTopLine;

    private View orderTipBottomLine;

    private TextView balanceRefresh, vouchersRightText;

    private View priceLine;

    /* 签约相关 */
    private RelativeLayout smsLayout;

    private TextView smsText1, smsText2, rebindText;

    private View smsSplitLine;

    /* 快速充值flow相关 */
    private LinearLayout quickInfoLayout;

    private TextView quickBookName, quickBookNameMsg, quickBookTotal,
            quickCapTotalLabel, quickCapTotal, quickNeedFee, quickNeedFeeOrigin;

    private LinearLayout quickSumLayout;

    ProgressBar quickProgress;

    TextView quickRemaining, quickRefresh;

    private TextView quickFrom, quickFromMsg;

    /**
     * Parsed from the bundle only in quick mode and null otherwise, so every dereference of it
     * sits behind an isRechargeQuick check.
     */
    RechargeQuickData quickRechargeData;

    /**
     * rechargeData is the raw billing payload handed in for normal mode; postFunctionData is JSON
     * carrying the isClosePay and isPostAction flags.
     */
    String rechargeData, postFunctionData;

    /**
     * Writes at error level under a fixed tag so these messages show with default log filters.
     */
    private void printLog(String message) {
        IydLog.e("RWActivity", message);
    }

    PullToRefreshScrollView refreshScroll;

    /**
     * When the extra is false, normal mode disables pull-to-refresh; quick mode disables it
     * regardless.
     */
    boolean isPull = true; // 是否允许下拉刷新

    /**
     * Copied onto the failure PaymentResultEvent only when the activity is left with the back key.
     */
    private boolean directToRecharge = false;

    /**
     * Returns true when some loaded voucher of the same type as billing.list_type has a price
     * threshold at or below the selected product price. For price "30" and a voucher priceList of
     * [50, 20], 30 >= 50 fails, 30 >= 20 passes, and the result is true. Missing billing data, an
     * out-of-range productIndex or an unparseable price all give false.
     */
    private boolean hasAvailableVouchers() {
        if (warmInfo == null)
            return false;
        if (warmInfo.billing == null)
            return false;
        if (warmInfo.billing.billing == null || warmInfo.billing.billing.size() == 0)
            return false;
        // Reads the product array of the first billing entry, the same source getSelectedProduct
        // and updatePriceGrid use.
        INFO_BILLING_PRODUCT[] products = warmInfo.billing.billing.get(0).products;
        if (productIndex >= products.length)
            return false;
        INFO_BILLING_PRODUCT p = products[productIndex];

        float price = 0;
        try {
            // A non-numeric price throws and makes the method report no voucher available rather
            // than fail.
            price = Float.parseFloat(p.price);
        } catch (Exception e) {
            return false;
        }
        for (VoucherItem item : vouchersList) {
            // Vouchers are matched by type first; a voucher with an empty priceList is skipped
            // even when its type matches.
            if (warmInfo.billing.list_type.equals(item.type)) {
                if (item.priceList == null || item.priceList.size() <= 0)
                    continue;
                for (Float fp : item.priceList) {
                    if (price >= fp) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Request code whose result builds a synthetic receipt with resultCode -2, so the result
     * screen opens without a real payment.
     */
    private final int voucherResetCode = 1000;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        // The activity requires launch extras; every setting below is read from this bundle
        // without a null check.
        Bundle bundle = getIntent().getExtras();
        // Clears the auto-reference flag so refreshWarmData records the page hit exactly once, on
        // the first successful data refresh.
        setAutoRef(false);
        style = bundle.getInt("style");

        ref = bundle.getString("ref");

        directToRecharge = bundle.getBoolean("DirectToRecharge", false);

        // Creates the shared manager lazily with the application object and this class.
        if (sPayManager == null)
            sPayManager = new PaymentAdapter(mApp, RechargeWarmActivity.class);
        isRechargeQuick = bundle.getBoolean("isRechargeQuick");

        isPull = bundle.getBoolean("isPull", true);

        ref = bundle.getString("ref");

        directToRecharge = bundle.getBoolean("DirectToRecharge", false);

        style = bundle.getInt("style");

        // In quick mode the purchase description arrives in the bundle, and the member-open and
        // whole-book data are derived from it.
        if (isRechargeQuick) {
            quickRechargeData = RechargeQuickParser.parseBundle(bundle);
            memberOpenData = RechargeQuickParser.toMemberInfo(quickRechargeData);
            wholeBookData = RechargeQuickParser.toWholeBookInfo(quickRechargeData);
            // Cross-links the two layouts' visibility flags so each one knows whether the other is
            // shown.
            memberOpenData.showDlWholeBook = wholeBookData.isShow;
            wholeBookData.showOpenMember = memberOpenData.isShow;

        } else {
            rechargeData = bundle.getString("rechargeData");
        }
        postFunctionData = bundle.getString("postFunctionData");
        // new JSONObject throws on a null or non-JSON string; the empty catch then leaves
        // isClosePay and isPostAction false.
        try {
            JSONObject data = new JSONObject(postFunctionData);
            isClosePay = data.optBoolean("isClosePay", false);
            isPostAction = data.optBoolean("isPostAction", false);
        } catch (Exception e) {
        }
        // Handled by onEventBackgroundThread(DefaultEvent) below, which loads unused vouchers from
        // disk when the event is a request.
        mEvent.post(new DefaultEvent());

        setContentView(AppResources.LayoutRes.iyd_warm_recharge);

        titleText = (TextView) findViewById(AppResources.IdRes.tv_title);
        titleText.setText(AppResources.StringRes.str_uc_pay);

        balancePointText = (TextView) findViewById(AppResources.IdRes.warm_recharge_user_balance_yuedian);
        balanceCouponText = (TextView) findViewById(AppResources.IdRes.warm_recharge_user_balance_liquan);

        headerTipText = (TextView) findViewById(AppResources.IdRes.header_tip_text_view);

        textAdLayout = (LinearLayout) findViewById(AppResources.IdRes.text_ad_linelayout);
        imageAdView = (ImageView) findViewById(AppResources.IdRes.image_ad_view);

        priceGrid = (GrapeGridview) findViewById(AppResources.IdRes.warm_charge_price_gridview);

        otherPriceLayout = (RelativeLayout) findViewById(AppResources.IdRes.warm_recharge_other_price);
        otherPriceArrow = (ImageView) findViewById(AppResources.IdRes.warm_recharge_other_price_image);

        payTypeList = (GrapeListview) findViewById(AppResources.IdRes.warm_recharge_recharge_type_listview);
        payTypeMoreLayout = (RelativeLayout) findViewById(AppResources.IdRes.warm_recharge_recharge_type_more);
        putItemTag(AppResources.IdRes.warm_recharge_recharge_type_more, "warm_recharge_recharge_type_more");

        bottomLayout = (RelativeLayout) findViewById(AppResources.IdRes.warm_bottom_layout);
        payFeeText = (TextView) findViewById(AppResources.IdRes.warm_recharge_pay_fee_textview);

        payButton = (Button) findViewById(AppResources.IdRes.warm_recharge_pay_button);
        putItemTag(AppResources.IdRes.warm_recharge_pay_button, "warm_recharge_pay_button");

        tipContent = (TextView) findViewById(AppResources.IdRes.tip_content);

        adTopLine = findViewById(AppResources.IdRes.ad_top_line);
        priceLine = findViewById(AppResources.IdRes.price_line);
        refreshScroll = (PullToRefreshScrollView) findViewById(AppResources.IdRes.recharge_warm_scrollView);
        refreshScroll.setOnRefreshListener(new WarmRefreshListener(this));

        payTypeMoreArrow = (ImageView) findViewById(AppResources.IdRes.warm_recharge_recharge_type_more_image);

        smsLayout = (RelativeLayout) findViewById(AppResources.IdRes.warm_recharge_sms_layout);
        smsText1 = (TextView) findViewById(AppResources.IdRes.warm_recharge_sms_text_view_1);
        smsText2 = (TextView) findViewById(AppResources.IdRes.warm_recharge_sms_text_view_2);
        rebindText = (TextView) findViewById(AppResources.IdRes.warm_recharge_rebind);
        smsSplitLine = findViewById(AppResources.IdRes.warm_recharge_sms_splite_line);

        quickInfoLayout = (LinearLayout) findViewById(AppResources.IdRes.warm_quick_info_layout);
        quickBookName = (TextView) findViewById(AppResources.IdRes.warm_quick_tv_bookname);
        quickBookNameMsg = (TextView) findViewById(AppResources.IdRes.warm_quick_tv_bookname_msg);
        quickBookTotal = (TextView) findViewById(AppResources.IdRes.warm_quick_tv_book_total_num);
        quickCapTotalLabel = (TextView) findViewById(AppResources.IdRes.warm_quick_tv_cap_total);
        quickCapTotal = (TextView) findViewById(AppResources.IdRes.warm_quick_tv_cap_total_num);
        quickSumLayout = (LinearLayout) findViewById(AppResources.IdRes.warm_quick_layout_sum);
        quickNeedFee = (TextView) findViewById(AppResources.IdRes.warm_quick_tv_need_fee);
        quickNeedFeeOrigin = (TextView) findViewById(AppResources.IdRes.warm_quick_tv_need_fee_yuanjia);
        quickProgress = (ProgressBar) findViewById(AppResources.IdRes.warm_quick_bar_remaining);
        quickRemaining = (TextView) findViewById(AppResources.IdRes.warm_quick_remaining);
        quickRefresh = (TextView) findViewById(AppResources.IdRes.warm_quick_refresh);
        quickFrom = (TextView) findViewById(AppResources.IdRes.warm_quick_tv_from);
        quickFromMsg = (TextView) findViewById(AppResources.IdRes.warm_quick_tv_from_msg);
        // The chapter-start text width is what is left of the screen after a 45dp margin and the
        // two label widths. With density 2, a 720 px screen and label widths 120 and 80, the width
        // is 720 - 90 - 120 - 80 = 430 px, because (int)(45*2+0.5) is 90.
        float density = getResources().getDisplayMetrics().density;
        int fromLength = (int) quickFrom.getPaint().measureText(
                getResources().getString(AppResources.StringRes.str_subchapter_order_start_chapter));
        int refreshLength = (int) quickRefresh.getPaint().measureText(
                getResources().getString(AppResources.StringRes.str_common_refresh));
        int screenwidth = ChannelInfo.getScreenWidth(this);
        int maxFromlength = screenwidth - (int) (45 * density + 0.5) - fromLength - refreshLength;
        ViewGroup.LayoutParams fLayoutParams = quickFromMsg.getLayoutParams();
        fLayoutParams.width = maxFromlength;
        quickFromMsg.setLayoutParams(fLayoutParams);

        balanceLayout = (RelativeLayout) findViewById(AppResources.IdRes.warm_recharge_user_balance);

        memberOpenLayout = (LinearLayout) findViewById(AppResources.IdRes.member_open_item);
        wholeBookLayout = (LinearLayout) findViewById(AppResources.IdRes.whole_book_dl_item);

        orderTipLayout = (LinearLayout) findViewById(AppResources.IdRes.order_tip_layout);
        orderTipText = (TextView) findViewById(AppResources.IdRes.order_tip_textview);
        orderTipLine = findViewById(AppResources.IdRes.order_tip_line);
        orderTipTopLine = findViewById(AppResources.IdRes.order_tip_top_line);
        orderTipBottomLine = findViewById(AppResources.IdRes.order_tip_bottom_line);

        balanceRefresh = (TextView) findViewById(AppResources.IdRes.warm_recharge_user_balance_refresh);
        putItemTag(AppResources.IdRes.warm_recharge_user_balance_refresh, "warm_recharge_user_balance_refresh");

        putItemTag(AppResources.IdRes.back_btn, "back_btn");
        quickRefresh.setOnClickListener(new RefreshClickListener(this));

        vouchersRightText = (TextView) findViewById(AppResources.IdRes.warm_recharge_vouchers_right_textview);

        payFeeTipText = (TextView) findViewById(AppResources.IdRes.warm_recharge_pay_fee_tip_textview);

        // A main-looper handler so the background BookEvent handler can hand UI refreshes back to
        // the UI thread.
        mHandler = new WarmDataHandler(Looper.getMainLooper(), this);

        // Quick mode shows book and chapter details, hides the balance row, disables
        // pull-to-refresh and requests quick-mode ads.
        if (isRechargeQuick) {
            mEvent.post(new AdEventQuick());
            putItemTag(AppResources.IdRes.warm_quick_refresh, "warm_quick_refresh");
            refreshScroll.setMode(PullToRefreshBase.Mode.DISABLED);
            quickInfoLayout.setVisibility(View.VISIBLE);
            balanceLayout.setVisibility(View.GONE);
            titleText.setText(AppResources.StringRes.str_need_pay);
            quickBookTotal.setVisibility(View.GONE);
            quickBookNameMsg.setText(quickRechargeData.bookName);
            // Without a starting chapter, both the label and its value are hidden so no empty
            // "from" row is shown.
            if (!TextUtils.isEmpty(quickRechargeData.chapterFrom)) {
                quickFromMsg.setVisibility(View.VISIBLE);
                quickFromMsg.setText(quickRechargeData.chapterFrom);
            } else {
                quickFromMsg.setVisibility(View.GONE);
                quickFrom.setVisibility(View.GONE);
            }

            // A chapter count of zero or less is shown as a whole-book purchase: the chapter sum
            // row is hidden and the word count goes beside the book name.
            if (quickRechargeData.chapterNum <= 0) {
                quickSumLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(quickRechargeData.wordCount)) {
                    quickBookTotal.setVisibility(View.VISIBLE);
                    quickBookTotal.setText("(" + quickRechargeData.wordCount + ")");
                    // Room for the book name is the screen width minus about 50dp and the widths
                    // of the label and the word count. With density 2 and a 720 px screen, label
                    // widths 150 and 60 leave 719.5 - 100.5 - 210 = 409 px after the int cast. A
                    // name that needs 500 px is then limited to 409 px.
                    int noemoreBook = (int) (ChannelInfo.getScreenWidth(this) - (50 * density + 0.5)
                            - quickBookName.getPaint().measureText(getString(AppResources.StringRes.str_common_orderbooks)) -
                            quickBookName.getPaint().measureText("(" + quickRechargeData.wordCount + ")"));
                    int bookNameWidth = (int) (quickBookNameMsg.getPaint().measureText(quickRechargeData.bookName)); // 真实需要的宽度
                    if (bookNameWidth > noemoreBook) {
                        quickBookNameMsg.setWidth(noemoreBook);
                    }
                }
            } else {
                quickSumLayout.setVisibility(View.VISIBLE);
                String capLabel;
                // When the data gives no size unit, the default chapters-unit string follows the
                // count instead.
                if (TextUtils.isEmpty(quickRechargeData.sizeUnit)) {
                    capLabel = getString(AppResources.StringRes.str_recharge_buy_chapter_total) + quickRechargeData.chapterNum + getString(AppResources.StringRes.str_recharge_buy_chapters_unit);
                } else {
                    capLabel = getString(AppResources.StringRes.str_recharge_buy_chapter_total) + quickRechargeData.chapterNum + quickRechargeData.sizeUnit;
                }
                quickCapTotalLabel.setText(capLabel);
                quickCapTotal.setText("(" + quickRechargeData.wordCount + ")");
            }
            quickNeedFee.setText(quickRechargeData.pointStr);
            // Quick mode shows only the remaining-balance text; the original-price text and
            // progress bar start hidden.
            quickNeedFeeOrigin.setVisibility(View.GONE);
            quickRemaining.setText(quickRechargeData.remain);
            quickRemaining.setVisibility(View.VISIBLE);
            quickProgress.setVisibility(View.GONE);
            Log.e("", "mMemeberOpenLayoutData 111111");
            // The member-open row is bound only when its data asks to be shown, and
            // wholeBookData.showOpenMember is kept in step with that choice.
            if (memberOpenData.isShow) {
                Log.e("", "mMemeberOpenLayoutData 22222");
                wholeBookData.showOpenMember = true;
                memberOpenLayout.setVisibility(View.VISIBLE);
                putItemTag(AppResources.IdRes.member_open_item, "member_open_item");
                MemberOpenButton mMemberOpenButton = new MemberOpenButton();
                mMemberOpenButton.bindMemberOpenButton(memberOpenLayout, memberOpenLayout, memberOpenData, "recharge_quick", this, mEvent, getClass(),
                        new MemberOpenCallback(this), "");
            } else {
                Log.e("", "mMemeberOpenLayoutData 3333");
                memberOpenLayout.setVisibility(View.GONE);
                wholeBookData.showOpenMember = false;
            }

            // The whole-book row is bound to its own callback and shown only when
            // wholeBookData.isShow is true.
            if (wholeBookData.isShow) {
                Log.e("", "mMemeberOpenLayoutData 44444");
                wholeBookLayout.setVisibility(View.VISIBLE);
                putItemTag(AppResources.IdRes.whole_book_dl_item, "whole_book_dl_item");
                WholeBookLayoutBinder wholeBookLayoutBinder = new WholeBookLayoutBinder();
                wholeBookLayoutBinder.bind(wholeBookLayout, wholeBookLayout, wholeBookData, "recharge_quick", this, new WholeBookCallback(this), "");
            } else {
                Log.e("", "mMemeberOpenLayoutData 55555");
                wholeBookLayout.setVisibility(View.GONE);
            }

            // Marks that a quick-purchase outcome is awaited; queryQuickResult overwrites this
            // flag later.
            waitingQuickResult = true;

            // A notice stored in preferences as JSON supplies the top tip; an empty preference or
            // an unparseable notice leaves the tip hidden.
            String tipData = Prefs.getString(SPKey.TIP_ORDER_BALANCE_TOP, "");
            String tipTopIbfo = null;
            if (!TextUtils.isEmpty(tipData)) {
                NoticeData tipNotice = JsonUtil.fromJson2(tipData, NoticeData.class);
                if (tipNotice != null) {
                    tipTopIbfo = tipNotice.info;
                }
            }
            orderTipLine.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(tipTopIbfo)) {
                orderTipLayout.setVisibility(View.GONE);
                orderTipTopLine.setVisibility(View.GONE);
                orderTipLine.setVisibility(View.VISIBLE);
                orderTipBottomLine.setVisibility(View.GONE);
            } else {
                orderTipLayout.setVisibility(View.VISIBLE);
                orderTipText.setText(tipTopIbfo);
                orderTipTopLine.setVisibility(View.VISIBLE);
                orderTipLine.setVisibility(View.VISIBLE);
                orderTipBottomLine.setVisibility(View.GONE);
            }

        } else {
            // Normal mode shows the balance row, requests normal ads and asks for user info. The
            // request carries this class's simple name as caller tag, so only its own reply is
            // handled.
            if (!isPull)
                refreshScroll.setMode(PullToRefreshBase.Mode.DISABLED);
            memberOpenLayout.setVisibility(View.GONE);

            wholeBookLayout.setVisibility(View.GONE);
            quickInfoLayout.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.VISIBLE);
            putItemTag(AppResources.IdRes.warm_recharge_user_balance_refresh, "warm_recharge_user_balance_refresh");
            mEvent.post(new AdEventNormal());
            UserInfoEvent userInfoEvent = new UserInfoEvent();
            userInfoEvent.setCallerTag(RechargeWarmActivity.class.getSimpleName());
            mEvent.post(userInfoEvent);
        }
        // rechargeData is null in quick mode, but loadBalanceData then takes the payload from
        // quickRechargeData instead.
        loadBalanceData(false, rechargeData);
        priceGrid.setOnItemClickListener(new PriceItemClickListener(this));

        payTypeList.setOnItemClickListener(new PayTypeClickListener(this));
        registerCloseReceiver();
        // Both receivers are registered here and unregistered in onDestroy.
        registerRefreshReceiver();
    }

    /**
     * Rebuilt on a background thread by the DefaultEvent handler and read on the UI thread by
     * hasAvailableVouchers.
     */
    private List<VoucherItem> vouchersList = new ArrayList<>();

    /**
     * The voucher applied to the current order, or null for none; refreshWarmData clears it, and
     * so does an empty result from the voucher picker.
     */
    VouchersData vouchersData;

    /**
     * Stores the entry as warmInfo before checking vouchers, because hasAvailableVouchers reads
     * warmInfo. The two branches differ only in the label text.
     */
    void updateVouchers(RechargeBillingItem billingItem) {
        warmInfo = billingItem;
        if (hasAvailableVouchers()) {
            vouchersRightText.setText(AppResources.StringRes.str_vouchers_available);
            vouchersRightText.setTextColor(getResources().getColor(AppResources.ColorRes.recharge_warm_373737));
        } else {
            vouchersRightText.setText(AppResources.StringRes.str_vouchers_no_available);
            vouchersRightText.setTextColor(getResources().getColor(AppResources.ColorRes.recharge_warm_373737));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PaymentAdapter.REQUEST_PAY:
                Log.e("RechargeQuick", "REQ_PAY_CODE isRechargeQuick=" + isRechargeQuick);
                // With post-action data present, the receipt is verified through
                // PayReceiptVerifier and RechargeResultCallback, and the break skips the quick and
                // normal handling below.
                if (!TextUtils.isEmpty(postFunctionData) && isPostAction) {
                    IydLog.e("RewardAction", "RechaergeNewActivity onActivityResult 1111");
                    payResult = ReceiptParser.parseReceipt(data);
                    payResult.resultCode = resultCode;
                    Bundle payResultBundle = new Bundle();
                    payResultBundle.putInt("resultCode", payResult.resultCode);
                    // The receipt is stored under the key spelled exactly as shown; the verifier's
                    // side reads it by that key.
                    payResultBundle.putString("recepit", payResult.receipt);
                    PayReceiptVerifier payReceiptVerifier = new PayReceiptVerifier();
                    payReceiptVerifier.handlePayResult(new RechargeResultCallback(this), this, payResultBundle);
                    break;
                }
                // Quick mode may still be waiting on the server, so it goes through the polling
                // path; normal mode opens the result screen at once.
                if (isRechargeQuick) {
                    handleQuickResult(resultCode, data);
                } else {
                    payResult = ReceiptParser.parseReceipt(data);
                    payResult.resultCode = resultCode;
                    showPayResult(payResult);
                }
                break;
            // 100 is the request code showPayResult uses for the result screen. Only the 4097 and
            // 4098 extras pass the result up and close this activity; a missing extra defaults to
            // 4099 and keeps the page open.
            case 100:
                if (data != null) {
                    int resultcode = data.getIntExtra("", 4099);
                    switch (resultcode) {
                        case 4097:
                        case 4098:
                            setResult(resultCode, data);
                            finish();
                            overridePendingTransition(AppResources.AnimRes.slide_left_in, AppResources.AnimRes.slide_right_out);
                            break;
                    }
                }
                break;
            // Shows the result screen with resultCode -2 and an empty message, without a payment.
            case voucherResetCode:
                payResult = new ReceiptData();
                payResult.resultCode = -2;
                payResult.message = "";
                showPayResult(payResult);
                break;
            // The voucher picker returns its choice as JSON. Its couponType picks which format
            // string describes it, and an unknown type leaves txt null and the label unchanged.
            case requestVouchers:
                if (resultCode == RESULT_OK && data != null) {
                    String vouchersJson = data.getStringExtra("vouchersData");
                    String txt = null;
                    if (!TextUtils.isEmpty(vouchersJson)) {
                        vouchersData = VoucherUtil.parseVoucher(vouchersJson);
                        if ("cash".equals(vouchersData.couponType)) {// 现金券
                            txt = ShareStrings
                                    .format(getString(AppResources.StringRes.str_warm_recharge_card_cash), vouchersData.priceCondition,
                                            vouchersData.discountPrice);
                        } else if ("discount".equals(vouchersData.couponType)) {// 折扣券
                            txt = ShareStrings.format(getString(AppResources.StringRes.str_warm_recharge_card_discount),
                                    vouchersData.priceCondition, vouchersData.discountDisc);
                        } else if ("cash-discount".equals(vouchersData.couponType)) {// 现金折扣券
                            txt = ShareStrings.format(getString(AppResources.StringRes.str_warm_recharge_card_cash_discount),
                                    vouchersData.priceCondition, vouchersData.discountPrice, vouchersData.discountDisc);
                        }

                        if (!TextUtils.isEmpty(txt)) {
                            vouchersRightText.setText(txt);
                            vouchersRightText.setTextColor(getResources().getColor(AppResources.ColorRes.recharge_warm_ff7200));
                        }
                    } else {
                        vouchersData = null;
                        updateVouchers(warmInfo);
                    }

                    // Recomputes the fee so the shown amount matches the new voucher state.
                    refreshPriceDisplay();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch keeps teardown from failing in that case.
        try {
            unregisterReceiver(closeReceiver);
            unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
        }

    }

    /**
     * Action string built from "close" and the fully qualified class name; broadcasts with it
     * reach CloseReceiver.
     */
    public static final String CLOSE_ACTION = "close" + RechargeWarmActivity.class.getName();

    /**
     * Created with the field, so it exists before registerCloseReceiver runs in onCreate.
     */
    private final BroadcastReceiver closeReceiver = new CloseReceiver(this);

    private void registerCloseReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(CLOSE_ACTION);
        registerReceiver(closeReceiver, filter);
    }

    /**
     * Reaches the activity only through a SoftReference and ignores every message code except
     * refreshTimeout. If refreshWarmData throws, the catch calls it once more and prints the stack
     * trace.
     */
    private class WarmDataHandler extends Handler {

        private SoftReference<RechargeWarmActivity> softReference;

        private WarmDataHandler(Looper looper, RechargeWarmActivity activity) {
            super(looper);
            softReference = new SoftReference<RechargeWarmActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case refreshTimeout:
                        if (this.softReference != null) {
                            RechargeWarmActivity activity = this.softReference.get();
                            if (activity != null)
                                activity.refreshWarmData();
                        }
                        break;
                }
            } catch (Exception ex) {
                if (this.softReference != null) {
                    RechargeWarmActivity activity = this.softReference.get();
                    if (activity != null)
                        activity.refreshWarmData();
                    ex.printStackTrace();
                }
            }

        }
    }

    /**
     * Needs warmData with a non-empty item list, otherwise it does nothing. It resets the
     * selection to the first pay type and first product and drops any voucher, then rebuilds the
     * grid, list and help text from that state.
     */
    private void refreshWarmData() {
        if (warmData != null && warmData.getItemList() != null && warmData.getItemList().size() != 0) {
            payTypeIndex = 0;
            productIndex = 0;
            vouchersData = null;
            updateVouchers(warmData.getItemList().get(0));
            updatePriceGrid(warmInfo, 0, isOtherPriceExpanded);
            updatePayTypes(warmData.getItemList(), isOtherTypeExpanded);
            tipContent.setText(warmData.getHelp());
            // The autoRef flag ensures the page-hit tracking call runs only on the first refresh
            // after onCreate.
            if (!isAutoRef()) {
                EventTracker.trackActivityHitWithTag(this, getItemMap(), ref);
                setAutoRef(true);
            }
        }
    }

    /**
     * Created with the field and registered by registerRefreshReceiver in onCreate.
     */
    private final BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("");
        registerReceiver(refreshReceiver, filter);
    }

    /**
     * Shows the products of warmInfo's first billing entry and selects the one at index. More than
     * six products shows six plus an "other price" row unless expanded; for 8 products collapsed,
     * realProducts is allProducts[0..5]. The selected product is always read from allProducts, so
     * an index past five still resolves while collapsed.
     */
    void updatePriceGrid(RechargeBillingItem warmInfo, int index, boolean expanded) {
        if (warmInfo == null || warmInfo.billing == null || warmInfo.billing.billing == null || warmInfo.billing.billing.size() == 0
                || warmInfo.billing.billing.get(0).products == null || warmInfo.billing.billing.get(0).products.length == 0) {
            // With no products the grid is emptied and the separator line shown; this branch
            // leaves productIndex unchanged.
            otherPriceLayout.setVisibility(View.GONE);
            priceLine.setVisibility(View.VISIBLE);
            priceAdapter.setProducts(new INFO_BILLING_PRODUCT[0]);
            priceAdapter.notifyDataSetChanged();
        } else {
            INFO_BILLING_PRODUCT[] allProducts = warmInfo.billing.billing.get(0).products;
            INFO_BILLING_PRODUCT[] realProducts;
            if (allProducts.length > 6) {
                otherPriceLayout.setVisibility(View.VISIBLE);
                putItemTag(AppResources.IdRes.warm_recharge_other_price, "warm_recharge_other_price");
                priceLine.setVisibility(View.GONE);
                if (expanded) {
                    realProducts = allProducts;
                } else {
                    realProducts = new INFO_BILLING_PRODUCT[6];
                    for (int i = 0; i < 6; i++) {
                        realProducts[i] = allProducts[i];
                    }
                }

            } else {
                otherPriceLayout.setVisibility(View.GONE);
                priceLine.setVisibility(View.VISIBLE);
                realProducts = allProducts;
            }
            this.productIndex = index;
            INFO_BILLING_PRODUCT p = allProducts[index];

            // An 11-character number keeps characters 0–2 and 7–10 around four asterisks, so
            // 12345678901 becomes 123****8901. A shorter or null number throws, and the catch
            // keeps the raw value.
            String mobileNum = this.warmInfo.billing.bindMobile;
            try {
                mobileNum = mobileNum.substring(0, 3) + "****" + mobileNum.substring(7, 11);
            } catch (Exception e) {

            }

            // The SMS row appears only for billing type "sms" with a non-empty bound number; a
            // null number counts as empty here.
            if (warmInfo.billing.list_type.equals("sms") && !TextUtils.isEmpty(mobileNum)) {
                smsLayout.setVisibility(View.VISIBLE);
                smsText1.setText("\u5f53\u524d\u7ed1\u5b9a\u7684\u624b\u673a\u53f7\uff1a" + mobileNum);
                smsSplitLine.setVisibility(View.VISIBLE);
            } else {
                smsLayout.setVisibility(View.GONE);
                smsSplitLine.setVisibility(View.GONE);
            }

            // The adapter is created on the first call and updated afterwards; both paths mark the
            // same product as selected.
            if (priceAdapter != null) {
                priceAdapter.setProducts(realProducts);
                priceAdapter.setSelectedProduct(p);
                priceAdapter.notifyDataSetChanged();
            } else {
                priceAdapter = new PricePickerAdapter(this, realProducts);
                priceGrid.setAdapter(priceAdapter);
                priceAdapter.setSelectedProduct(p);
            }
            // Registers an analytics tag for each visible price cell under ids 100 plus the cell
            // position.
            for (int i = 0; i < realProducts.length; i++) {
                putItemTag(100 + i, "warm_charge_price_gridview" + i);
            }
            // Keeps the fee text in step with the newly selected product.
            refreshPriceDisplay();
        }
    }

    /**
     * Flips the expanded state, swaps the arrow image and redraws with the current productIndex so
     * the selection survives the toggle.
     */
    public void clickOtherPrice(View v) {
        EventTracker.trackActivityClick(this, getItemTag(v.getId()));
        isOtherPriceExpanded = !isOtherPriceExpanded;
        if (isOtherPriceExpanded) {
            otherPriceArrow.setImageResource(AppResources.DrawableRes.recharge_warm_pull_up);
        } else {
            otherPriceArrow.setImageResource(AppResources.DrawableRes.recharge_warm_pull_down);
        }

        updatePriceGrid(warmInfo, productIndex, isOtherPriceExpanded);
    }

    /**
     * Shows a "more" row when there are over three pay types, and lists all of them when expanded
     * or when there are fewer than three. With exactly three, the loop copies all three, so the
     * result is the same. With 5 collapsed, the first 3 are shown.
     */
    private void updatePayTypes(List<RechargeBillingItem> payTypes, boolean expanded) {
        if (payTypes != null) {
            List realPayTypes = new ArrayList();
            if (payTypes.size() > 3) {
                payTypeMoreLayout.setVisibility(View.VISIBLE);
            } else {
                payTypeMoreLayout.setVisibility(View.GONE);
            }
            if (expanded || payTypes.size() < 3) {
                realPayTypes.addAll(payTypes);
            } else {
                for (int i = 0; i < 3; i++) {
                    RechargeBillingItem paygroup = payTypes.get(i);
                    realPayTypes.add(paygroup);
                }
            }

            // The adapter is created once and then reused, and the stored payTypeIndex is
            // reapplied in both paths.
            if (payTypeAdapter == null) {
                payTypeAdapter = new PayTypeAdapter(this, realPayTypes);
                payTypeAdapter.setSelectedIndex(payTypeIndex);
                payTypeList.setAdapter(payTypeAdapter);
            } else {
                payTypeAdapter.setPayTypes(realPayTypes);
                payTypeAdapter.setSelectedIndex(payTypeIndex);
                payTypeAdapter.notifyDataSetChanged();
            }

            // Registers analytics tags for visible pay-type rows under ids 200 plus the row
            // position.
            for (int i = 0; i < realPayTypes.size(); i++) {
                putItemTag(200 + i, "warm_recharge_recharge_type_listview_" + i);
            }
            printLog("mRechargeWarmPayTypeAdapter size=" + payTypeAdapter.getCount());
        }
    }

    /**
     * No selectable product clears the fee and hides the savings tip. With a voucher the discount
     * is computed; otherwise the raw product price string is shown.
     */
    final void refreshPriceDisplay() {
        INFO_BILLING_PRODUCT selectedProduct = getSelectedProduct();
        if (selectedProduct == null) {
            payFeeText.setText("");
            payFeeTipText.setVisibility(View.GONE);
        } else {
            if (vouchersData != null) {
                showVoucherDiscount(selectedProduct, vouchersData);
            } else {
                String price = selectedProduct.price;
                payFeeText.setText(price + "");
                payFeeTipText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the payable amount after the voucher and a savings tip. If the voucher's
     * priceCondition exceeds the price, the voucher does not apply and the full price is shown; an
     * empty condition counts as 0. Cash takes price minus discountPrice, with 30 - 4.5 = 25.5
     * shown as "25.5". Discount multiplies the price by discountDisc, and cash-discount applies
     * both. Any other type is treated like cash.
     */
    public void showVoucherDiscount(INFO_BILLING_PRODUCT product, VouchersData selectedVouchers) {
        VoucherUtil.printLog("VouchersBottom setmProduct mProduct=" + product);
        VoucherUtil.printLog("VouchersBottom setmProduct mVouchersData=" + vouchersData);
        // The passed voucher becomes the activity's current selection, so later refreshes reuse
        // it.
        vouchersData = selectedVouchers;

        float p = Float.valueOf(product.price);
        String text = "";
        String offsetPirce = "";
        float pv = TextUtils.isEmpty(vouchersData.priceCondition) ? 0 : Float.valueOf(vouchersData.priceCondition);
        if (pv > p) {
            offsetPirce = "" + product.price;
            payFeeText.setText(offsetPirce);
            payFeeText.setVisibility(View.VISIBLE);
            payFeeTipText.setVisibility(View.GONE);
        } else {
            payFeeText.setText(offsetPirce);

            try {
                if ("cash".equals(vouchersData.couponType)) {// 现金券
                    float pc = Float.valueOf(vouchersData.discountPrice);
                    // A cash amount at or above the price leaves the text empty instead of showing
                    // zero or a negative value.
                    if (p <= pc) {
                        text = "";
                    } else {
                        float t = (p - pc);
                        int tf = (int) t;
                        // Whole results print without decimals, 25.0 as "25"; fractional ones use
                        // two places, 25.5 as "25.50".
                        if (t > tf) {
                            text = (new DecimalFormat(".00")).format(t);
                        } else {
                            text = tf + "";
                        }
                    }
                } else if ("discount".equals(vouchersData.couponType)) {// 折扣券
                    float pd = Float.valueOf(vouchersData.discountDisc);
                    text = (p * pd) + "";
                } else if ("cash-discount".equals(vouchersData.couponType)) {// 现金折扣券
                    float pc = Float.valueOf(vouchersData.discountPrice);
                    float pd = Float.valueOf(vouchersData.discountDisc);
                    if (p <= pc) {
                        text = "";
                    } else {
                        float t = (p - pc) * pd;
                        int tf = (int) t;
                        if (t > tf) {
                            text = (new DecimalFormat(".00")).format(t);
                        } else {
                            text = tf + "";
                        }
                    }
                } else {
                    float tp = Float.valueOf(vouchersData.discountPrice);
                    if (p <= tp) {
                        text = "";
                    } else {
                        float t = (p - tp);
                        int tf = (int) t;
                        if (t > tf) {
                            text = (new DecimalFormat(".00")).format(t);
                        } else {
                            text = tf + "";
                        }
                    }
                }
            } catch (Exception e) {
                // Any parse failure, such as a non-numeric discount field, falls back to showing
                // the undiscounted price.
                text = product.price;
            }
            // Strips trailing zeros after a decimal point, so "25.50" becomes "25.5".
            if (text.indexOf(".") > 0) {
                text = text.replaceAll("0+?$", "");// 去掉多余的0
                text = text.replaceAll("", "");
            }

            if (text.indexOf(".") == 0) {
                text = "" + text;
            }
            payFeeText.setText(text + "");

            // The savings is the original price minus the shown amount: 30 - 25.5 = 4.5, shown as
            // "4.5". An empty amount fails to parse and leaves the tip empty.
            float pt = 0f;
            String tips = "";
            try {
                pt = Float.parseFloat(text);
                float t = (p - pt);
                int tf = (int) t;
                if (t > tf) {
                    tips = (new DecimalFormat(".00")).format(t);
                } else {
                    tips = tf + "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (tips.indexOf(".") > 0) {
                tips = tips.replaceAll("0+?$", "");// 去掉多余的0
                tips = tips.replaceAll("", "");
            }

            // A value that starts with the point, such as ".50", gets a leading "0".
            if (tips.indexOf(".") == 0) {
                tips = "0" + tips;
            }

            tips = ShareStrings.format(getString(AppResources.StringRes.str_vouchers_offered), "" + tips);
            payFeeTipText.setVisibility(View.VISIBLE);
            payFeeTipText.setText(tips);
        }
    }

    /**
     * Records the click and finishes; unlike the back key, this path posts no PaymentResultEvent.
     */
    public void clickBackButton(View v) {
        EventTracker.trackActivityClick(this, getItemTag(v.getId()));
        finish();
    }

    /**
     * Disables the refresh control until the matching UserInfoEvent reply re-enables it.
     */
    public void clickRefresh(View v) {
        EventTracker.trackActivityClick(this, getItemTag(v.getId()));

        balanceRefresh.setEnabled(false);
        UserInfoEvent userInfoEvent = new UserInfoEvent();
        userInfoEvent.setCallerTag(RechargeWarmActivity.class.getSimpleName());
        mEvent.post(userInfoEvent);
    }

    /**
     * Handles only replies tagged with this class's simple name. On success it reads defPoint,
     * unit and presentPoint from accountInfo; with defPoint "120" and presentPoint "30", the
     * quick-mode text is "120" + unit + "+30" + promo unit. On failure it uses an error string and
     * default units. Any exception, such as a reply without accountInfo, is swallowed and the
     * views stay as they were.
     */
    public void onEventMainThread(UserInfoEvent event) {
        String buyPoint;
        String presentPoint;
        String promoUnit;
        String displayBalance;
        if (!event.isRequest()) {
            printLog("GetUserInfoEvent 1111");
            if (RechargeWarmActivity.class.getSimpleName().equals(event.getCallerTag())) {
                String result;
                printLog("GetUserInfoEvent event.getData()=" + event.getData());
                try {
                    if (event.isSuccess()) {
                        JSONObject userinfoObject = new JSONObject(event.getData());

                        JSONObject accountinfoObject = userinfoObject.optJSONObject("accountInfo");
                        balancePointText.setText("");
                        String pointBalance = accountinfoObject.optString("defPoint");
                        String Unit = accountinfoObject.optString("unit");
                        String renzhengbi = accountinfoObject.optString("presentPoint");
                        String lastGiftUnit = getString(AppResources.StringRes.str_promo_token_unit);

                        String lastBuyBack = pointBalance + Unit + "+" + renzhengbi + lastGiftUnit;

                        displayBalance = pointBalance;
                        buyPoint = Unit;
                        presentPoint = renzhengbi;
                        promoUnit = lastGiftUnit;

                        result = lastBuyBack;
                    } else {
                        displayBalance = "";
                        buyPoint = getString(AppResources.StringRes.str_token_unit);
                        presentPoint = "0";
                        promoUnit = getString(AppResources.StringRes.str_promo_token_unit);
                        result = getString(AppResources.StringRes.str_recharge_get_data_error);
                    }
                    // Quick mode shows the combined text in the remaining-balance line and
                    // re-enables its refresh link only while dataPending is set.
                    if (isRechargeQuick) {
                        if (dataPending) {
                            quickRefresh.setEnabled(true);
                        }
                        quickProgress.setVisibility(View.GONE);

                        quickRemaining.setVisibility(View.VISIBLE);
                        quickRemaining.setText(result);

                    } else {
                        // Normal mode builds the balance from styled spans, with the amount in the
                        // value style and the unit in the unit style, appended after clearing.
                        balanceRefresh.setEnabled(true);
                        IydLog.e("GetUserInfoEvent", "defPoint=" + displayBalance);
                        if (!TextUtils.isEmpty(displayBalance)) {
                            IydLog.e("GetUserInfoEvent", "xxxxxxxxx");
                            SpannableString spannableString = new SpannableString(displayBalance);
                            spannableString.setSpan(new TextAppearanceSpan(this, AppResources.StyleRes.warm_remain_text_style), 0,
                                    displayBalance.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            balancePointText.append(spannableString);
                        }
                        if (!TextUtils.isEmpty(buyPoint)) {
                            SpannableString ss = new SpannableString(buyPoint);
                            ss.setSpan(new TextAppearanceSpan(this, AppResources.StyleRes.warm_remian_unit_style), 0, buyPoint.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            balancePointText.append(ss);
                        }

                        balanceCouponText.setText("");
                        if (!TextUtils.isEmpty(presentPoint)) {
                            SpannableString spannableString = new SpannableString(presentPoint);
                            spannableString.setSpan(new TextAppearanceSpan(this, AppResources.StyleRes.warm_remain_text_style), 0,
                                    presentPoint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            balanceCouponText.append(spannableString);
                            spannableString = new SpannableString(promoUnit);
                            spannableString.setSpan(new TextAppearanceSpan(this, AppResources.StyleRes.warm_remian_unit_style), 0,
                                    promoUnit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            balanceCouponText.append(spannableString);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Only replies carry ads, so request-phase events are ignored.
     */
    public void onEventMainThread(AdEventNormal event) {
        if (!event.isRequest()) {
            showAds(event.textAd, event.imageAd);
        }
    }

    public void onEventMainThread(AdEventQuick event) {
        if (!event.isRequest()) {
            showAds(event.textAd, event.imageAd);
        }
    }

    /**
     * The separator above the ads shows when at least one ad exists. Each ad view is made visible
     * and filled only when its ad is non-null; this method never hides them.
     */
    private void showAds(AdModel textAd, AdModel imageAd) {
        IydLog.e("displayAd", "xxxxxxxxxxx");
        if (textAd == null && imageAd == null) {
            IydLog.e("displayAd", "yyyyyyyyyy");
            adTopLine.setVisibility(View.GONE);
        } else {
            IydLog.e("displayAd", "1111111111");
            adTopLine.setVisibility(View.VISIBLE);
        }
        if (textAd != null) {
            IydLog.e("displayAd", "222222222");
            textAdLayout.setVisibility(View.VISIBLE);
            showTextAd(textAd);
        }
        if (imageAd != null) {
            IydLog.e("displayAd", "33333333");
            imageAdView.setVisibility(View.VISIBLE);
            showImageAd(imageAd);
        }
    }

    /**
     * Hands the ad to AdDisplayHelper with a tag string and key chosen by mode; a null ad hides
     * the text layout.
     */
    private void showTextAd(AdModel ad) {
        if (ad == null) {
            textAdLayout.setVisibility(View.GONE);
        } else {
            String tagString = "";
            String adkey = "";
            if (isRechargeQuick) {
                tagString = "";
                adkey = "";
            } else {
                tagString = "";
                adkey = "";
            }
            AdDisplayHelper.showTextAd(headerTipText, getApp(), this, textAdLayout, ad, tagString, adkey);
        }
    }

    /**
     * Like showTextAd but for the image view, with a null callback argument passed to
     * AdDisplayHelper.showAd.
     */
    private void showImageAd(AdModel ad) {
        if (ad == null) {
            imageAdView.setVisibility(View.GONE);
        } else {
            imageAdView.setVisibility(View.VISIBLE);
            String tagString = "";
            String adkey = "";
            if (isRechargeQuick) {
                tagString = "";
                adkey = "";
            } else {
                tagString = "";
                adkey = "";
            }
            AdDisplayHelper.showAd(imageAdView, getApp(), this, null, ad, tagString, adkey);
        }
    }

    /**
     * Asks the shared PaymentAdapter for billing data, with RechargeDataCallback receiving the
     * reply. Quick mode sends the quick payload, normal mode sends the given data, and with
     * neither only a cache flag is sent. User id and ref always go along. The timing counters are
     * zeroed first so the BookEvent handler can record a fresh parse time.
     */
    final void loadBalanceData(boolean fromCache, String data) {
        dataPending = false;
        PayTypeChecker.requestElapsedMs = 0L;
        PayTypeChecker.readElapsedMs = 0L;
        PayTypeChecker.parseElapsedMs = 0L;
        Map params = new HashMap<>();
        if (isRechargeQuick) {
            params.put("", quickRechargeData.rechargeInfo);
        } else if (!TextUtils.isEmpty(data)) {
            params.put("", data);
        } else {
            params.put("cache", "" + fromCache);
        }
        params.put("user_id", Prefs.getString(SPKey.USER_ID, ""));
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                String refValue = extras.getString("ref");
                params.put("ref", refValue == null ? "" : refValue);
            }
        }
        // When the request cannot be issued, the pull-to-refresh spinner is stopped and an error
        // toast is shown, because no callback will arrive.
        if (!sPayManager.requestPayment(new RechargeDataCallback(this), params, fromCache)) {
            refreshScroll.onRefreshComplete();
            ToastUtil.showShortToast(getApplication(), getString(AppResources.StringRes.str_common_data_error));
        }
    }

    /* 支付流程相关 */

    public void onEventBackgroundThread(BookEvent event) {
        // Runs on a background thread. It parses the payload into rechargeInfo and warmData,
        // records the parse time in PayTypeChecker.parseElapsedMs, then messages the main-looper
        // handler, because views must be updated on the UI thread.
        if (event.isRequest() && !TextUtils.isEmpty(event.bookId)) {
            long t = System.currentTimeMillis();
            rechargeInfo = new RechargeInfo();
            rechargeInfo.Json2Info(event.bookId);
            warmData = new RechargeWarmStyle(rechargeInfo);
            warmData.release();
            PayTypeChecker.parseElapsedMs = System.currentTimeMillis() - t;
            mHandler.sendEmptyMessage(refreshTimeout);
        }
    }

    /**
     * Each call returns a new QueryPayCallback3 bound to this activity.
     */
    final RequestCallback createNetCallback() {
        return new QueryPayCallback3(this);
    }

    /**
     * Decides whether close, exitWithEvent and the back key report "success" or "fail" to the
     * quick-purchase caller.
     */
    boolean success = false;

    /**
     * In quick mode it reports the outcome with the original payInfo before finishing with the
     * slide animation; normal mode only finishes.
     */
    protected void close() {
        Log.e("", "RechargeActivityQuick close success = " + success);
        if (isRechargeQuick) {
            if (success) {
                mEvent.post(new PaymentResultEvent(quickRechargeData.payInfo, "recharge", "success"));
            } else {
                mEvent.post(new PaymentResultEvent(quickRechargeData.payInfo, "recharge", "fail"));
            }
        }

        finish();
        overridePendingTransition(AppResources.AnimRes.slide_left_in, AppResources.AnimRes.slide_right_out);
    }

    /**
     * Same as close, except that a failure reported through the back key also carries the
     * directToRecharge flag from the launch extras.
     */
    protected void exitWithEvent(boolean invokedByBackKey) {
        Log.e("", "RechargeActivityQuick close success = " + success);
        if (isRechargeQuick) {
            if (success) {
                mEvent.post(new PaymentResultEvent(quickRechargeData.payInfo, "recharge", "success"));
            } else {
                PaymentResultEvent paymentResultEvent = new PaymentResultEvent(quickRechargeData.payInfo, "recharge", "fail");
                if (invokedByBackKey) {
                    paymentResultEvent.setDirectToRecharge(directToRecharge);
                }
                Log.e("", "RechargeActivityQuick close fail  event= " + paymentResultEvent);
                mEvent.post(paymentResultEvent);
            }
        }

        finish();
        overridePendingTransition(AppResources.AnimRes.slide_left_in, AppResources.AnimRes.slide_right_out);
    }

    /**
     * A null receipt only dismisses the loading dialog. Result codes 1, 0, 2 and -2 open
     * RechargeWarmResultActivity with request code 100, which onActivityResult handles; any other
     * code does nothing here.
     */
    public void showPayResult(ReceiptData data) {
        if (data == null) {
            dismissLoadingDialog();
        } else if (data.resultCode == 1 || data.resultCode == 0
                || data.resultCode == 2
                || data.resultCode == -2) {
            Intent intent = new Intent();
            intent.setClass(this, RechargeWarmResultActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            Bundle bundle = new Bundle();

            String payRechargeData = JsonUtil.toJson2(rechargeInfo);
            bundle.putString("rechargeInfo", payRechargeData);
            bundle.putString("extendedMsg", "");

            bundle.putString("payData", "");

            // Billing metadata comes from the first billing entry of the selected pay type,
            // including the expected wait the result screen receives.
            if (warmInfo != null) {
                if (warmInfo.billing != null) {
                    if (warmInfo.billing.billing != null) {
                        if (warmInfo.billing.billing.get(0) != null) {
                            INFO_BILLING mBilling = warmInfo.billing.billing.get(0);
                            bundle.putString("type", mBilling.type);
                            bundle.putString("desc", mBilling.desc);
                            bundle.putString("title", mBilling.title);
                            bundle.putInt("estimated_result_time", mBilling.estimated_result_time);
                        }
                    }
                }
            }

            bundle.putInt("resultcode", data.resultCode);
            INFO_BILLING_PRODUCT product = getSelectedProduct();
            if (product != null) {
                bundle.putString("payid", product.id);
            }
            bundle.putString("receipt", data.receipt);
            bundle.putString("message", data.message);
            bundle.putString("", data.tip1);
            bundle.putString("", data.tip2);
            bundle.putBoolean("isRechargeQuick", isRechargeQuick);
            // The post-action data is forwarded under the key postFunctionsData, spelled
            // differently from the launch extra.
            if (!TextUtils.isEmpty(postFunctionData)) {
                bundle.putString("postFunctionsData", postFunctionData);
            }
            if (isRechargeQuick && quickRechargeData != null) {
                intent.putExtra("rechargeQuickData", JsonUtil.toJson2(quickRechargeData));
            }
            intent.putExtras(bundle);
            startActivityForResult(intent, 100);
            overridePendingTransition(AppResources.AnimRes.slide_left_in, AppResources.AnimRes.slide_right_out);
        }

    }

    /**
     * Returns null when billing data or products are missing. An out-of-range productIndex is
     * reset to 0 as a side effect: with 4 products and index 5, the first product is returned and
     * productIndex becomes 0.
     */
    private INFO_BILLING_PRODUCT getSelectedProduct() {
        if (warmInfo == null || warmInfo.billing == null || warmInfo.billing.billing == null || warmInfo.billing.billing.size() == 0
                || warmInfo.billing.billing.get(0).products == null || warmInfo.billing.billing.get(0).products.length == 0) {
            return null;
        }

        INFO_BILLING_PRODUCT realProducts[] = warmInfo.billing.billing.get(0).products;
        if (productIndex >= realProducts.length) {
            productIndex = 0;
        }
        return realProducts[productIndex];
    }

    /**
     * Rebuilds the pay-type list for the new expanded state; warmData must already be set by the
     * BookEvent handler.
     */
    public void clickOtherType(View v) {
        EventTracker.trackActivityClick(this, getItemTag(v.getId()));
        isOtherTypeExpanded = !isOtherTypeExpanded;
        if (isOtherTypeExpanded) {
            payTypeMoreArrow.setImageResource(AppResources.DrawableRes.recharge_warm_pull_up);
        } else {
            payTypeMoreArrow.setImageResource(AppResources.DrawableRes.recharge_warm_pull_down);
        }

        updatePayTypes(warmData.getItemList(), isOtherTypeExpanded);
    }

    /**
     * Opens the voucher picker only when some voucher fits the selected product. It passes the
     * billing type and the current selection as JSON, and the choice returns under
     * requestVouchers.
     */
    public void clickRechargeVouchers(View v) {
        if (hasAvailableVouchers()) {
            Intent intent = new Intent();
            intent.setClass(this, IydWarmCardCouponActivity.class);
            Bundle payResultBundle = new Bundle();
            payResultBundle.putString("type", warmInfo.billing.list_type);
            if (vouchersData != null) {
                payResultBundle.putString("vouchersData", VoucherUtil.toJson(vouchersData));
            }
            intent.putExtras(payResultBundle);
            startActivityForResult(intent, requestVouchers);
            IydLog.e("", "");
        }
    }

    /**
     * When ChannelUtils.isAnJianVipEnabled is true, back reports the quick-purchase result and
     * then uses default handling. Otherwise back goes through exitWithEvent(true), which finishes
     * before the default handling also runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (ChannelUtils.isAnJianVipEnabled(this) && keyCode == KeyEvent.KEYCODE_BACK) {
            if (isRechargeQuick) {
                if (success) {
                    mEvent.post(new PaymentResultEvent(quickRechargeData.payInfo, "recharge", "success"));
                } else {
                    mEvent.post(new PaymentResultEvent(quickRechargeData.payInfo, "recharge", "fail"));
                }
            }
            overridePendingTransition(AppResources.AnimRes.slide_left_in, AppResources.AnimRes.slide_right_out);
            handled = super.onKeyDown(keyCode, event);
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                exitWithEvent(true);
            }
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Needs a selected product with an id, otherwise the click is ignored. Channel details and any
     * chosen voucher go to the shared PaymentAdapter; the REQUEST_PAY branch of onActivityResult
     * handles payment results.
     */
    public void clickWarmRechargePayButton(View view) {
        EventTracker.trackActivityClick(this, getItemTag(view.getId()));
        INFO_BILLING_PRODUCT selected = getSelectedProduct();

        if (selected == null) {
            return;
        }

        if (selected.id == null) {
            return;
        }

        Map<String, String> extMap = new HashMap<String, String>();
        extMap.put("channel_type", ChannelInfo.getChannelType(this));
        extMap.put("channel_id", ChannelInfo.getFullChannelId(this));
        if (vouchersData != null) {// 单独购买使用的代金券
            extMap.put("VouchersData", VoucherUtil.toJson(vouchersData));
        }
        if (sPayManager != null)
            sPayManager.pay(this, selected.id, extMap);
    }

    /**
     * Receipt of the latest payment result, replaced on every result; handleQuickResult also keeps
     * it for the polling path.
     */
    ReceiptData payResult;

    /**
     * Request code for the voucher picker, matched in onActivityResult.
     */
    private final int requestVouchers = 10000;

    /**
     * Milliseconds handleQuickResult waits before posting the loading-dialog runnable.
     */
    private final int quickQueryDelay = 200;

    /**
     * Same value as the literal request code 100 that showPayResult and onActivityResult use for
     * the result screen.
     */
    private final int requestOrder = 100;

    /**
     * Runs on a background thread for request events. It reads the unused-voucher file under the
     * app root when it exists (a missing file leaves the input null), filters it by type and
     * replaces vouchersList. A reload is posted to the UI thread only when billing data with a
     * list type is already loaded.
     */
    public void onEventBackgroundThread(DefaultEvent event) {
        if (event.isRequest()) {
            String userdir = StoragePaths.getAppRoot() + VoucherUtil.unuseVouchersDir;
            // 读取未使用的优惠券
            String unuseVouchers = null;
            File files = new File(userdir);
            if (files.exists()) {
                unuseVouchers = FileUtil.readFileToString(userdir);
            }

            List<VouchersData> vouchers = VoucherUtil.parseVoucherList(unuseVouchers);
            vouchersList.clear();
            vouchersList.addAll(VoucherFilter.getVoucherTypes(vouchers));

            if (warmInfo != null && warmInfo.billing != null && !TextUtils.isEmpty(warmInfo.billing.list_type))
                runOnUiThread(new ReloadRunnable(this));
        }
    }

    /**
     * Needs warmInfo to be loaded. Codes 1 and 2 mean the outcome is pending: the wait is the
     * billing entry's estimated_result_time in seconds, default 5. An estimate of 8 sets
     * quickDeadline to now + 8000 ms, arms the timer for 8000 ms and queues the first query,
     * attempt 1, after 10 ms. Codes 0 and -2 open the result screen; any other code only shows the
     * receipt message as a toast, if one exists.
     */
    private void handleQuickResult(int resultCode, Intent data) {
        payResult = ReceiptParser.parseReceipt(data);
        payResult.resultCode = resultCode;

        int estimatedTime = 5;
        if (warmInfo.billing != null) {
            estimatedTime = warmInfo.billing.billing.get(0).estimated_result_time;
        }
        Log.e("RechargeQuick", "handlerQuickResult resultCode" + resultCode);
        if (resultCode == 1 || resultCode == 2) {
            Log.e("RechargeQuick", "handlerQuickResult 11111");
            long delay = (estimatedTime) * 1000;
            mHandler.postDelayed(new ShowLoadingRunnable3(this), quickQueryDelay);
            quickDeadline = System.currentTimeMillis() + delay;
            scheduleQuickTimer(delay);
            queryQuickResult(true, 1, 10);
        } else if (resultCode == 0) {
            Log.e("RechargeQuick", "handlerQuickResult 2222");
            showPayResult(payResult);
        } else if (resultCode == -2) {
            Log.e("RechargeQuick", "handlerQuickResult 3333");
            showPayResult(payResult);
        } else {
            Log.e("RechargeQuick", "handlerQuickResult 444444");
            if (payResult != null && !TextUtils.isEmpty(payResult.message)) {
                ToastUtil.showShortToast(getApplication(), payResult.message);
            }
        }
    }

    /**
     * Whether a quick-purchase outcome is still awaited; set from queryQuickResult's wait
     * argument.
     */
    boolean waitingQuickResult = false;

    /**
     * Created lazily by scheduleQuickTimer and discarded by cancelQuickTimer.
     */
    private Timer quickTimer = null;

    /**
     * The single pending timer task; scheduling a new one cancels the previous one first.
     */
    private TimerTask quickTimerTask = null;

    /**
     * Main-looper handler that receives the delayed query messages sent by queryQuickResult.
     */
    Handler queryHandler = new WarmUiHandler(this, Looper.getMainLooper());

    /**
     * Creates the Timer on first use, then cancels any earlier task so only the newest
     * QueryTimerTask fires after delay milliseconds.
     */
    private void scheduleQuickTimer(long delay) {
        if (quickTimer == null) {
            quickTimer = new Timer();
        }

        if (quickTimer != null) {
            if (quickTimerTask != null) {
                quickTimerTask.cancel();
            }
            quickTimerTask = new QueryTimerTask(this);
            quickTimer.schedule(quickTimerTask, delay);
        }
    }

    /**
     * Records whether to keep waiting and queues a message for queryHandler after delay
     * milliseconds; arg1 carries the attempt number passed in.
     */
    void queryQuickResult(boolean wait, int num, long delay) {// 后台获取情况
        Log.e("", "QueryBookcity");
        waitingQuickResult = wait;
        Message msg = new Message();
        msg.what = 524545;
        msg.arg1 = num;
        queryHandler.sendMessageDelayed(msg, delay);
    }

    /**
     * Cleared by loadBalanceData; while true, a user-info reply re-enables the quick-mode refresh
     * link.
     */
    boolean dataPending;

    /**
     * Wall-clock time in milliseconds after which polling counts as timed out; set by
     * handleQuickResult.
     */
    long quickDeadline;

    /**
     * With quickDeadline at T + 8000, this turns true from T + 8001 onward.
     */
    boolean isQuickResultTimeout() {
        return System.currentTimeMillis() > quickDeadline;
    }

    /**
     * True only when a voucher is chosen and the selected product's price is at least its
     * priceCondition. For condition "20", price "30" gives true and price "10" gives false. An
     * empty condition or an unparseable number gives false.
     */
    final boolean isVoucherEnough() {

        if (vouchersData == null)
            return false;
        if (warmInfo == null)
            return false;
        if (warmInfo.billing == null)
            return false;
        if (warmInfo.billing.billing == null || warmInfo.billing.billing.size() == 0)
            return false;
        INFO_BILLING_PRODUCT[] products = warmInfo.billing.billing.get(0).products;
        if (!TextUtils.isEmpty(vouchersData.priceCondition)) {
            try {
                float t = Float.parseFloat(vouchersData.priceCondition);
                float tp = Float.parseFloat(products[productIndex].price);
                if (!(tp < t)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Cancels the pending task and the Timer and nulls both. A cancelled Timer cannot schedule
     * again, so the next scheduleQuickTimer call must create a new one.
     */
    final void cancelQuickTimer() {
        if (quickTimer != null) {
            if (quickTimerTask != null) {
                quickTimerTask.cancel();
                quickTimerTask = null;
            }
            quickTimer.cancel();
            quickTimer = null;
        }
    }

}
