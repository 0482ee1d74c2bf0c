/*
 * Shows a recharge or book-order payment screen that applies a voucher chosen on an earlier
 * screen, then hands the payment outcome to a result screen. onCreate reads the launch extras and
 * a JSON file saved under the app root. It fills the layout for one of two modes: a book order
 * when rechargeQuick is set, or an account recharge otherwise. It then asks the shared static
 * PaymentAdapter for recharge data. onRechargeDataLoaded parses that data and posts a message to
 * drawHandler, which draws the carrier buttons, product list and other-pay grid on the main
 * looper. Payment outcomes arrive through onActivityResult and lead either to handlePayReceipt or
 * to a timer-and-handler polling path; broadcasts and bus events can close the screen at any
 * point.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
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

import com.torredex.IydCardCouponActivity;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.event.common.GoLinkEvent;
import com.belderix.iydcore.event.common.PayActivityCreatedEvent;
import com.belderix.iydcore.event.order.AdPairEvent;
import com.belderix.iydcore.event.order.AdPairResultEvent;
import com.belderix.iydcore.event.payment.PaymentResultEvent;
import com.belderix.iydcore.event.payment.SubscribeChangedEvent;
import com.belderix.iydcore.notice.NoticeData;
import com.belderix.iydcore.utils.AdDisplayHelper;
import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.paymgr.core.PaymentAdapter;
import com.belderix.iydpay.paymgr.core.PayTypeChecker;
import com.belderix.iydpay.recharge.PayReceiptVerifier;
import com.belderix.iydpay.recharge.MemberOpenButton;
import com.belderix.iydpay.recharge.MemberOpenLayoutData;
import com.belderix.iydpay.recharge.OtherTypeAdapter;
import com.belderix.iydpay.recharge.WholeBookLayoutBinder;
import com.belderix.iydpay.recharge.WholeBookLayoutData;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;
import com.belderix.iydpay.recharge.RechargeNewActivity;
import com.belderix.iydpay.recharge.RechargeNewResultActivity;
import com.belderix.iydpay.recharge.account.AccountDetail;
import com.belderix.iydpay.recharge.d.RechargeItemData;
import com.belderix.iydpay.recharge.d.a.RechargeRecommendStyle;
import com.belderix.iydpay.recharge.quickdata.RechargeQuickData;
import com.belderix.iydpay.recharge.quickdata.RechargeQuickParser;
import com.belderix.iydpay.recharge.c.ReceiptData;
import com.belderix.iydpay.recharge.c.ReceiptParser;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.control.LineGridView;
import com.belderix.iydtools.control.pull.PullToRefreshBase;
import com.belderix.iydtools.control.pull.PullToRefreshScrollView;
import com.belderix.iydtools.event.ActivityCloseEvent;
import com.belderix.iydtools.event.CloseByLinkEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.share.sharemgr.ShareStrings;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.JsonUtil;
import com.belderix.iydtools.utils.StatisticsHelper;
import com.belderix.iydtools.utils.StoragePaths;
import com.belderix.iydtools.utils.ViewMeasurer;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.voucher.VoucherUtil;
import com.belderix.iydtools.voucher.VouchersData;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * State is shared across the request, draw and result paths through package-private fields, such
 * as rechargeInfo, billingInfo, payResult and the polling fields, which the listener and callback
 * classes built here are handed this activity to use.
 */
public class VouchersRechargeActivity extends IydBaseActivity {
	
	ProgressBar remainingProgress;
	AccountDetail rechargeHelper;
	//充值订单号
	String payId;
	
	/**
	 * Taken from the "style" extra; it is passed into RechargeRecommendStyle, and a value of 2
	 * hides the other-pay tip text when the other-pay list opens expanded.
	 */
	private int style;

	private TextView titleView;
	private LinearLayout bookInfoLayout;
	private TextView bookNameView;
	private TextView bookNameMsgView;
	private TextView bookTotalNumView;
	private TextView capTotalView;
	private LinearLayout sumLayout;
	private TextView capTotalNumView;
	private TextView needFeeView;
	private TextView needFeeOriginalView;
	private LinearLayout accountLayout;
	private TextView userIdView;
	TextView remainingView;
	TextView refreshView;
	private TextView headerTipView;
	PullToRefreshScrollView scrollView;
	private LinearLayout mobileCompanySwitch;
	Button mobileButton1;
	Button mobileButton2;
	Button mobileButton3;
	ListView rechargeListView;
	RelativeLayout otherPayMoneyLayout;
	private LinearLayout otherPayContentLayout;
	ImageView spreadImageView;
	private TextView otherTipView;
	LinearLayout otherPayLayout;
	private LineGridView otherPayGridView;
	private LinearLayout memberOpenItem;
	private LinearLayout wholeBookDlItem;
	private RelativeLayout smsLayout;
	private TextView smsTextView1;
	private TextView smsTextView2;
	private TextView noticeView;
	private RelativeLayout tipLayout;
	private TextView tipTitleView;
	private TextView tipContentView;
	private LinearLayout payLayout;
	private ImageView backButton;
	private View smsSplitLine;
	private TextView loadingTextView;
	private LinearLayout textAdLayout;
	private ImageView imageAdView;
	private View orderTipLine;
	private View orderTipTopLine;
	private View orderTipBottomLine;
	private TextView vouchersRightView;

	private RechargeRecommendStyle rechargeData;
	RechargeInfo rechargeInfo;
	RechargeInfo voucherRechargeInfo;
	/**
	 * Bound to the main looper, so drawing runs on the UI thread whatever thread calls
	 * onRechargeDataLoaded; onCreate replaces this instance with a new one on the same looper.
	 */
	private RechargeHandler drawHandler = new RechargeHandler(Looper.getMainLooper(), this);
	/**
	 * Message code that onRechargeDataLoaded sends and RechargeHandler matches to trigger
	 * drawRechargeData.
	 */
	private final int drawDataWhat = 1010;

	/** 充值商品列表适配器 */
	RechargePayListAdapter recommendAdapter;
	OtherTypeAdapter otherPayAdapter;

	boolean isLoadingData;

	/** 当前充值数据是否装载成功 */
	boolean isDataLoaded;
	
	/**
	 * Read from the "isRechargeQuick" extra; it picks the book-order layout, the data source for
	 * the payment request, the ad keys, and whether results are polled and reported as
	 * PaymentResultEvents.
	 */
	public boolean rechargeQuick;
	RechargeQuickData quickRechargeData;
	ReceiptData payResult;
	private Timer queryTimer;
	private TimerTask queryTimerTask;
	boolean isQuerying;
	boolean success;
	private final int queryInterval = 10;
	private final int queryMaxCount = 11;
	/**
	 * Wall-clock time in milliseconds set by handleQuickResult; isResultTimeout compares the
	 * current time against it.
	 */
	long resultDeadline;
	/**
	 * Also used as a request code in onActivityResult, where it produces a synthetic result code
	 * of -2 with a wait message.
	 */
	private final int quickResultWhat = 1000;
	/**
	 * Request code for launching RechargeNewResultActivity; a result coming back with it is
	 * forwarded only when its "go" extra is 4097 or 4098.
	 */
	private final int requestCodeQuick = 100;
	private final int requestCodeOther = 200;
	private MemberOpenLayoutData memberOpenData;
	private WholeBookLayoutData discountData;
	INFO_BILLING billingInfo;
	// 简单支付结果提示文本
	private LinearLayout orderTipLayout;
	private TextView orderTipTextView;
	// 回调支付相关
	String postFunctionData;
	/**
	 * Set from the "isClosePay" key of postFunctionData; it stays false when that data is missing
	 * or not JSON.
	 */
	Boolean isClosePay = false;
	private boolean isPostAction = false;
	
