/*
 * Shows the result of a member recharge payment and, for results that are not yet final, asks the
 * server for the settled outcome. onCreate reads the pay result and pay data from the launching
 * intent through loadPayResult, and finishes at once if they are missing or cannot be parsed.
 * Otherwise it inflates the layout, looks up every view, binds the click listeners and calls
 * refreshResultView. For codes 1, 2 and -2 that method hides all result panels, shows a spinner
 * and posts a query message to the handler; any other code shows the failure panel straight away.
 * showResultByCode later redraws the panels from resultcode, and the fields it reads are
 * package-private, so classes in this package can read and set them.
 */
package com.belderix.iydpay.recharge;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belderix.iydcore.utils.MemberUtils;
import com.belderix.iydpay.R;
import com.belderix.iydpay.paymgr.dialog.ProgressDialogFactory;
import com.belderix.iydpay.paymgr.newpay.DirectPayData;
import com.belderix.iydpay.paymgr.newpay.DirectPayResultData;
import com.belderix.iydpay.paymgr.newpay.PayUtils;
import com.belderix.iydpay.recharge.vipbook.VipBooksAdapter;
import com.belderix.iydpay.recharge.model.VipBookInfo;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.IydLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeVipResultActivity extends IydBaseActivity {
    /**
     * Value of Message.what for each message posted by sendDelayedQuery, so a handler can
     * recognise a query request.
     */
    final int queryWhat = 524548;
    /**
     * A second what code, distinct from queryWhat, so the two kinds of message can be told apart
     * in a handler.
     */
    final int resultWhat = 524546;
    String tip1;
    /**
     * 充值结果提示
     */
    String tip2;
    /**
     * 支付结果标识,-2:支付结果待定，0：支付结果失败,1:支付结果成功
     */
    int resultcode;
    /**
     * 交易回执信息
     */
    String receipt;
    /**
     * 温馨提示
     */
    String description;
    private ImageView backButton;
    private TextView titleText;
    private ScrollView scrollView;

    private RelativeLayout noDealLayout;
    private ImageView noDealIcon;
    private TextView noDealText;
    ProgressBar noDealProgressBar;
    private TextView payWaitRefreshText;
    private TextView payWaitTipText;
    private TextView noDealBackText;

    private RelativeLayout noDealOrFailLayout;
    private ImageView dealFailIcon;
    private TextView dealFailText;
    private LinearLayout dealFailListLayout;
    private LinearLayout dealFailLayout;
    private TextView dealFailContinueText;
    private TextView dealFailBackText;

    private LinearLayout callBigScreenLayout;
    private LinearLayout callSmallScreenLayout;
    private TextView callCustomerPhoneBig;
    private TextView callCustomerPhoneSmall;

    private RelativeLayout tipLayout;
    private TextView tipContent;

    private RelativeLayout dealSuccessLayout;
    private View resultSplitLine;
    private LinearLayout couponsLayout;
    private LinearLayout vipWatchingLayout;
    private ImageView dealSuccessIcon;
    private TextView successText;
    private TextView expireTipText;
    TextView expireDateText;
    ProgressBar expireDateBar;
    private TextView successRefreshText;
    private TextView checkCouponsText;
    private TextView gotoCouponsText;
    private TextView vipWatchingText;

    private GridView vipBooksGrid;
    /**
     * Starts empty and is handed to a new VipBooksAdapter each time the success panel is drawn, so
     * whatever the list holds when showResultByCode runs is what the grid shows.
     */
    List<VipBookInfo> bookList = new ArrayList<VipBookInfo>();
    VipBooksAdapter vipBookAdapter;
    private TextView gotoVipStoreText;


    String message;
    /**
     * 支付数据
     */
    String payDataStr;

    private String orderMessage = null;
    private String payType;
    private String productId;

    /**
     * Package-private flag; within this class the auto-query choice is instead passed as an
     * argument to refreshResultView and sendDelayedQuery.
     */
    boolean autoQuery = true;
    // Whether the member book list is parsed from the next query answer; a refresh of the expiry
    // date turns it off.
    boolean showBooks = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a parseable pay result there is nothing to show, so the activity closes before
        // any layout is set. initView must run before bindClickListeners and refreshResultView
        // because both use the view fields it fills.
        if (!loadPayResult()) {
            finish();
        } else {
            setContentView(R.layout.user_vip_recharge_result);
            initView();
            bindClickListeners();
            // true requests an automatic query whenever the loaded code is 1, 2 or -2.
            refreshResultView(true);
        }
    }

    private RequestCallback createQueryCallback() {
        return new VipResultCallback(this);
    }

    final void queryVipResult() {
        // The order reference, the stored user id (empty string if none is saved) and a fixed tag
        // value make up the query; orderMessage is null when the pay data did not parse.
        Map<String, String> queryParams = new HashMap();
        queryParams.put("orderMsg", orderMessage);
        queryParams.put("user", Prefs.getString(SPKey.USER_ID, ""));
        queryParams.put("tag", "190");
        // The request goes to ApiUrls.URL with this class and the "TAG_VIP_QUERY_RESULT" tag, and
        // its answer reaches a new VipResultCallback that holds this activity.
        mApp.getSettingsManager().getWithoutCache(ApiUrls.URL, RechargeVipResultActivity.class, "TAG_VIP_QUERY_RESULT", queryParams, createQueryCallback());
    }

    final void sendDelayedQuery(boolean isAutoQuery, boolean isCompeteToRefresh, int delay) {
        // Nothing is scheduled when isAutoQuery is false. Otherwise a new Message is built each
        // call, with arg1 fixed at 0, and handed to the handler after delay milliseconds.
        if (isAutoQuery) {
            Message message = new Message();
            message.what = queryWhat;
            message.arg1 = 0;
            handler.sendMessageDelayed(message, delay);
        }
    }

    private void refreshResultView(boolean isAutoQuery) {
        // Codes 1 (success), 2 and -2 (pending) still need the server's answer, so every result
        // panel is hidden and a loading dialog covers the screen while the query runs. Any other
        // code, including 0, is drawn as a failure at once and no query is sent.
        if (resultcode == 1 || resultcode == 2 || resultcode == -2) {
            dealSuccessLayout.setVisibility(View.GONE);
            resultSplitLine.setVisibility(View.GONE);
            vipWatchingLayout.setVisibility(View.GONE);
            couponsLayout.setVisibility(View.GONE);

            noDealLayout.setVisibility(View.GONE);
            noDealBackText.setVisibility(View.GONE);
            // The expiry progress bar is hidden too, so nothing from the success panel shows while
            // loading.
            expireDateBar.setVisibility(View.GONE);

            noDealOrFailLayout.setVisibility(View.GONE);
            showLoading("正在查询中...");
            sendDelayedQuery(isAutoQuery, false, 0);
        } else {
            dealSuccessLayout.setVisibility(View.GONE);
            resultSplitLine.setVisibility(View.GONE);
            vipWatchingLayout.setVisibility(View.GONE);
            couponsLayout.setVisibility(View.GONE);

            noDealLayout.setVisibility(View.GONE);
            noDealBackText.setVisibility(View.GONE);

            noDealOrFailLayout.setVisibility(View.VISIBLE);
            dealFailLayout.setVisibility(View.VISIBLE);
            dealFailListLayout.setVisibility(View.VISIBLE);

            // payType is matched by substring in this order, so a value containing both "weixin"
            // and "alipay" gets the WeChat text. A null or empty payType, as when directPayData
            // failed to parse, falls through to the generic continue text.
            if (!TextUtils.isEmpty(payType) && (payType.contains("weixin") || payType.contains("native-model"))) {
                dealFailContinueText.setText("继续微信支付");
            } else if (!TextUtils.isEmpty(payType) && payType.contains("alipay")) {
                dealFailContinueText.setText("继续支付宝支付");
            } else if (!TextUtils.isEmpty(payType) && (payType.contains("eco") || payType.contains("cmb"))) {
                dealFailContinueText.setText("继续银行卡支付");
            } else if (!TextUtils.isEmpty(payType) && payType.contains("QQ")) {
                dealFailContinueText.setText("继续QQ钱包支付");
            } else {
                dealFailContinueText.setText("继续支付");
            }
            // An empty description hides the tip panel and shows a toast that asks for server-side
            // tip text.
            if (!TextUtils.isEmpty(description)) {
                tipLayout.setVisibility(View.VISIBLE);
                tipContent.setText(description);
            } else {
                tipLayout.setVisibility(View.GONE);
                ToastUtil.showShortToast(mApp, "温馨提示为空，请服务器添加");
            }
        }
    }

    /**
     * Receives the messages posted by sendDelayedQuery. It is built with this activity as a field
     * initializer, so it exists before onCreate runs.
     */
    final Handler handler = new ResultHandler3(this);

    /**
     * Redraws the panels from the current resultcode. isAuto only appears in the log line and does
     * not change what is shown.
     */
    final void showResultByCode(boolean isAuto) {
        IydLog.i("lff0022996 drawData4 resultcode=" + resultcode + " isAutoQuery:" + isAuto);
        switch (resultcode) {
            case 1://支付成功
                noDealOrFailLayout.setVisibility(View.GONE);
                dealSuccessLayout.setVisibility(View.VISIBLE);
                resultSplitLine.setVisibility(View.VISIBLE);
                vipWatchingLayout.setVisibility(View.VISIBLE);
                couponsLayout.setVisibility(View.VISIBLE);

                expireDateText.setVisibility(View.VISIBLE);
                expireDateBar.setVisibility(View.GONE);

                // endDate is treated as seconds and scaled to milliseconds for Date. The 1000L
                // literal makes the product long, so a value near 1,700,000,000 seconds times 1000
                // does not overflow 32 bits.
                Long expireTime = MemberUtils.loadMemberInfo().endDate * 1000L;
                Date date = new Date(expireTime.longValue());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateStr = sdf.format(date);
                // The pattern always contains a space, so indexOf never returns -1 here; the text
                // before that space is the yyyy-MM-dd part, formatted in the device's default time
                // zone, and "到期" is appended to it.
                String finalDate = dateStr.substring(0, dateStr.indexOf(" "));
                String dateText = finalDate + "到期";
                expireDateText.setText(dateText);

                if (!TextUtils.isEmpty(bookList.toString())) {
                    // A new adapter is built on each success draw rather than refreshing an old
                    // one, so the grid always reflects bookList at this moment.
                    vipBookAdapter = new VipBooksAdapter(RechargeVipResultActivity.this, bookList);
                    vipBooksGrid.setAdapter(vipBookAdapter);
                    vipBooksGrid.setVisibility(View.VISIBLE);
                } else {
                    vipBooksGrid.setVisibility(View.GONE);
                }

                break;
            // -2 and 2 share the pending panel. Its inline progress bar is hidden and every
            // success and failure section is closed.
            case -2://支付待定
            case 2:
                noDealOrFailLayout.setVisibility(View.VISIBLE);
                noDealLayout.setVisibility(View.VISIBLE);
                noDealBackText.setVisibility(View.VISIBLE);
                noDealProgressBar.setVisibility(View.GONE);

                dealSuccessLayout.setVisibility(View.GONE);
                resultSplitLine.setVisibility(View.GONE);
                vipWatchingLayout.setVisibility(View.GONE);
                couponsLayout.setVisibility(View.GONE);
                dealFailLayout.setVisibility(View.GONE);
                dealFailListLayout.setVisibility(View.GONE);

                // The server's tip2 is preferred; when it is null or empty the bundled default
                // wait tip is used.
                if (!TextUtils.isEmpty(tip2)) {
                    payWaitTipText.setText(tip2);
                } else {
                    payWaitTipText.setText(getString(R.string.str_pay_wait_tip));
                }

                if (!TextUtils.isEmpty(description)) {
                    tipLayout.setVisibility(View.VISIBLE);
                    tipContent.setText(description);
                } else {
                    tipLayout.setVisibility(View.GONE);
                    ToastUtil.showShortToast(mApp, "温馨提示为空，请服务器添加");
                }

                break;
            case 0://支付失败
                dealSuccessLayout.setVisibility(View.GONE);
                resultSplitLine.setVisibility(View.GONE);
                vipWatchingLayout.setVisibility(View.GONE);
                couponsLayout.setVisibility(View.GONE);

                noDealLayout.setVisibility(View.GONE);
                noDealBackText.setVisibility(View.GONE);
                noDealOrFailLayout.setVisibility(View.VISIBLE);
                dealFailLayout.setVisibility(View.VISIBLE);
                dealFailListLayout.setVisibility(View.VISIBLE);

                // Same payType matching as in refreshResultView, so a failure found by the query
                // gets the same continue text as a failure known from the start.
                if (!TextUtils.isEmpty(payType) && (payType.contains("weixin") || payType.contains("native-model"))) {
                    dealFailContinueText.setText("继续微信支付");
                } else if (!TextUtils.isEmpty(payType) && payType.contains("alipay")) {
                    dealFailContinueText.setText("继续支付宝支付");
                } else if (!TextUtils.isEmpty(payType) && (payType.contains("eco") || payType.contains("cmb"))) {
                    dealFailContinueText.setText("继续银行卡支付");
                } else if (!TextUtils.isEmpty(payType) && payType.contains("QQ")) {
                    dealFailContinueText.setText("继续QQ钱包支付");
                } else {
                    dealFailContinueText.setText("继续支付");
                }
                if (!TextUtils.isEmpty(description)) {
                    tipLayout.setVisibility(View.VISIBLE);
                    tipContent.setText(description);
                } else {
                    tipLayout.setVisibility(View.GONE);
                    ToastUtil.showShortToast(mApp, "温馨提示为空，请服务器添加");
                }
                break;
            // Any code other than 1, 2, -2 and 0 closes the activity, first toasting the server
            // message if one was given.
            default:
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showShortToast(getApplication(), message);
                }
                finish();
        }
    }

    /**
     * 获取支付结果
     *
     * @return 获取成功/失败
     */
    private boolean loadPayResult() {
        // Returns true only when the extras hold a non-empty "directPayResultStr" that PayUtils
        // can parse. The "directPayData" part is optional: when it is missing or cannot be parsed,
        // the load still succeeds, and payType, productId, orderMessage and description stay null.
        boolean success = false;
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            IydLog.e("lff00228 bundle == null");
        } else {
            String directPayResultDataStr = bundle.getString("directPayResultStr");
            IydLog.e("lff00228 directPayResultDataStr：", directPayResultDataStr);
            if (!TextUtils.isEmpty(directPayResultDataStr)) {

                DirectPayResultData directPayResultData = PayUtils.parsePayResultData(directPayResultDataStr);
                if (directPayResultData == null) {
                    IydLog.e("lff00228 directPayResultData == null");
                } else {
                    // resultcode set here decides between querying and showing failure in
                    // refreshResultView, and selects the panel in showResultByCode.
                    resultcode = directPayResultData.getPayStatus();
                    receipt = directPayResultData.getReceipt();
                    message = directPayResultData.getMessage();
                    tip1 = directPayResultData.getTip1();
                    tip2 = directPayResultData.getTip2();
                    IydLog.e("lff0022 resultcode：" + resultcode + " message:" + message + " tip1" + tip1 + " tip2" + tip2 + " receipt:" + receipt);
                    payDataStr = bundle.getString("directPayData");
                    IydLog.e("lff00228 directPayDataStr:" + payDataStr);
                    DirectPayData directPayData = PayUtils.parseDirectPayData(payDataStr);

                    if(directPayData != null){
                        payType = directPayData.getType();
                        productId = directPayData.getProductId();
                        // The extend message of the pay data becomes the orderMsg parameter sent
                        // by queryVipResult.
                        orderMessage = directPayData.getExtendMsg();
                        description = directPayData.getDesc();
                        IydLog.e("lff00228 mType:"+payType+ " mDesc:"+description +  " mProductId:"+productId);
                    }

                    success = true;
                }
            }
        }
        return success;
    }

    private void initView() {
        IydLog.e("lff00222 initView innnnn");
        backButton = (ImageView) findViewById(R.id.back_btn);
        titleText = (TextView) findViewById(R.id.tv_title);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        noDealLayout = (RelativeLayout) findViewById(R.id.pay_no_deal_layout);
        noDealIcon = (ImageView) findViewById(R.id.pay_no_deal_icon);
        noDealText = (TextView) findViewById(R.id.pay_no_deal_str);
        noDealProgressBar = (ProgressBar) findViewById(R.id.pay_no_deal_bar);
        payWaitTipText = (TextView) findViewById(R.id.pay_wait_tip);
        payWaitRefreshText = (TextView) findViewById(R.id.pay_wait_refresh);
        // putItemTag links each clickable view id to a string tag. Both customer-phone views share
        // one tag, so they are labelled as the same item.
        putItemTag(R.id.pay_wait_refresh, "pay_wait_refresh");
        noDealBackText = (TextView) findViewById(R.id.pay_no_deal_back);

        noDealOrFailLayout = (RelativeLayout) findViewById(R.id.pay_no_deal_or_fail_layout);
        dealFailIcon = (ImageView) findViewById(R.id.pay_deal_fail_icon);
        dealFailText = (TextView) findViewById(R.id.pay_deal_fail_str);
        dealFailLayout = (LinearLayout) findViewById(R.id.pay_deal_fail_layout);
        dealFailListLayout = (LinearLayout) findViewById(R.id.pay_deal_fail_list_layout);
        dealFailContinueText = (TextView) findViewById(R.id.pay_deal_fail_contiue);
        putItemTag(R.id.pay_deal_fail_contiue, "pay_deal_fail_contiue");
        dealFailBackText = (TextView) findViewById(R.id.pay_deal_fail_back);

        callBigScreenLayout = (LinearLayout) findViewById(R.id.pay_call_big_screen_layout);
        callCustomerPhoneBig = (TextView) findViewById(R.id.pay_call_customer_phone_big);
        putItemTag(R.id.pay_call_customer_phone_big, "pay_call_customer_phone");
        callSmallScreenLayout = (LinearLayout) findViewById(R.id.pay_call_small_screen_layout);
        callCustomerPhoneSmall = (TextView) findViewById(R.id.pay_call_customer_phone_small);
        putItemTag(R.id.pay_call_customer_phone_small, "pay_call_customer_phone");

        int screenWidth = ChannelInfo.getScreenWidth(RechargeVipResultActivity.this);
        // Widths above 720 use the big-screen call layout; a width of exactly 720 or less uses the
        // small one. Only one of the two is ever visible.
        if (screenWidth > 720) {
            callBigScreenLayout.setVisibility(View.VISIBLE);
            callSmallScreenLayout.setVisibility(View.GONE);
        } else {
            callSmallScreenLayout.setVisibility(View.VISIBLE);
            callBigScreenLayout.setVisibility(View.GONE);
        }

        tipLayout = (RelativeLayout) findViewById(R.id.tip_layout);
        tipContent = (TextView) findViewById(R.id.tip_content);

        dealSuccessLayout = (RelativeLayout) findViewById(R.id.pay_deal_success_layout);
        resultSplitLine = findViewById(R.id.recharge_result_splite);
        couponsLayout = (LinearLayout) findViewById(R.id.pay_coupons_layout);
        vipWatchingLayout = (LinearLayout) findViewById(R.id.pay_vip_watching_layout);
        dealSuccessIcon = (ImageView) findViewById(R.id.pay_deal_success_icon);
        successText = (TextView) findViewById(R.id.pay_deal_success_str);
        expireTipText = (TextView) findViewById(R.id.pay_vip_expireDate_tip);
        expireDateText = (TextView) findViewById(R.id.pay_vip_expireDate_date);
        expireDateBar = (ProgressBar) findViewById(R.id.pay_vip_date_bar);
        successRefreshText = (TextView) findViewById(R.id.refresh);
        putItemTag(R.id.refresh, "vip_success_refresh");
        checkCouponsText = (TextView) findViewById(R.id.pay_check_coupons_str);
        gotoCouponsText = (TextView) findViewById(R.id.pay_goto_coupons_str);
        vipWatchingText = (TextView) findViewById(R.id.pay_vip_watching);

        vipBooksGrid = (GridView) findViewById(R.id.vip_books_list_grid);

        gotoVipStoreText = (TextView) findViewById(R.id.pay_goto_vip_store);
        putItemTag(R.id.pay_goto_vip_store, "pay_goto_vip_store");

    }

    private void bindClickListeners() {
        // Each listener receives this activity. The binding must come after initView, since every
        // target view is looked up there and would still be null before it.
        backButton.setOnClickListener(new FinishClickListener2(this));
        payWaitRefreshText.setOnClickListener(new RetryPayClickListener(this));
        noDealBackText.setOnClickListener(new CloseClickListener(this));
        dealFailContinueText.setOnClickListener(new DirectPayClickListener(this));
        dealFailBackText.setOnClickListener(new BackClickListener(this));
        callCustomerPhoneBig.setOnClickListener(new DialClickListener2(this));
        callCustomerPhoneSmall.setOnClickListener(new CallServiceClickListener(this));
        expireTipText.setOnClickListener(new EmptyClickListener(this));
        successRefreshText.setOnClickListener(new RetryClickListener2(this));
        gotoCouponsText.setOnClickListener(new RechargeEventClickListener(this));
        gotoVipStoreText.setOnClickListener(new LinkClickListener(this));

        vipBooksGrid.setOnItemClickListener(new BookItemClickListener(this));

    }

    /**
     * Created on first use by showLoading and then reused, so the non-cancelable spinner settings
     * are applied only once.
     */
    ProgressDialog loadingDialog = null;

    /**
     * A null message dismisses the dialog if it is showing. Otherwise nothing happens once the
     * activity is finishing; if not, the dialog is created if needed, its message is set, and it
     * is shown. Exceptions from dismiss, show or creation are caught and ignored.
     */
    final void showLoading(String loadingMessage) {
        try {
            if (loadingMessage == null) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }
            } else {
                if (isFinishing()) return;
                if (loadingDialog == null) {
                    loadingDialog = ProgressDialogFactory.newProgressDialog(this);
                    loadingDialog.setCancelable(false);
                    loadingDialog.setIndeterminate(true);
                    loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                }
                loadingDialog.setMessage(loadingMessage);
                // Because the message is set before this check, a second call changes the text of
                // a dialog that is already visible without reopening it.
                if (loadingDialog.isShowing()) return;
                try {
                    loadingDialog.show();
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