	VouchersData selVoucherData;
	/**
	 * Static, so one PaymentAdapter is shared by every instance; it is created by the first
	 * onCreate that finds it null, using the application object.
	 */
	public static PaymentAdapter rechargeManager;
	PayMethodPicker vouchersAdapter;
	String vouchersData;
	private String ref;

	/**
	 * Broadcast action built from this class's name; closeReceiver listens for it once onCreate
	 * has run through to registration.
	 */
	public static final String CLOSE_ACTION = "close"
			+ VouchersRechargeActivity.class.getName();

	private final BroadcastReceiver closeReceiver = new FinishReceiver2(this);

	/**
	 * Setup order matters: extras and the saved voucher file are read first, and with no selected
	 * voucher the activity finishes before inflating any view or registering any receiver.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		VoucherUtil.printLog("VouchersRechargeActivity onCreate 1111");
		super.onCreate(savedInstanceState);
		
		StatisticsHelper.trackEvent(mApp, "Entry_VouchersActivity");
		
		// Cleared here so that drawRechargeData sends its tracking hit once, on the first draw,
		// and then sets the flag.
		setAutoRef(false);
		if(rechargeManager==null){
			rechargeManager = new PaymentAdapter(mApp, VouchersRechargeActivity.class);
		}

		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		
		String rechargeDataStr = null;
		
		// The launching intent must carry extras; b is dereferenced here without a check.
		rechargeQuick  = b.getBoolean("isRechargeQuick");
		style = b.getInt("style");
		if (rechargeQuick) {
			// In quick mode the member-open and whole-book data come from the parsed bundle, and
			// each side is told whether the other is shown so that the two layouts can arrange
			// themselves together.
			quickRechargeData  = RechargeQuickParser.parseBundle(b);
			memberOpenData = RechargeQuickParser.toMemberInfo(quickRechargeData);
			discountData = RechargeQuickParser.toWholeBookInfo(quickRechargeData);
			memberOpenData.showDlWholeBook = discountData.isShow;
			discountData.showOpenMember = memberOpenData.isShow;
			rechargeDataStr = quickRechargeData.rechargeInfo;
		}
		
		//回调业务数据
		postFunctionData = b.getString("postFunctionData");
		// new JSONObject throws for a null or malformed string; the exception is swallowed,
		// leaving isClosePay and isPostAction false.
		try {
			JSONObject jsonObject = new JSONObject(postFunctionData);
			isClosePay = jsonObject.optBoolean("isClosePay", false);
			isPostAction = jsonObject.optBoolean("isPostAction", false);
		} catch (Exception e) {
		}
		
		vouchersData = b.getString("vouchersData");
		String selVoucherDataStr = "";
		try {
			// The saved file holds the chosen voucher ("selVouchersData"), the tracking "ref" and
			// a fallback "rechargeData"; any read or parse failure leaves selVoucherDataStr empty,
			// which closes the screen below.
			String jsonSave =  FileUtil.readFileToString(StoragePaths.getAppRoot() + VoucherUtil.couponToRechargeDir);
			JSONObject jsonSaveObject = new JSONObject(jsonSave);
			selVoucherDataStr = jsonSaveObject.optString("selVouchersData");
			ref = jsonSaveObject.optString("ref");
			
			// Recharge data from the quick bundle takes precedence; the copy saved in the file is
			// used only when that is empty.
			if(TextUtils.isEmpty(rechargeDataStr)) {
				rechargeDataStr = jsonSaveObject.optString("rechargeData");
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		VoucherUtil.printLog("VouchersRechargeActivity onCreate selVoucherDataStr="+ selVoucherDataStr);
		
		// Without a selected voucher nothing below runs, so no views are bound and neither
		// receiver is registered; onDestroy's unregister calls throw and are swallowed in that
		// case.
		if(TextUtils.isEmpty(selVoucherDataStr)) {
			finish();
		} else {
			
			selVoucherData = VoucherUtil.parseVoucher(selVoucherDataStr);
			VoucherUtil.printLog("VoucharsRechargeActivity mSelVoucherData=" + selVoucherData);
			
			// 回调数据调试
			IydLog.e("RewardAction", "RechaergeNewActivity mPostFunctionsData=" + postFunctionData);
			IydLog.e("RewardAction", "RechaergeNewActivity isClosePay=" + isClosePay);
			IydLog.e("RewardAction", "RechaergeNewActivity mIsPostAction=" + isPostAction);
			
			setContentView(AppResources.Layout.vouchers_recharge);
			overridePendingTransition(AppResources.Anim.slide_right_in, AppResources.Anim.slide_left_out);
	
			titleView = (TextView) findViewById(AppResources.IdRes.tv_title);
			bookInfoLayout = (LinearLayout) findViewById(AppResources.IdRes.bookinfo_layout);
			bookNameView = (TextView) findViewById(AppResources.IdRes.tv_bookname);
			bookNameMsgView = (TextView) findViewById(AppResources.IdRes.tv_bookname_msg);
			bookTotalNumView = (TextView) findViewById(AppResources.IdRes.tv_book_total_num);
			capTotalView = (TextView) findViewById(AppResources.IdRes.tv_cap_total);
			sumLayout = (LinearLayout) findViewById(AppResources.IdRes.layout_sum);
			capTotalNumView = (TextView) findViewById(AppResources.IdRes.tv_cap_total_num);
			needFeeView = (TextView) findViewById(AppResources.IdRes.tv_need_fee);
			needFeeOriginalView = (TextView) findViewById(AppResources.IdRes.tv_need_fee_yuanjia);
			
	
			accountLayout = (LinearLayout) findViewById(AppResources.IdRes.account_layout);
			userIdView = (TextView) findViewById(AppResources.IdRes.user_id);
			remainingView = (TextView) findViewById(AppResources.IdRes.remaining);
			remainingProgress = (ProgressBar) findViewById(AppResources.IdRes.bar_remaining);
			refreshView = (TextView) findViewById(AppResources.IdRes.refresh);
			// Each putItemTag pairs a view id with a name; drawRechargeData later passes
			// getItemMap() to EventTracker with ref.
			putItemTag(AppResources.IdRes.refresh, "refresh");
			headerTipView = (TextView) findViewById(AppResources.IdRes.header_tip_text_view);
	
			mobileCompanySwitch = (LinearLayout) findViewById(AppResources.IdRes.mobile_company_switch);
			mobileButton1 = (Button) findViewById(AppResources.IdRes.mobile_1);
			mobileButton2 = (Button) findViewById(AppResources.IdRes.mobile_2);
			mobileButton3 = (Button) findViewById(AppResources.IdRes.mobile_3);
	
			rechargeListView = (ListView) findViewById(AppResources.IdRes.recharge_list_view);
			otherPayMoneyLayout = (RelativeLayout) findViewById(AppResources.IdRes.other_pay_money_layout);
			otherPayContentLayout = (LinearLayout) findViewById(AppResources.IdRes.other_pay_conter_layout);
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
			tipTitleView = (TextView) findViewById(AppResources.IdRes.tip_title);
			tipContentView = (TextView) findViewById(AppResources.IdRes.tip_content);
			
		payLayout = (LinearLayout) findViewById(AppResources.IdRes.pay_layout);
		backButton = (ImageView) findViewById(AppResources.IdRes.back_btn);
		putItemTag(AppResources.IdRes.back_btn, "back_btn");
		
		smsSplitLine = findViewById(AppResources.IdRes.sms_splite_line);
		
		scrollView = (PullToRefreshScrollView) findViewById(AppResources.IdRes.scrollView);
		scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
	
		loadingTextView = (TextView) findViewById(AppResources.IdRes.loading_text_view);
		
		
		orderTipLayout = (LinearLayout) findViewById(AppResources.IdRes.order_tip_layout);
		orderTipTextView = (TextView) findViewById(AppResources.IdRes.order_tip_textview);
		orderTipLine = findViewById(AppResources.IdRes.order_tip_line);
		
		textAdLayout = (LinearLayout) findViewById(AppResources.IdRes.text_ad_linelayout);
		imageAdView = (ImageView) findViewById(AppResources.IdRes.image_ad_view);
		orderTipTopLine = findViewById(AppResources.IdRes.order_tip_top_line);
		orderTipBottomLine = findViewById(AppResources.IdRes.order_tip_bottom_line);
		vouchersRightView = (TextView) findViewById(AppResources.IdRes.vouchers_right_textview);
		// The "use voucher" label is formatted with the selected voucher's name, so selVoucherData
		// must already be parsed at this point.
		vouchersRightView.setText(ShareStrings.format(getString(AppResources.StringRes.str_vouchers_use), selVoucherData.name));
		
		scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
		putItemTag(AppResources.IdRes.bottom_layout, "VouchersBottom");
		// PayMethodPicker gets a click listener that holds this activity, so its callbacks act on
		// this instance's fields.
		vouchersAdapter = new PayMethodPicker(VouchersRechargeActivity.this, new VouchersRechargeClickListener(VouchersRechargeActivity.this));
		
		// Quick mode posts AdPairEvent and account mode posts AdPairResultEvent; this activity has
		// main-thread handlers for both, and each applies firstAd and secondAd when the event is
		// not idle.
		if (rechargeQuick) {
			mEvent.post(new AdPairEvent());
			//显示书店充值信息
			bookInfoLayout.setVisibility(View.VISIBLE);
			accountLayout.setVisibility(View.GONE);
			titleView.setText(AppResources.StringRes.str_need_pay);
			
			bookTotalNumView.setVisibility(View.GONE);
			bookNameMsgView.setText(quickRechargeData.bookName);
			
			// A chapter count of zero or less means no chapter breakdown, so the chapter sum row
			// is hidden and the word count, if any, is shown next to the book name instead.
			if (quickRechargeData.chapterNum <= 0) {
				sumLayout.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(quickRechargeData.wordCount)) {
					bookTotalNumView.setVisibility(View.VISIBLE);
					bookTotalNumView.setText("(" + quickRechargeData.wordCount + ")");
					float bookNameMsgViewWidth = bookNameMsgView.getPaint().measureText(quickRechargeData.bookName);
					// Width left for the book name is the screen width minus 50dp (rounded by
					// +0.5), the label width and the word-count text. With a 1080px screen,
					// density 3, a 120px label and 90px of count text: 1080-150.5-120-90 = 719.5,
					// cast to 719.
					int maxWidth = (int)(ChannelInfo.getScreenWidth(this) - (50*getResources().getDisplayMetrics().density+0.5) - bookNameView.getPaint().measureText(getString(AppResources.StringRes.str_common_orderbooks)) - bookTotalNumView.getPaint().measureText("("+ quickRechargeData.wordCount +")")) ;
					if ((int)bookNameMsgViewWidth > maxWidth){
						bookNameMsgView.setWidth(maxWidth);
					}
				}
			} else {
				// With chapters, the sum row reads total text + count + unit, and the default
				// chapter unit string is used when sizeUnit is empty.
				sumLayout.setVisibility(View.VISIBLE);
				String capText;
				if (TextUtils.isEmpty(quickRechargeData.sizeUnit)) {
					capText = getString(AppResources.StringRes.str_recharge_buy_chapter_total) + quickRechargeData.chapterNum + getString(AppResources.StringRes.str_recharge_buy_chapters_unit);
				} else {
					capText = getString(AppResources.StringRes.str_recharge_buy_chapter_total) + quickRechargeData.chapterNum + quickRechargeData.sizeUnit;
				}
				capTotalView.setText(capText);
				capTotalNumView.setText("(" + quickRechargeData.wordCount + ")");
			}
			needFeeView.setText(quickRechargeData.pointStr);
			needFeeOriginalView.setVisibility(View.GONE);
			
			remainingView.setText(quickRechargeData.remain);
			remainingView.setVisibility(View.VISIBLE);
			remainingProgress.setVisibility(View.GONE);
			
			
			Log.e("payDev", "mMemeberOpenLayoutData 111111");
			// The isShow check here overrides the showOpenMember value set earlier, and only a
			// shown member item gets bound to its button and listener.
			if (memberOpenData.isShow) {
				Log.e("payDev", "mMemeberOpenLayoutData 22222");
				discountData.showOpenMember = true;
				memberOpenItem.setVisibility(View.VISIBLE);
				
				MemberOpenButton memberOpenButton = new MemberOpenButton();
				memberOpenButton.bindMemberOpenButton(memberOpenItem, memberOpenItem, this.memberOpenData, "recharge_quick", VouchersRechargeActivity.this, mEvent, this.getClass(), new TagClickListener(this), "");
			} else {
				Log.e("payDev", "mMemeberOpenLayoutData 3333");
				memberOpenItem.setVisibility(View.GONE);
				discountData.showOpenMember = false;
			}
			
			if (discountData.isShow) {
				Log.e("payDev", "mMemeberOpenLayoutData 44444");
				wholeBookDlItem.setVisibility(View.VISIBLE);
				WholeBookLayoutBinder wholeBookLayoutBinder = new WholeBookLayoutBinder();
				wholeBookLayoutBinder.bind(wholeBookDlItem, wholeBookDlItem, discountData, "recharge_quick", VouchersRechargeActivity.this, new ItemTagClickListener(this), "");
			} else {
				Log.e("payDev", "mMemeberOpenLayoutData 55555");
				wholeBookDlItem.setVisibility(View.GONE);
			}
			
			isQuerying = true;
			
			// The order tip comes from a JSON NoticeData stored in Prefs; an empty key, a failed
			// parse or an empty info all hide the tip.
			String tipJson = Prefs.getString(SPKey.TIP_ORDER_BALANCE_TOP, "");
			NoticeData tmpNoticeData = null;
			if(!TextUtils.isEmpty(tipJson)) {
				tmpNoticeData = JsonUtil.fromJson2(tipJson, NoticeData.class);
			}
			
			String tmpStrData = null;
			if(tmpNoticeData != null) {
				tmpStrData = tmpNoticeData.info;
			}
			
			orderTipLine.setVisibility(View.VISIBLE);
			// The divider lines swap with the tip: without a tip, the top and middle lines hide
			// and the bottom line shows; with a tip, the reverse.
			if(TextUtils.isEmpty(tmpStrData)) {
				orderTipLayout.setVisibility(View.GONE);
				orderTipTopLine.setVisibility(View.GONE);
				orderTipLine.setVisibility(View.GONE);
				orderTipBottomLine.setVisibility(View.VISIBLE);
			} else {
				orderTipLayout.setVisibility(View.VISIBLE);
				orderTipTextView.setText(tmpStrData);
				orderTipTopLine.setVisibility(View.VISIBLE);
				orderTipLine.setVisibility(View.VISIBLE);
				orderTipBottomLine.setVisibility(View.GONE);
			}
		} else {
			orderTipLine.setVisibility(View.GONE);
			mEvent.post(new AdPairResultEvent());
			orderTipLayout.setVisibility(View.GONE);
			bookTotalNumView.setVisibility(View.GONE);
			bookInfoLayout.setVisibility(View.GONE);
			accountLayout.setVisibility(View.VISIBLE);
			// update account info
			String userId = Prefs.getString(SPKey.USER_ID, "");
			userIdView.setText(userId);
			
			titleView.setText(AppResources.StringRes.str_uc_pay);
			
			memberOpenItem.setVisibility(View.GONE);
			wholeBookDlItem.setVisibility(View.GONE);
			orderTipTopLine.setVisibility(View.GONE);
			orderTipBottomLine.setVisibility(View.VISIBLE);
		}
		
		
		refreshView.setOnClickListener(new TagAndHideClickListener(this));
		backButton.setOnClickListener(new CloseClickListener(this));
			
		// Replaces the handler created when the field was initialized; both use the main looper
		// and this activity.
		drawHandler = new RechargeHandler(Looper.getMainLooper(), this);
		payLayout.setVisibility(View.GONE);
		Log.e("payDev", "RechargeNewActivity onCreate");
		// Quick mode shows a loading dialog that drawRechargeData dismisses; account mode also
		// starts a balance query. Both modes then request the recharge data.
		if (rechargeQuick) {
			showLoadingDialog(getString(AppResources.StringRes.str_common_loading_wait), true, false);
			
		} else {
			requestRechargeList();
		}
		requestRechargeData(rechargeDataStr);
		registerCloseReceiver();
		registerPayReceiver();
		mEvent.post(new PayActivityCreatedEvent());
		}
	}
	
	/**
	 * Builds the payment request map. Quick mode sends the bundle's rechargeInfo and ignores the
	 * argument; account mode sends the argument or, when that is empty, asks for cached data with
	 * "cache"="true". The PayTypeChecker timing counters are reset first so they describe only
	 * this load.
	 */
	private void requestRechargeData(String rechargeData) {
		// 充值数据加载中
		isDataLoaded = false;
		PayTypeChecker.readElapsedMs = 0;
		PayTypeChecker.requestElapsedMs = 0;
		PayTypeChecker.parseElapsedMs = 0;
		
		Map<String, String> dataMap = new HashMap<String, String>();
		Log.e("payDev", "isRechargeQuick="+rechargeQuick);
		if (rechargeQuick) {
			dataMap.put("iydpay-data", quickRechargeData.rechargeInfo);
		} else {
			if (!TextUtils.isEmpty(rechargeData)){
				dataMap.put("iydpay-data", rechargeData);
			} else {
				dataMap.put("cache", "true");
			}
		}
		
		// 获得充值数据
		String user_id = Prefs.getString(SPKey.USER_ID, "");
		dataMap.put("user_id", user_id);
		
		// 支付统计数据返回
		if(getIntent() != null) {
			Bundle extra = getIntent().getExtras();
			if(extra != null) {
				String tmpRef = extra.getString("ref");
				// A missing "ref" extra is sent as an empty string, so the key is present whenever
				// extras exist.
				tmpRef = tmpRef == null ? "" : tmpRef;
				dataMap.put("ref", tmpRef);
			}
		}
		
		// A false return means the request was not started, so the pull view is told to finish
		// refreshing and a data-error toast is shown; PayStatusCallback drives the rest.
		if(!rechargeManager.requestPayment(new PayStatusCallback(this), dataMap, false)) {
			scrollView.onRefreshComplete();
			ToastUtil.showShortToast(getApplication(), getString(AppResources.StringRes.str_common_data_error));
		}
	}
	
	/**
	 * Parses the data twice. rechargeInfo applies the selected voucher and feeds the drawn lists;
	 * voucherRechargeInfo is parsed without it and later serialized for the result screen. A null
	 * string skips parsing but still sends the draw message, so the draw uses whatever
	 * rechargeData already holds; while that is null, the load-failure text is shown.
	 */
	final void onRechargeDataLoaded(String rechargeData) {
		if (rechargeData != null) {
			long totalStartTime = System.currentTimeMillis();
			rechargeInfo = new RechargeInfo();
			rechargeInfo.Json2Info(rechargeData, selVoucherData);
			
			voucherRechargeInfo = new RechargeInfo();
			voucherRechargeInfo.Json2Info(rechargeData);
			
			RechargeRecommendStyle recommendStyle = new RechargeRecommendStyle(rechargeInfo, style);
			
			if (recommendStyle != null) {
				this.rechargeData = recommendStyle;
				this.rechargeData.buildLists();
			} else {
				ToastUtil.showShortToast(getApplication(), getString(AppResources.StringRes.str_common_data_error));
			}
			long totalEndTime = System.currentTimeMillis();
			// Parsing time in milliseconds is stored in the static PayTypeChecker.lastTotalMs
			// beside the counters reset in requestRechargeData.
			PayTypeChecker.lastTotalMs = totalEndTime - totalStartTime;
		}
		drawHandler.sendEmptyMessage(drawDataWhat);
	}
	
	/**
	 * Runs on the main looper via RechargeHandler. A null argument hides the pay layout and shows
	 * the load-failure text; otherwise it builds the carrier switch, the first three products of
	 * the default carrier, the SMS row, the other-pay entry and grid, and the help text.
	 */
	private void drawRechargeData(RechargeRecommendStyle rechargeData) {
		// 请求到内容以后，关闭等待框。
		dismissLoadingDialog();
		Log.e("RechargeNewActivity", "drawData style="+rechargeData);
		if (rechargeData != null) {
			
			
			String carrier_id ="";
			// 读取运营商配置
			carrier_id = Prefs.getString(SPKey.PAY_CARRIER_ID, "");
			if (TextUtils.isEmpty(carrier_id)) {
				carrier_id = rechargeData.carrier_id;
			}
			
			// 是否是移动支付
			boolean isCMCC = "2899bdf5-807f-e6ba-a9b4-19e191632064".equals(carrier_id); 
			
			// 是否是联通支付
			boolean isCUCC = "adfa794d-beac-9a4b-b16b-848a2111442a".equals(carrier_id);
			
			// 是否是电信支付
			boolean isCTCC = "6f559c94-34ec-1f80-f1f1-29dd83dc0abf".equals(carrier_id);
			
			payLayout.setVisibility(View.VISIBLE);
			// 绘制推荐支付部分
			List<RechargeItemData> recommendList = rechargeData.getRecommendList();
			
			// 默认id
			int defaultIndex = 0;
			
			
			// Backgrounds and visibility are reset before the loop, so a redraw starts from a
			// clean switch.
			mobileButton1.setBackgroundColor(Color.TRANSPARENT);
			mobileButton2.setBackgroundColor(Color.TRANSPARENT);
			mobileButton3.setBackgroundColor(Color.TRANSPARENT);
			
			mobileCompanySwitch.setVisibility(View.GONE);
			
			Log.e("RechargeNewActivity", "recommendList size="+recommendList.size());
			// The carrier switch appears only when there are at least two recommended lists; its
			// buttons start hidden and the loop reveals one per item.
			if (recommendList != null && recommendList.size() > 1) {
				mobileCompanySwitch.setVisibility(View.VISIBLE);
				
				mobileButton1.setVisibility(View.GONE);
				mobileButton2.setVisibility(View.GONE);
				mobileButton3.setVisibility(View.GONE);
				
			} else {
				mobileCompanySwitch.setVisibility(View.GONE);
			}
			
			// Only the first three items get buttons. defaultIndex ends on the last item whose
			// list type matches the carrier; with lists [CMCC, CUCC] and a CUCC carrier it is 1,
			// and with no match it stays 0.
			for (int i = 0; recommendList != null && recommendList.size() > 1 && i < recommendList.size(); i++ ){
				RechargeItemData item;
				item = recommendList.get(i);
				
				boolean curIdMatch = false;
				
				// 判断当前商品id和运营商配置是否匹配
				if((RechargeInfo.isCMCCPay(item.getBilling().list_type) && isCMCC)
						|| (RechargeInfo.isCUCCPay(item.getBilling().list_type) && isCUCC)
						|| (RechargeInfo.isCTCCPay(item.getBilling().list_type) && isCTCC)) {
					curIdMatch = true;
					defaultIndex = i;
				}
				
				if ( i == 0) {
					putItemTag(AppResources.IdRes.mobile_1, "mobile_1");
					mobileButton1.setText(item.getName());
					
					mobileButton1.setVisibility(View.VISIBLE);
					
					if(curIdMatch) {
						mobileButton1.setBackgroundResource(AppResources.Drawable2.mobile_left_down);
					} else {
						mobileButton1.setBackgroundResource(AppResources.Drawable2.mobile_left);
					}
					
					mobileButton1.setOnClickListener(new VouchersTierClickListener(this, recommendList, item));
					
				} else if (i == 1){
					putItemTag(AppResources.IdRes.mobile_2, "mobile_2");
					
					mobileButton2.setVisibility(View.VISIBLE);
					mobileButton2.setText(item.getName());
					
					if(curIdMatch) {
						// The second button takes the right-end background when there are exactly
						// two items and the middle background when there are three or more; the
						// pressed "down" variant marks the matched carrier.
						if(recommendList.size() == 2) {
						mobileButton2.setBackgroundResource(AppResources.Drawable2.mobile_right_down);

						} else {
							mobileButton2.setBackgroundResource(AppResources.Drawable2.mobile_mid_down);
					
						}
						
					} else {
						if(recommendList.size() == 2) {
							mobileButton2.setBackgroundResource(AppResources.Drawable2.mobile_right);
						} else {
							mobileButton2.setBackgroundResource(AppResources.Drawable2.mobile_mid);
						}
					}
			
					mobileButton2.setOnClickListener(new VouchersAltTierClickListener(this, recommendList, item));
					
				} else if (i == 2){
					putItemTag(AppResources.IdRes.mobile_3, "mobile_3");
					mobileButton3.setText(item.getName());
					
					mobileButton3.setVisibility(View.VISIBLE);
					if(curIdMatch) {
						mobileButton3.setBackgroundResource(AppResources.Drawable2.mobile_right_down);
					} else {
						mobileButton3.setBackgroundResource(AppResources.Drawable2.mobile_right);
					}
					
					mobileButton3.setOnClickListener(new VouchersFixedTierClickListener(this, item));
					
				}
				
			}
			
			// 默认显示的内容
			if (recommendList.size() > defaultIndex) {
			
				// The default item's first billing entry supplies the products; only
				// billing.get(0) is read, and the list shows at most its first three products.
				RechargeItemData recommendItemData = recommendList.get(defaultIndex);
				List<INFO_BILLING_PRODUCT> productList;
				 productList = new ArrayList<INFO_BILLING_PRODUCT>();
				
				if (recommendItemData.getBilling() != null 
						&& recommendItemData.getBilling().billing != null
						&& recommendItemData.getBilling().billing.get(0) != null 
						&& recommendItemData.getBilling().billing.get(0).products != null){
					
					// Kept for later: handlePayReceipt copies its type, desc, title and time into
					// the result bundle, and handleQuickResult uses its estimated_result_time.
					billingInfo = recommendItemData.getBilling().billing.get(0);
					
					INFO_BILLING_PRODUCT[] products  = recommendItemData.getBilling().billing.get(0).products;
					//最多显示三个商品
					for (int i = 0; products!= null && i< products.length && i < 3; i++){
						productList.add(products[i]);
					}
				
				
					recommendAdapter = new RechargePayListAdapter(
							productList, recommendItemData, VouchersRechargeActivity.this,
							new PaymentProductListener(this));
					rechargeListView.setVisibility(View.VISIBLE);
					rechargeListView.setAdapter(recommendAdapter);

					for (int i = 0; recommendAdapter != null && i < recommendAdapter.getCount(); i++) {
						// Tags use synthetic ids 100 + position, so they stay apart from the
						// other-pay tags at 200 + position as long as the list has fewer than 100
						// rows.
						putItemTag(100 + i, "mRechargeListView_" + i);
					}
					
					// The entry for other amounts shows only when the billing has more than the
					// three products listed.
					if (products.length > 3) {
		
						otherPayMoneyLayout.setVisibility(View.VISIBLE);
						
						putItemTag(AppResources.IdRes.other_pay_money_layout,
								"other_pay_money_layout");
					} else {
						otherPayMoneyLayout.setVisibility(View.GONE);
					}
					
					// 调整列表高度
					ViewMeasurer.fitListViewHeight(rechargeListView);
				} 
			}
			
			// A single-row list switches to SMS mode. The bound mobile is masked as its first
			// three and last four of eleven digits, for example 13812345678 becomes 138****5678; a
			// null or short number throws, the exception is caught, and the number is left
			// unmasked.
			if (recommendAdapter != null && recommendAdapter.getCount() == 1){
				//初始化短信模式布局
				INFO_BILLING_SAME billingSame= recommendAdapter.dataSource.getBilling();
				//隐藏手机号
				String mobile = billingSame.bindMobile;
				try {
					mobile = mobile.substring(0,3) + "****" + mobile.substring(7, 11);
				} catch (Exception e) {
				}
				// The SMS row needs both an "sms" list type and a non-empty mobile; a null mobile
				// hides it.
				if (billingSame.list_type.equals("sms") && !TextUtils.isEmpty(mobile)) {
					smsLayout.setVisibility(View.VISIBLE);
					smsTextView1.setText("当前绑定的手机号："+mobile);
					smsSplitLine.setVisibility(View.VISIBLE);
				} else {
					smsLayout.setVisibility(View.GONE);
					smsSplitLine.setVisibility(View.GONE);
				}
				
				// The notice appears only for an SMS billing with exactly one product and a
				// non-empty notice in its first billing entry.
				if (billingSame.billing.get(0).products.length == 1 && billingSame.list_type.equals("sms") && !TextUtils.isEmpty(billingSame.billing.get(0).notice)) {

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
			
			rechargeListView.setOnItemClickListener(new RechargeItemClickListener(this));
			
			otherPayMoneyLayout.setOnClickListener(new ProductListButtonListener(this));
			
			// 绘制其它支付部分
			boolean isMobilePay = false;
			// isMobilePay is assigned inside the condition and ends true once any recommended
			// billing has isRecommend set; the loop stops there.
			for (RechargeItemData tmpData : rechargeData.getRecommendList()) {
				if ((isMobilePay = tmpData.getBilling().isRecommend)) {
					break;
				}
			}
			
			/* 存在推荐支付时显示其它支付入口 */
			if (rechargeData.getOtherList() == null || rechargeData.getOtherList().size() == 0 || !isMobilePay) {
				// The other-pay entry shows only when other options exist and a recommended
				// billing exists; the expanded grid below shows only when other options exist and
				// none is recommended, so at most one of the two is visible on first draw.
				otherPayContentLayout.setVisibility(View.GONE);
			} else {
				putItemTag(AppResources.IdRes.other_pay_conter_layout, "other_pay_conter_layout");
				otherPayContentLayout.setVisibility(View.VISIBLE);
				
			}
			otherPayContentLayout.setOnClickListener(new DetailToggleListener(this));
			
			/* 没有推荐支付时直接展开其它支付 */
			if (rechargeData.getOtherList() == null || rechargeData.getOtherList().size() == 0 || isMobilePay) {
				otherPayLayout.setVisibility(View.GONE);
				spreadImageView.setImageDrawable(getResources().getDrawable(AppResources.Drawable2.other_down));
			} else {
				otherPayLayout.setVisibility(View.VISIBLE);
				if (2 == style) {
					otherTipView.setVisibility(View.GONE);
				} else {
					otherTipView.setVisibility(View.VISIBLE);
				}
				spreadImageView.setImageDrawable(getResources().getDrawable(AppResources.Drawable2.other_up));
			}
			
			otherPayAdapter = new OtherTypeAdapter(this, rechargeData.getOtherList());
			int otherPayCount = otherPayAdapter.getCount();
			// Two or four options are laid out in two columns, and the tip text is hidden in that
			// case whatever the style is.
			if (2 == otherPayCount || 4 == otherPayCount) {
				/** 2项或4项时分两列显示 */
				otherPayGridView.setNumColumns(2);
				otherTipView.setVisibility(View.GONE);
			}
			otherPayGridView.setAdapter(otherPayAdapter);
			
			for (int i = 0; otherPayAdapter != null && i < otherPayCount; i++) {
				// Grid tags use synthetic ids 200 + position, one per other-pay option.
				putItemTag(200 + i, "mOtherPayGridView" + i);
			}
			
			otherPayGridView.setOnItemClickListener(new OtherPayItemClickListener(this));
			
			// The grid is resized to its full content height so that it does not scroll inside the
			// outer scroll view.
			fixGridViewHeight(otherPayGridView);
			
			tipContentView.setText(rechargeData.mHelp);
			
			payLayout.setVisibility(View.VISIBLE);
			loadingTextView.setVisibility(View.GONE);
		} else {
			payLayout.setVisibility(View.GONE);
			
			loadingTextView.setVisibility(View.VISIBLE);
			loadingTextView.setText(getString(AppResources.StringRes.str_pay_loading_fail));
		}
		
		// The first-draw tracking hit is sent once per activity, because the auto-ref flag is set
		// right after it.
		scrollView.smoothScrollTo(0, 20);
		if (!isAutoRef()) {
			EventTracker.trackActivityHitWithTag(this, getItemMap(), ref);
			setAutoRef(true);
		}
		
	}
	
	/**
	 * Sets the grid height to the number of rows times the measured height of the first item,
	 * rounding partial rows up. For 5 items in 2 columns with 120px items: 5/2 = 2 rows, 240px,
	 * plus 120px for the leftover item, giving 360px. A missing adapter leaves the height
	 * untouched, and an empty one sets it to 0. Every item is assumed to be as tall as the first.
	 */
	public static void fixGridViewHeight(LineGridView gridView) {

		int totalHeight = 0;

		// 获取GridView对应的Adapter

		ListAdapter listAdapter = gridView.getAdapter();

		if (listAdapter == null) {

			return;

		}

		int rows = 0;

		int count = listAdapter.getCount();

		int columns = gridView.getNumColumns();

		if(count != 0) {

		View listItem = listAdapter.getView(0, null, gridView);

		listItem.measure(0, 0);

		// 计算行数

		rows = count / columns;

		totalHeight = rows * listItem.getMeasuredHeight();

		if(count % columns != 0) {

		totalHeight += listItem.getMeasuredHeight();

		}

		}

		ViewGroup.LayoutParams params = gridView.getLayoutParams();

		params.height = totalHeight;

		gridView.setLayoutParams(params);

	}
	

	/**
	 * Starts the balance query with tag "32", sending the user id under both "user_id" and "user".
	 * The refresh button is disabled and the balance text is swapped for a progress bar before the
	 * request goes out with RemainingQueryCallback.
	 */
	final void requestRechargeList() {
		
		isLoadingData = false;
		

		refreshView.setEnabled(false);
		remainingView.setVisibility(View.GONE);
		remainingProgress.setVisibility(View.VISIBLE);
		
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("tag", "32");
		params.put("user_id", Prefs.getString(SPKey.USER_ID, ""));
		params.put("user", Prefs.getString(SPKey.USER_ID, ""));
		
		mApp.getSettingsManager().get(ApiUrls.URL, getClass(), "32", params, new RemainingQueryCallback(this));
	}
	
	/**
	 * Applies the list type of the product list being expanded: only an SMS list keeps the
	 * bound-mobile row, any other list hides it.
	 */
	final void setListType(String listType) {
		// A null list type counts as non-SMS and hides the row; an SMS list type leaves the row as
		// it is.
		if (!"sms".equals(listType)) {
			smsLayout.setVisibility(View.GONE);
			smsSplitLine.setVisibility(View.GONE);
		}
	}

	/**
	 * Keeps a JSON array of distinct amounts under SHOW_OTHER_PAY_MONEY in insertion order. With
	 * ["10"] stored, "20" gives ["10","20"], while "10" leaves it unchanged. An empty amount is
	 * ignored, and a stored value that fails to parse is replaced by a one-element array holding
	 * the new amount.
	 */
	final void saveOtherPayMoneyRecord(String money) {
		try {
			if (!TextUtils.isEmpty(money)) {
				String moneyKey = "";
				String jsonData = Prefs.getString(SPKey.SHOW_OTHER_PAY_MONEY, moneyKey);
				if (!TextUtils.isEmpty(jsonData)) {
					JSONArray jsonArray = new JSONArray(jsonData);
					boolean isContain = false;
					for (int i = 0; i < jsonArray.length(); i++) {
						if (money.equals(jsonArray.getString(i))) {
							isContain = true;
						}
					}
					if (!isContain) {
						jsonArray.put(money);
						moneyKey = jsonArray.toString();
						Prefs.putString(SPKey.SHOW_OTHER_PAY_MONEY, moneyKey);
					}
				} else {
					JSONArray jsonArray = new JSONArray();
					jsonArray.put(money);
					moneyKey = jsonArray.toString();
					Prefs.putString(SPKey.SHOW_OTHER_PAY_MONEY, moneyKey);
				}
			}
		} catch (Exception e) {
			JSONArray jsonArray = new JSONArray();
			jsonArray.put(money);
			String moneyKey = jsonArray.toString();
			Prefs.putString(SPKey.SHOW_OTHER_PAY_MONEY, moneyKey);
			e.printStackTrace();
		}
	}

	
	/**
	 * Registered at the end of a full onCreate, so another screen can close this one by
	 * broadcasting CLOSE_ACTION.
	 */
	private void registerCloseReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(CLOSE_ACTION);
		registerReceiver(closeReceiver, intentFilter);
	}
	
	/**
	 * Stops the polling timer and drops pending uiHandler messages so no query runs after
	 * destruction; the unregister calls are guarded because an early finish in onCreate never
	 * registers the receivers.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		cancelQueryTimer();
		uiHandler.removeCallbacksAndMessages(null);

		try {
			unregisterReceiver(closeReceiver);
			unregisterReceiver(payReceiver);
		} catch (Exception e) {
		}
		
	}

	/**
	 * Listens for the "cn.velvinor.iydpay.iydwap" broadcast and is registered with the close
	 * receiver at the end of onCreate.
	 */
	private final BroadcastReceiver payReceiver = new WebviewOpenReceiver(this);

	private void registerPayReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.velvinor.iydpay.iydwap");
		registerReceiver(payReceiver, intentFilter);
	}

	/**
	 * For the result screen, a "go" extra of 4097 or 4098 passes the result up and closes this
	 * screen, while the default of 4099 does nothing. For a payment, the order is: post-action
	 * verification when postFunctionData and isPostAction are set, then quick-mode polling,
	 * otherwise a direct hand-off to handlePayReceipt.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) {
		case requestCodeQuick:
			if(data != null) {
				int go = data.getIntExtra("go", 4099);	
				switch(go) {
				case 4097:
				case 4098:
					setResult(resultCode, data);
					finish();
					overridePendingTransition(AppResources.Anim.slide_left_in, AppResources.Anim.slide_right_out);	
					break;
				}
			}
			break;
		case quickResultWhat:
			payResult = new ReceiptData();
			payResult.resultCode = -2;
			payResult.message = "请耐心等待1-5分钟，点击“刷新”查询支付结果";
			handlePayReceipt(payResult);
			break;
			
		case PaymentAdapter.REQUEST_PAY:
			Log.e("RechargeQuick", "REQ_PAY_CODE isRechargeQuick="+rechargeQuick);
			if(!TextUtils.isEmpty(postFunctionData) && isPostAction) {
				IydLog.e("RewardAction", "RechaergeNewActivity onActivityResult 1111");
				// In the post-action path the receipt and result code go to PayReceiptVerifier
				// with PayResultCallback instead of straight to the result screen.
				payResult = ReceiptParser.parseReceipt(data);
				payResult.resultCode = resultCode;

				Bundle handleOrderInfoBundle = new Bundle();
				handleOrderInfoBundle.putInt("resultCode", payResult.resultCode);
				handleOrderInfoBundle.putString("recepit" ,payResult.receipt);
				
				new PayReceiptVerifier().handlePayResult(new PayResultCallback(this), VouchersRechargeActivity.this, handleOrderInfoBundle);
				
				break;
			} else if (rechargeQuick) {
				handleQuickResult(resultCode, data);
				break;
			}
			payResult = ReceiptParser.parseReceipt(data);
			payResult.resultCode = resultCode;
			handlePayReceipt(payResult);
			break;
		}
	}
	
	/**
	 * Result codes 1, 0, 2 and -2 open RechargeNewResultActivity with the unvouchered recharge
	 * info, billing text, receipt, messages, selected voucher and any callback data; this screen
	 * then finishes. Any other code does nothing, and a null result only dismisses the loading
	 * dialog.
	 */
	public void handlePayReceipt(ReceiptData result) {
		if (result == null) {
			dismissLoadingDialog();
			return;
		}

		// -2错误码同样显示结果
		if (result.resultCode == 1 || result.resultCode == 0 || result.resultCode == 2 || result.resultCode ==-2) {
			Intent intent = new Intent();
			intent.setClass(this, RechargeNewResultActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			String json = JsonUtil.toJson2(voucherRechargeInfo);
			Log.e("payDev", "rechargeInfo = "+json);
			bundle.putString("rechargeInfo", json);
			bundle.putString("extendedMsg", "");
			bundle.putString("payData", "");
			if (billingInfo != null) {
				bundle.putString("type", billingInfo.type);
				bundle.putString("desc", billingInfo.desc);
				bundle.putString("title", billingInfo.title);
				bundle.putInt("estimated_result_time", billingInfo.estimated_result_time);
			}
			bundle.putInt("resultcode", result.resultCode);
			bundle.putString("payid", payId);
			bundle.putString("receipt", result.receipt);
			bundle.putString("message", result.message);
			bundle.putString("tip1", result.tip1);
			bundle.putString("tip2", result.tip2);
			bundle.putBoolean("isRechargeQuick", rechargeQuick);
			bundle.putString("selVouchersData", VoucherUtil.toJson(selVoucherData));
			// 回调业务数据回传
			if(!TextUtils.isEmpty(postFunctionData)) {
				bundle.putString("postFunctionsData", postFunctionData);  
			}
			// The quick-order data goes on the intent directly, not in the bundle, and only in
			// quick mode when it was parsed.
			if (rechargeQuick && quickRechargeData != null) {
				intent.putExtra("rechargeQuickData", JsonUtil.toJson2(quickRechargeData));
				
			}
			
			intent.putExtras(bundle);
			startActivityForResult(intent, requestCodeQuick);
			finish();
			overridePendingTransition(AppResources.Anim.slide_left_in, AppResources.Anim.slide_right_out);
		} 
		
	}
	
	/**
	 * For codes 1 and 2 it starts polling: the estimate in seconds defaults to 5, and 5 becomes a
	 * 5000ms timeout. The loading dialog appears after 200ms, the deadline is set, a
	 * RefreshTimerTask is scheduled for the timeout, and the first query message (times=1) goes
	 * out after 10ms. Codes 0 and -2 go straight to the result screen; any other code only shows
	 * the receipt message as a toast.
	 */
	private void handleQuickResult(int resultCode, Intent intent) {
		payResult = ReceiptParser.parseReceipt(intent);
		payResult.resultCode = resultCode;
		int estimateDelay = 5;
		if (billingInfo != null) {
			estimateDelay = billingInfo.estimated_result_time;
		}
		Log.e("RechargeQuick", "handlerQuickResult resultCode"+resultCode);
		if (resultCode == 1 || resultCode == 2) {
			Log.e("RechargeQuick", "handlerQuickResult 11111");
			long timeout = estimateDelay * 1000;
			
			int delayMs = 200;
			mHandler.postDelayed(new LoadingDialogRunnable(this), delayMs);
			
			
			resultDeadline = System.currentTimeMillis() + timeout;
			scheduleQueryTimer(timeout);
			sendQueryMessage(true, 1, 10);
		} else if (resultCode == 0) {
			Log.e("RechargeQuick", "handlerQuickResult 2222");
			handlePayReceipt(payResult);
		} else if (resultCode == -2) {
			Log.e("RechargeQuick", "handlerQuickResult 3333");
			handlePayReceipt(payResult);
		} else {
			Log.e("RechargeQuick", "handlerQuickResult 444444");
			if (payResult != null && !TextUtils.isEmpty(payResult.message)) {
				ToastUtil.showShortToast(this.getApplication(), payResult.message);
			}
		}
	}
	
	/**
	 * One Timer is created lazily and reused, and a pending task is cancelled first, so at most
	 * one refresh task waits at a time.
	 */
	private void scheduleQueryTimer(long timeout) {
		if (queryTimer == null) {
			queryTimer = new Timer();
		}
		if (queryTimer != null) {
			if (queryTimerTask != null) {
				queryTimerTask.cancel();
			}
			queryTimerTask = new RefreshTimerTask(this);
			queryTimer.schedule(queryTimerTask, timeout);
		}
	}
	
	/**
	 * Records whether a query is running and posts a message with the what 524545 and the attempt
	 * number in arg1 to uiHandler after the given delay.
	 */
	final void sendQueryMessage(boolean isQuerying, int times, long delay) {
		Log.e("payDev", "QueryBookcity");
		this.isQuerying = isQuerying;
		Message message = new Message();
		message.what = 524545;
		message.arg1= times;
		uiHandler.sendMessageDelayed(message, delay);
	}
	
	/**
	 * Built in a field initializer on the main looper, so it exists before onCreate and can take
	 * delayed query messages at any time until onDestroy clears them.
	 */
	Handler uiHandler = new QueryResultHandler(this, Looper.getMainLooper());
	
	final RequestCallback createNetCallback() {
		return new QueryPayCallback(this);
	}
	
	/**
	 * 取消轮询定时器
	 */
	final void cancelQueryTimer() {
		if (queryTimer != null) {
			if (queryTimerTask != null) {
				queryTimerTask.cancel();
				queryTimerTask = null;
			}
			queryTimer.cancel();
			queryTimer = null;
		}
	}
	
	/**
	 * In quick mode it reports success or failure from the success flag, then broadcasts the close
	 * actions of RechargeNewActivity and IydCardCouponActivity so the screens opened earlier in
	 * the flow close as well.
	 */
	protected void close() {
		Log.e("quickDev","RechargeActivityQuick close success = " + success);

		if (rechargeQuick) {
			if (success) {
				mEvent.post(new PaymentResultEvent(quickRechargeData.payInfo, "recharge", "success"));
			} else {
				mEvent.post(new PaymentResultEvent(quickRechargeData.payInfo, "recharge", "fail"));
			}
			
			Intent intent = new Intent();
			intent.setAction(RechargeNewActivity.closeAction);
			sendBroadcast(intent);
			
			Intent couponCloseIntent = new Intent();
			couponCloseIntent.setAction(IydCardCouponActivity.CLOSE_ACTION);
			sendBroadcast(couponCloseIntent);
		}
		
		finish();
		overridePendingTransition(AppResources.Anim.slide_left_in, AppResources.Anim.slide_right_out);
	}
	
	/**
	 * The deadline itself still counts as in time; only a time strictly after resultDeadline is a
	 * timeout.
	 */
	boolean isResultTimeout() {
		long now =System.currentTimeMillis();
		if (now > resultDeadline) {
			return true;
		}
		return false;
	}
	
	/**
	 * On special channels, Back in quick mode first posts the payment outcome and leaves finishing
	 * to the base class. On other channels, Back finishes here with the slide-out animation; both
	 * paths return the base class result.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (ChannelUtils.isSpecialChannel(this)) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (rechargeQuick) {
					if (success) {
						mEvent.post(new PaymentResultEvent(quickRechargeData.payInfo, "recharge", "success"));
					} else {
						mEvent.post(new PaymentResultEvent(quickRechargeData.payInfo, "recharge", "fail"));
					}
				}
				overridePendingTransition(AppResources.Anim.slide_left_in, AppResources.Anim.slide_right_out);
			}
			result = super.onKeyDown(keyCode, event);		
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				overridePendingTransition(AppResources.Anim.slide_left_in, AppResources.Anim.slide_right_out);
			}		
			result = super.onKeyDown(keyCode, event);					
		}
		
		return result;
	}
	
	/**
	 * Runs on a background thread. When the event is not idle and quick mode is on, it reads
	 * "transferData" from payInfo, a JSON string holding openWeb and url, and posts a direct-pay
	 * success or failure. On success it may open the url and then posts CloseByLinkEvent, which
	 * this activity handles by finishing. A parse error is caught and nothing is posted.
	 */
	public void onEventBackgroundThread(SubscribeChangedEvent event) {
		if (!event.isIdle()) {
			if (rechargeQuick) {
				try {
					String payInfo = new JSONObject(quickRechargeData.payInfo).optString("transferData");
					boolean openWeb = false;
					String url = "";
					if (!TextUtils.isEmpty(payInfo)) {
						JSONObject jsonObject = new JSONObject(payInfo);
						openWeb = jsonObject.optBoolean("openWeb");
						url = jsonObject.optString("url");
					}
					
					if (event.isSuccess()) {
						PaymentResultEvent payEvent = new PaymentResultEvent(quickRechargeData.payInfo, "", "success");
						payEvent.setDirectPay(true);
						mEvent.post(payEvent);
						
						if(openWeb && !TextUtils.isEmpty(url)){
							mEvent.post(new GoLinkEvent(url, true));
						}
						
						mEvent.post(new CloseByLinkEvent());
					} else {
						PaymentResultEvent payEvent = new PaymentResultEvent(quickRechargeData.payInfo, "", "fail");
						payEvent.setDirectPay(true);
						mEvent.post(payEvent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Both close events call finish from the bus's background thread.
	 */
	public void onEventBackgroundThread(ActivityCloseEvent event) {
		finish();
		overridePendingTransition(AppResources.Anim.slide_left_in, AppResources.Anim.slide_right_out);
	}

	public void onEventBackgroundThread(CloseByLinkEvent event) {
		finish();
	}
	
	public void onEventMainThread(AdPairResultEvent event) {
		if (!event.isIdle()) {
			setTopAd(event.firstAd);
			setBannerAd(event.secondAd);
		}
	}
	
	public void onEventMainThread(AdPairEvent event) {
		if (!event.isIdle()) {
			setTopAd(event.firstAd);
			setBannerAd(event.secondAd);
		}
	}
	
	/**
	 * A null ad hides the text-ad row but is still passed to AdDisplayHelper. The show and click
	 * keys depend on the mode, and an ad with neither a target nor a download url gets its text
	 * color changed.
	 */
	private void setTopAd(AdModel firstAd) {
		if (firstAd == null) {
			textAdLayout.setVisibility(View.GONE);
		}
		String showKey = "";
		String clickKey = "";
		if (rechargeQuick) {
			showKey = "quick_recharge_";
			clickKey = "quick_recharge_str_ad";
		} else {
			showKey = "uc_recharge_";
			clickKey = "uc_recharge_str_ad";
		}
		
		//兼容支付提示是否有点击事件
		if(firstAd != null && TextUtils.isEmpty(firstAd.getTarget_url()) && TextUtils.isEmpty(firstAd.getDownload_url() )) {
			headerTipView.setTextColor(-19437);
		}
		AdDisplayHelper.showTextAd(headerTipView, getApp(), this, textAdLayout, firstAd, showKey, clickKey);
	}
	
	/**
	 * Visibility follows whether a banner ad exists, and the keys are chosen by mode as for the
	 * top ad.
	 */
	private void setBannerAd(AdModel secondAd) {
		if (secondAd == null) {
			imageAdView.setVisibility(View.GONE);
		} else {
			imageAdView.setVisibility(View.VISIBLE);
		}
		String showKey = "";
		String clickKey = "";
		if (rechargeQuick) {
			showKey = "quick_recharge_";
			clickKey = "quick_recharge_banner_ad";
		} else {
			showKey = "uc_recharge_";
			clickKey = "uc_recharge_banner_ad";
		}
		AdDisplayHelper.showAd(imageAdView, getApp(), this, null, secondAd, showKey, clickKey);
	}

	/**
	 * Holds the activity through a SoftReference, but as an inner class it passes the outer
	 * rechargeData field to drawRechargeData. If drawing throws, it draws again with null, which
	 * shows the load-failure text.
	 */
	private class RechargeHandler extends Handler {
		private SoftReference<VouchersRechargeActivity> activityRef;
		
		private RechargeHandler(Looper looper, VouchersRechargeActivity rechargeNewActivity) {
			super(looper);
			activityRef = new SoftReference<VouchersRechargeActivity>(rechargeNewActivity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			try {
				switch(msg.what) {
				case drawDataWhat:
					if (activityRef != null) {
						VouchersRechargeActivity activity = activityRef.get();
						if (activity != null) {
							activity.drawRechargeData(rechargeData);
						}
					}
					break;
				}
			} catch (Exception e) {
				if (activityRef != null) {
					VouchersRechargeActivity activity = activityRef.get();
					if (activity != null) {
						activity.drawRechargeData((RechargeRecommendStyle) null);
					}
					e.printStackTrace();
				}
			}
		}
	}

}
