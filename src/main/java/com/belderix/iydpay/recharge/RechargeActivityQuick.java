package com.belderix.iydpay.recharge;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.paymgr.core.PaymentAdapter;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_PRODUCT;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;
import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;
import com.belderix.iydpay.recharge.account.AccountDetail;
import com.belderix.iydpay.recharge.account.ScreenUtil;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.event.web.OpenWebEvent;
import com.belderix.iydcore.event.payment.OpenActivityEvent;
import com.belderix.iydcore.event.payment.PaymentResultEvent;
import com.belderix.iydcore.event.payment.SubscribeChangedEvent;
import com.belderix.iydcore.order.RechargeConfig;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.control.ExpandableHeightGridView;
import com.belderix.iydtools.event.ActivityCloseEvent;
import com.belderix.iydtools.event.CloseByLinkEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.ViewMeasurer;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Members used here but not declared here (mApp, mEvent, putItemTag, getItemMap, setAutoRef,
 * showLoadingDialog) come from IydRechargeBaseActivity. Many fields are package-private rather
 * than private, so the Quick* listener, receiver and callback objects, each built with this
 * activity, can read and change them.
 */
public class RechargeActivityQuick extends IydRechargeBaseActivity {

	private LinearLayout rechargeLayout, cardEditLayout, bankEditLayout;
	private LinearLayout telephonePayLayout;
	LinearLayout listLoadingLayout;
	private TextView telephonePayTextView;
	private TextView noticeText;
	ListView productListView;
	private ImageButton closeBtn;
	private Button loginBtn;

	private RelativeLayout accountLayout;
	private LinearLayout loginTipLayout;
	private LinearLayout userLayout, userLayout1;
	private LinearLayout tipsLayout;
	private LinearLayout billingButtonsLayout;
	private LinearLayout bookInfoLayout;
	private LinearLayout sumLayout;
	private FrameLayout titleLayout;
	Button openVipBtn;
	/**
	 * Holds the channel list from the server; requestRechargeInfo drops its billingList before
	 * each new request, so code that reads it must accept null.
	 */
	RechargeInfo rechargeInfo;
	PaymentAdapter payManager;

	/**
	 * Stays empty unless set from outside; saveCarrierId does nothing while it is empty.
	 */
	String carrierName = "";
	String chapterTotalText;
	String rangeFrom;
	String rangeTo;
	String wordCount;
	/**
	 * Indented JSON text of the "rechareInfo" object, sent as the "iydpay-data" parameter of the
	 * first request.
	 */
	String rechargeInfoJson;
	String pointValue;
	String remainBalance;
	String bookname;

	/**
	 * Index into rechargeInfo.billingList of the channel on screen. It is set in
	 * showSelectedChannel and read by the card adapters, submitCardRecharge, submitReceipt and
	 * onActivityResult.
	 */
	int selectedChannelIndex;

	private TextView userNameText;
	private TextView mobileText;
	private TextView bindMsgText;
	private TextView productDescText;
	private TextView capTotalNumText;
	private TextView titleText;
	private TextView resultTipsText;
	private TextView bookNameMsgText;
	Button remainRefreshBtn;
	TextView serverMsgText;
	Button bindBtn;
	/**
	 * Set true in onCreate and then overwritten by the first argument of each scheduleQuery call,
	 * so the query handler can tell a first-round query from a later one.
	 */
	boolean queryPending;
	Button confirmCardBtn;
	private TextView bookNameText;
	private TextView capTotalText;
	private TextView needFeeText;
	private TextView needFeeOriginalText;

	private String maskedMobile = "";
	String packType;
	String message;
	String paperPrice;
	private String bindMsg = "";

	String logTagPrefix;
	/**
	 * Maps a view id or a synthetic id (200+ for channel buttons) to a tracking suffix.
	 * showPayResult and showSelectedChannel re-register every entry under the current
	 * logTagPrefix, so these names survive getItemMap().clear().
	 */
	private Map<Integer, String> itemTagNames;
	String bookId = "";
	private boolean showOpenMember = false;

	boolean showFullDownload = false;
	/**
	 * selectedBillIndex picks a billing entry inside the channel, one per card brand for card
	 * channels. selectedProductIndex picks a product inside that billing's products array. Both
	 * start at 0 and are reset to 0 by the radio adapters.
	 */
	int selectedProductIndex, selectedBillIndex;
	EditText cardNumberEdit, cardPassEdit;
	Button clearCardNumberBtn, clearCardPassBtn;
	ProgressBar bar_remaining;
	TextView remainText;
	ExpandableHeightGridView bankGridView;
	GridView cardGridView, productGridView;
	TextView descTextView;
	String orderId;
	private String billingFlag = "";
	/**
	 * Created on first use by toggleLoadingDialog and reused afterwards; null means no dialog has
	 * ever been shown.
	 */
	ProgressDialog loadingDialog = null;
	/**
	 * Read only by close() to choose a "success" or "fail" PaymentResultEvent.
	 */
	boolean success;
	private String extraData;
	/**
	 * Result code from the payment activity. 0, 2 and -2 each choose a result layout in
	 * showPayResult, 1 and 2 start server polling, and any other code just dismisses the dialog.
	 */
	int payResultCode;
	private LinearLayout memberOpenCardLayout = null;
	private LinearLayout memberOpenLayout = null;
	private LinearLayout wholeBookDlLayout = null;
	/**
	 * Both entries start with default values and are filled from the data JSON in
	 * initViewsAndData; they drive the member-open row and the whole-book download row.
	 */
	private MemberOpenLayoutData memberEntry = new MemberOpenLayoutData();
	private WholeBookLayoutData fullDownloadEntry = new WholeBookLayoutData();
	ScrollView scrollView;
	/**
	 * Parameters of the first channel request; onDestroy clears it and sets it to null.
	 */
	Map<String, String> map = new HashMap<String, String>();
	RelativeLayout resultLayout;
	ImageView resultIcon;
	TextView resultText;
	Button resultBtn1, resultBtn2;
	/**
	 * True while the result panel is up. showSelectedChannel resets it, and refresh() uses it with
	 * payResultCode 2 to send another query.
	 */
	boolean payResultShown = false;
	private int mRequestCode = 0;
	/**
	 * Reset to 1 for every payment result; scheduleQuery passes the round number in msg.arg1.
	 */
	int queryRound = 1;
	/**
	 * JSON string from the "receipt" extra of the payment result; submitReceipt reads receipt_data
	 * and type from it.
	 */
	String receiptData = null;
	long timestamp = 0L;

	private final int pollIntervalMs = 1000;
	/**
	 * One reused Timer and its single pending task; startQueryTimer swaps the task and
	 * stopQueryTimer cancels both.
	 */
	private Timer queryTimer = null;
	private TimerTask queryTask = null;

	final boolean flagEnabled = true;
	/**
	 * Registered in registerPayReceiver and unregistered in onDestroy.
	 */
	private final BroadcastReceiver payResultReceiver = new QuickWebviewReceiver(this);
	String position = "";

	/**
	 * Bound to the main looper, so the delayed query messages from scheduleQuery are handled on
	 * the UI thread whichever thread sends them.
	 */
	Handler resultHandler = new QuickMessageHandler(this, Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs first; showBillingConfirm later calls ScreenUtil.dpToPx.
		ScreenUtil.init(this);
		super.onCreate(savedInstanceState);

		itemTagNames = new HashMap<>();
		setAutoRef(false);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		putItemTag(100, "fasdf");
		// Starts as "RechargeActivityQuick_". showSelectedChannel replaces it with a prefix that
		// holds the channel flag, and showPayResult replaces it with
		// "RechargeActivityQuick_payResult_".
		logTagPrefix = RechargeActivityQuick.class.getSimpleName() + "_";


		Bundle bundle = getIntent().getExtras();

		// Without extras there is nothing to show. The return ends onCreate before any view is
		// bound or receiver registered, which is why onDestroy wraps unregisterReceiver in a try.
		if (bundle == null) {
			finish();
			return;
		}

		String data = bundle.getString("data");
		if (!TextUtils.isEmpty(data)) {

		}

		bookId = bundle.getString("bookId");
		orderId = bundle.getString("orderId");

		position = bundle.getString("position");

		extraData = bundle.getString("extraData");

		mRequestCode = getIntent().getIntExtra("requestCode", 0);


		// Parsed before initViewsAndData because that method copies showOpenMember into
		// memberEntry.isShow. A JSONException leaves it false.
		try {

			JSONObject json = new JSONObject(data);
			if (json != null) {
				showOpenMember = json.optBoolean("showOpenMember");
			}

		} catch (JSONException e) {
		}


		try {

			// If inflating the layout throws, including OutOfMemoryError, the activity finishes
			// before any findViewById call can meet a missing view.
			setContentView(AppResources.Layout.user_recharge_tab);

		} catch (OutOfMemoryError e) {

			finish();

			return;

		} catch (Exception e) {

			finish();

			return;

		}

		queryPending = true;
		getWindow().setSoftInputMode(242);

		rechargeInfo = new RechargeInfo();
		// The same class object is passed to the settings manager calls below, which ties those
		// requests to this screen.
		payManager = new PaymentAdapter(mApp, RechargeActivityQuick.this.getClass());

		// Must run before the map is filled, because it sets rechargeInfoJson from the data extra.
		initViewsAndData(data);

		map.put("iydpay-data", rechargeInfoJson);
		map.put("user_id", Prefs.getString(SPKey.USER_ID, ""));
		// No dialog is shown here (false); the list_loading layout made visible in
		// initViewsAndData stands in until the channels arrive.
		requestRechargeInfo(map, false);

		// Both receivers are registered only after the views are bound, so their callbacks find
		// every view in place.
		registerBindReceiver();
		
		registerPayReceiver();
	}


	
	/**
	 * Listens for the wap payment broadcast; QuickWebviewReceiver gets the intent with this
	 * activity as context.
	 */
	private void registerPayReceiver(){
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction("cn.velvinor.iydpay.iydwap");
		registerReceiver(payResultReceiver, intentFilter);
	}

	/**
	 * Gives each caller a new QuickQueryCallback bound to this activity.
	 */
	final RequestCallback createPayCallback() {
		return new QuickQueryCallback(this);
	}

	/**
	 * Dropping the old billingList first means getBillingListSize and getBillingOption return 0 or
	 * null until the new response fills it. With showLoading true a spinner appears; the response
	 * goes to QuickPayStatusCallback.
	 */
	final void requestRechargeInfo(Map<String, String> map, boolean showLoading) {
		if (rechargeInfo.billingList != null) {
			rechargeInfo.billingList.clear();
			rechargeInfo.billingList = null;
		}
		if(showLoading){
			showLoadingDialog(getString(AppResources.StringRes.str_common_loading_wait),false);
		}
		payManager.requestPayment(new QuickPayStatusCallback(this), map, false);


	}

	/**
	 * Reacts to the "bind.mobile.success" broadcast registered in registerBindReceiver.
	 */
	private final BroadcastReceiver bindReceiver = new QuickPayResultReceiver(this);

	private void registerBindReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("bind.mobile.success");
		registerReceiver(bindReceiver, intentFilter);
	}

	/**
	 * Second balance widgets inside userLayout1. Every balance update writes both sets so the
	 * order view and the result view agree.
	 */
	TextView remainText1;
	Button remainRefreshBtn1;
	ProgressBar bar_remaining1;

	/**
	 * Ends the loading state begun by refresh(): spinners hide and both balance texts show. A null
	 * result keeps the old balance text. A result AccountDetail cannot parse puts the failure
	 * string in both views.
	 */
	final void updateUserInfoView(String result) {

		bar_remaining.setVisibility(View.GONE);
		bar_remaining1.setVisibility(View.GONE);

		remainText.setVisibility(View.VISIBLE);
		remainText1.setVisibility(View.VISIBLE);

		if (result == null) {

		} else {

			AccountDetail accountDetail = new AccountDetail();

			if (accountDetail.parseAccountDetail(result)) {

				remainText.setText(accountDetail.remainPointStr);
				remainText1.setText(accountDetail.remainPointStr);

				Log.e("kmoss","setUserInfoView in mobile = "+accountDetail.mobile + "bindMsg = "+accountDetail.bindMsg);

			} else {

				remainText.setText(AppResources.StringRes.str_recharge_fail);

				remainText1.setText(AppResources.StringRes.str_recharge_fail);


			}

		}

	}

	/**
	 * Binds every view, wires the fixed listeners and parses the data JSON into fields; it needs
	 * setContentView to have run. It ends with every order section hidden and an empty title,
	 * leaving only list_loading visible until showBillingConfirm.
	 */
	private void initViewsAndData(String data) {

		billingButtonsLayout = (LinearLayout)findViewById(AppResources.IdRes.tab);
		rechargeLayout = (LinearLayout) findViewById(AppResources.IdRes.recharge);
		cardEditLayout = (LinearLayout) findViewById(AppResources.IdRes.card_edit);
		bankEditLayout = (LinearLayout) findViewById(AppResources.IdRes.bank_edit);
		telephonePayLayout = (LinearLayout) findViewById(AppResources.IdRes.telephone_pay_layout_data);
		titleLayout = (FrameLayout) findViewById(AppResources.IdRes.tv_title_layout);
		titleText = (TextView) findViewById(AppResources.IdRes.tv_title);
		telephonePayTextView = (TextView) findViewById(AppResources.IdRes.telephone_pay_textview);
		resultTipsText = (TextView) findViewById(AppResources.IdRes.result_tips);
		userNameText = (TextView) findViewById(AppResources.IdRes.tv_username);
		remainText = (TextView) findViewById(AppResources.IdRes.remain_tv);
		remainText1 = (TextView) findViewById(AppResources.IdRes.remain_tv1);

		bookNameMsgText = (TextView) findViewById(AppResources.IdRes.tv_bookname_msg);
		bookNameText = (TextView) findViewById(AppResources.IdRes.tv_bookname);
		capTotalText = (TextView) findViewById(AppResources.IdRes.tv_cap_total);
		capTotalNumText = (TextView) findViewById(AppResources.IdRes.tv_cap_total_num);
		needFeeText = (TextView) findViewById(AppResources.IdRes.tv_need_fee);
		needFeeOriginalText = (TextView) findViewById(AppResources.IdRes.tv_need_fee_yuanjia);
		mobileText = (TextView) findViewById(AppResources.IdRes.tv_mobile);
		bindMsgText = (TextView) findViewById(AppResources.IdRes.tv_bindmsg);
		bindBtn = (Button) findViewById(AppResources.IdRes.btn_bind);


		serverMsgText = (TextView) findViewById(AppResources.IdRes.tv_server_msg);
		serverMsgText.setVisibility(View.INVISIBLE);
		sumLayout = (LinearLayout) findViewById(AppResources.IdRes.layout_sum);
		accountLayout = (RelativeLayout) findViewById(AppResources.IdRes.account_layout);
		tipsLayout = (LinearLayout) findViewById(AppResources.IdRes.LinearLayouttips);
		noticeText = (TextView) findViewById(AppResources.IdRes.textView1);
		productDescText = (TextView) findViewById(AppResources.IdRes.textView2);


		productListView = (ListView) findViewById(AppResources.IdRes.listView1);
		bar_remaining = (ProgressBar) findViewById(AppResources.IdRes.bar_remaining);

		bar_remaining1 = (ProgressBar) findViewById(AppResources.IdRes.bar_remaining1);

		bankGridView = (ExpandableHeightGridView) findViewById(AppResources.IdRes.bank_gridview);
		bankGridView.setExpanded(true);
		cardGridView = (GridView) findViewById(AppResources.IdRes.gridView2);
		productGridView = (GridView) findViewById(AppResources.IdRes.gridView1);

		descTextView = (TextView) findViewById(AppResources.IdRes.textview_desc);
		cardNumberEdit = (EditText) findViewById(AppResources.IdRes.editText1);
		cardPassEdit = (EditText) findViewById(AppResources.IdRes.editText2);
		confirmCardBtn = (Button) findViewById(AppResources.IdRes.button1);
		clearCardNumberBtn = (Button) findViewById(AppResources.IdRes.button1_clear);
		clearCardPassBtn = (Button) findViewById(AppResources.IdRes.button2_clear);

		loginBtn = (Button) findViewById(AppResources.IdRes.btn_login);
		loginTipLayout = (LinearLayout) findViewById(AppResources.IdRes.login_tip);

		loginBtn.setOnClickListener(new QuickRechargeEventClickListener(this));

		clearCardNumberBtn.setOnClickListener(new QuickInputClearClickListener(
				this));
		clearCardPassBtn.setOnClickListener(new QuickCodeClearClickListener(
				this));

		cardNumberEdit.addTextChangedListener(new QuickInputWatcher(this));
		cardPassEdit.addTextChangedListener(new QuickFieldClearWatcher(this));

		listLoadingLayout = (LinearLayout) findViewById(AppResources.IdRes.list_loading);

		listLoadingLayout.setVisibility(View.VISIBLE);

		scrollView = (ScrollView) findViewById(AppResources.IdRes.scrollView1);
		resultLayout = (RelativeLayout) findViewById(AppResources.IdRes.result);
		resultIcon = (ImageView) findViewById(AppResources.IdRes.result_icon);
		resultText = (TextView) findViewById(AppResources.IdRes.result_str);
		resultBtn1 = (Button) findViewById(AppResources.IdRes.result_button1);
		resultBtn2 = (Button) findViewById(AppResources.IdRes.result_button2);

		bookInfoLayout = (LinearLayout) findViewById(AppResources.IdRes.bookinfo_layout);

		userLayout = (LinearLayout) findViewById(AppResources.IdRes.user_layout);
		userLayout1 = (LinearLayout) findViewById(AppResources.IdRes.layout_user1);

		remainRefreshBtn = (Button) findViewById(AppResources.IdRes.remain_reflash);
		remainRefreshBtn.setOnClickListener(new QuickRefreshClickListener(
				this));
		remainRefreshBtn1 = (Button) findViewById(AppResources.IdRes.remain_reflash1);
		remainRefreshBtn1.setOnClickListener(new QuickRefreshOnClickListener(this));

		closeBtn = (ImageButton) findViewById(AppResources.IdRes.btn_cancel);
		itemTagNames.put(AppResources.IdRes.btn_close, "btnClose");
		closeBtn.setOnClickListener(new QuickOrderEventListener(this));

		openVipBtn = (Button) findViewById(AppResources.IdRes.btn_open_vip);

		if (showOpenMember) {
			openVipBtn.setVisibility(View.GONE);
		} else {
			openVipBtn.setVisibility(View.GONE);
		}

		openVipBtn.setOnClickListener(new QuickRechargeClickListener(this));

		memberOpenCardLayout = (LinearLayout) findViewById(AppResources.IdRes.member_open_item_card);
		memberOpenLayout = (LinearLayout) findViewById(AppResources.IdRes.member_open_item);

		if (ChannelUtils.isAnJianChannel(this)) {
			memberOpenCardLayout.setFocusable(true);
			memberOpenLayout.setFocusable(true);
		}

		/** 解析数据 **/
		try {

			// "rechareInfo", "remain" and "memberEntryInfo" use get*, so a missing key throws. The
			// catch then skips the rest of the parse, and fields not yet set keep their null or
			// default values. toString(1) writes the object indented by one space.
			JSONObject object = new JSONObject(data);
			JSONObject rechargeInfoObject = object.getJSONObject("rechareInfo");
			rechargeInfoJson = rechargeInfoObject.toString(1);

			remainBalance = object.getString("remain");

			JSONObject rangeObject;

			// The order comes from the first element of "orders" when that array is non-empty,
			// else from "order", else from an empty object so every optString below gives "".
			// Example: {"orders":[{"from":"3","to":"5"}]} sets rangeFrom "3" and rangeTo "5".
			JSONArray orders = object.optJSONArray("orders");
			if (orders != null && orders.length() > 0) {
				rangeObject = orders.getJSONObject(0);

			} else {

				rangeObject = object.optJSONObject("order");
				if (rangeObject == null) {
					rangeObject = new JSONObject();
				}

			}

			rangeFrom = rangeObject.optString("from");
			rangeTo = rangeObject.optString("to");
			pointValue = rangeObject.optString("point");
			pointValue = rangeObject.optString("pointStr");

			wordCount = rangeObject.optString("wordCount");

			bookname = rangeObject.optString("bookName");

			String sizeUnit = rangeObject.optString("sizeUnit");

			// Builds total label + size + unit, falling back to the resource unit when sizeUnit is
			// empty. Example: size "12" with sizeUnit "" gives the total label, then "12", then
			// the unit string.
			if (TextUtils.isEmpty(sizeUnit)) {

				chapterTotalText = getString(AppResources.StringRes.str_recharge_buy_chapter_total) + rangeObject.optString("size") + getString(AppResources.StringRes.str_recharge_buy_chapter_unit);

			} else {

				chapterTotalText = getString(AppResources.StringRes.str_recharge_buy_chapter_total) + rangeObject.optString("size") + sizeUnit;

			}

			packType = rangeObject.optString("packType");
			message = object.optString("msg");

			// memberEntry.isShow comes from showOpenMember parsed in onCreate, not from this
			// object. Only the text fields are read here.
			JSONObject memberEntryObject = object.getJSONObject("memberEntryInfo");
			if (memberEntryObject != null) {
				memberEntry.isShow = showOpenMember;
				memberEntry.title = memberEntryObject.optString("title");
				memberEntry.type = memberEntryObject.optString("style");
				memberEntry.subTitle1 = memberEntryObject
						.optString("subTitle1");
				memberEntry.subTitle2 = memberEntryObject
						.optString("subTitle2");
			}

			// Optional. The whole-book row is enabled only when extraData is non-null and
			// showFullDownloadEntry is true, and memberEntry.showDlWholeBook mirrors that flag
			// either way.
			JSONObject fullDownloadObject = object.optJSONObject("fullDownloadEntryInfo");
			if(null != fullDownloadObject){
				fullDownloadEntry.isShow = fullDownloadObject.optBoolean("showFullDownloadEntry");
				fullDownloadEntry.title = fullDownloadObject.optString("title");
				fullDownloadEntry.type = fullDownloadObject.optString("style");
				fullDownloadEntry.price = fullDownloadObject.optString("price");
				fullDownloadEntry.point = fullDownloadObject.optString("point");
				fullDownloadEntry.subTitle1 = fullDownloadObject.optString("subTitle1");
				fullDownloadEntry.subTitle2 = fullDownloadObject.optString("subTitle2");
				fullDownloadEntry.bookId = bookId;
				fullDownloadEntry.payInfo = extraData;
				fullDownloadEntry.requestCode = mRequestCode;

				if(null != extraData && fullDownloadEntry.isShow == true){
					showFullDownload = true;
					memberEntry.showDlWholeBook = showFullDownload;
				}else{
					showFullDownload = false;
					memberEntry.showDlWholeBook = showFullDownload;
				}
			}

			wordCount = rangeObject.optString("wordCount");

			paperPrice = rangeObject.optString("paperPrice");


		} catch (JSONException e) {

			e.printStackTrace();
		}



		// Fields left null by a failed parse show as empty text, since TextView treats a null
		// CharSequence as "".
		userNameText.setText(Prefs.getString(SPKey.USER_ID, ""));

		remainText.setText(remainBalance);
		remainText1.setText(remainBalance);

		bookNameMsgText.setText(bookname);
		serverMsgText.setText(message);
		bindBtn.setOnClickListener(new QuickRechargeEventListener(this));

		// A "full" pack hides the sum row that holds the chapter total and the fee.
		if ("full".equals(packType)) {
			bookNameText.setText(AppResources.StringRes.str_common_books);
			sumLayout.setVisibility(View.GONE);
		} else {
			bookNameText.setText(AppResources.StringRes.str_common_books);
			sumLayout.setVisibility(View.VISIBLE);
		}

		capTotalText.setText(chapterTotalText);
		// A non-empty word count is shown in parentheses: "12000" becomes "(12000)".
		if (TextUtils.isEmpty(wordCount)) {
			capTotalNumText.setVisibility(View.GONE);
		} else {
			capTotalNumText.setVisibility(View.VISIBLE);
			capTotalNumText.setText("(" + wordCount + ")");
		}

		needFeeText.setText(pointValue);

		// The paper price gets a strike-through. The flag is OR-ed into the current paint flags so
		// the flags already set are kept.
		if (TextUtils.isEmpty(paperPrice)) {

			needFeeOriginalText.setVisibility(View.GONE);
		} else {
			needFeeOriginalText.setVisibility(View.VISIBLE);
			needFeeOriginalText.setText(paperPrice);
			needFeeOriginalText.setPaintFlags(needFeeOriginalText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}

		rechargeLayout.setVisibility(View.GONE);
		bookInfoLayout.setVisibility(View.GONE);
		userLayout1.setVisibility(View.GONE);
		tipsLayout.setVisibility(View.GONE);
		accountLayout.setVisibility(View.GONE);
		titleText.setText("");

	}

	/**
	 * Swaps both balance texts for spinners, then sends a tag "32" query for the saved user id to
	 * QuickRechargeCallback. The spinners stay until updateUserInfoView brings the texts back.
	 */
	final void refresh() {

		remainText.setVisibility(View.GONE);
		bar_remaining.setVisibility(View.VISIBLE);

		remainText1.setVisibility(View.GONE);
		bar_remaining1.setVisibility(View.VISIBLE);


		Map<String, String> map = new HashMap<String, String>();
		map.put("tag", "32");
		map.put("user_id", Prefs.getString(SPKey.USER_ID, ""));
		map.put("user", Prefs.getString(SPKey.USER_ID, ""));

		mApp.getSettingsManager().get(ApiUrls.URL, RechargeActivityQuick.this.getClass(), "32", map, new QuickRechargeCallback(this));

		// While the result panel shows code 2, a refresh also sends a round-1 query message after
		// 10 ms with queryPending false.
		if(this.payResultShown
				&& 2==this.payResultCode){
			scheduleQuery(false, 1, 10);
		}
	}

	/**
	 * Posts a BookUrlOpenEvent for the member URL, tagged "recharge_quick" and this class.
	 */
	final void notifyRechargeOpened(Context context, String result) {

		mEvent.post(new BookUrlOpenEvent(RechargeActivityQuick.this.getClass(),
				ApiUrls.applyMemberUrl, "recharge_quick"));
	}

	/**
	 * The posted event carries extraData so the receiver can match the outcome to its request; the
	 * activity then finishes.
	 */
	protected void close() {

		Log.e("kmoss","RechargeActivityQuick close success = "+success);
		if(success){

			mEvent.post(new PaymentResultEvent(extraData, "recharge","success"));
		}else{
			mEvent.post(new PaymentResultEvent(extraData, "recharge","fail"));
		}
		finish();
	}

	/**
	 * Back first posts the outcome through close(), then the key still goes on to the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			close();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Switches from the loading view to the order view and rebuilds the channel buttons.
	 * buttonCount only decides whether any buttons are built; buildBillingLabels applies its own
	 * cap of four labels.
	 */
	final void showBillingConfirm() {

		listLoadingLayout.setVisibility(View.GONE);
		resultLayout.setVisibility(View.GONE);
		rechargeLayout.setVisibility(View.VISIBLE);
		bookInfoLayout.setVisibility(View.VISIBLE);
		userLayout1.setVisibility(View.GONE);
		tipsLayout.setVisibility(View.VISIBLE);
		accountLayout.setVisibility(View.GONE);
		serverMsgText.setVisibility(View.VISIBLE);
		titleText.setText(getString(AppResources.StringRes.str_billing_order_confirmation));

		int buttonCount = getVisibleBillingCount();

		if (buttonCount > 0) {

			// Kept in a field so getFirstLabelKey can later return the first channel index in
			// button order.
			billingButtonLabels = buildBillingLabels();

			// Every button gets weight 1, so the row splits its width evenly among the buttons.
			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT, 1);
			ll.width = 10; // arbitrary size >= 1

			// Divider params: 1 px wide, full height, with 8 dp margins above and below.
			LinearLayout.LayoutParams lllp_topleft = new LinearLayout.LayoutParams(
					1, ViewGroup.LayoutParams.FILL_PARENT);
			lllp_topleft.setMargins(0, ScreenUtil.dpToPx(8), 0,
					ScreenUtil.dpToPx(8));

			// Clearing first keeps repeated calls from stacking a second set of buttons.
			billingButtonsLayout.removeAllViews();


			int seq = 0, channelIndex;
			View.OnClickListener listener;

			Set<Entry<Integer, String>> enkeys = billingButtonLabels.entrySet();

			for (Entry<Integer, String> en : enkeys) {

				channelIndex = en.getKey();

				Button button = new Button(this);

				try {
					button.setText(en.getValue());
				} catch (Exception e) {
				}

				button.setBackgroundResource(AppResources.Drawable2.user_recharge_btn);
				button.setLayoutParams(ll);
				button.setTextColor(getResources().getColorStateList(AppResources.ColorRes.white));
				button.setTextSize(14);
				button.setPadding(0, 0, 0, 0);
				button.setMaxLines(2);
				button.setMinHeight(DensityUtil.dip2px(this, 14F));

				// The tag holds the billingList index, not the button position;
				// showSelectedChannel finds buttons by it. Labels keyed {0, 2} give tags "button0"
				// and "button2".
				button.setTag("button" + channelIndex);

				// Tracking ids run 200, 201, … by position, and the listener gets both that id and
				// the channel index.
				itemTagNames.put(200 + seq, "bottom_btn_" + seq);
				listener = new QuickTabClickListener(this, 200 + seq,
						channelIndex);
				button.setOnClickListener(listener);

				billingButtonsLayout.addView(button);

				// A dark divider and a light divider follow every button, the last one included.
				View vv1 = new View(this);
				vv1.setBackgroundColor(0x44000000);
				billingButtonsLayout.addView(vv1, lllp_topleft);

				View vv2 = new View(this);
				vv2.setBackgroundColor(0x44FFFFFF);
				billingButtonsLayout.addView(vv2, lllp_topleft);

				seq++;

			}

			billingButtonsLayout.setVisibility(View.VISIBLE);

		}


	}

	/**
	 * Hides the keyboard, then shows the dialog. An empty message still shows it, since only null
	 * dismisses.
	 */
	private void showWaitDialog(String msg) {

		hideKeyboard();
		toggleLoadingDialog(msg);
	}

	/**
	 * null dismisses a showing dialog; any other message, "" included, updates the text and shows
	 * the dialog if hidden. The dialog is a non-cancelable indeterminate spinner, so only code can
	 * close it.
	 */
	final void toggleLoadingDialog(String msg) {

		if (msg == null) {

			if (loadingDialog != null && loadingDialog.isShowing()) {

				loadingDialog.dismiss();
			}
		} else {

			if (loadingDialog == null) {

				loadingDialog = new ProgressDialog(this);
				loadingDialog.setCancelable(false);
				loadingDialog.setIndeterminate(true);
				loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			}

			loadingDialog.setMessage(msg);
			if (!loadingDialog.isShowing()) {

				loadingDialog.show();

			}
		}
	}

	/**
	 * Texts from the payment result intent: a non-empty payTip1 replaces payMessage in the result
	 * panel, and payTip2 is its second line.
	 */
	String payMessage = null, payTip1 = null, payTip2 = null;
	/**
	 * Number of channels buildBillingLabels counted as merged carrier or SDK channels; above 1,
	 * showSelectedChannel uses the carrier-button layout.
	 */
	int multiPayCount = 0;
	/**
	 * Last payment request, kept so resumePendingPay can repeat or replace it; null params mean a
	 * plain product payment.
	 */
	String pendingPayId;
	Map<String, String> pendingPayParams;

	/**
	 * Reuses the -2 layout of showPayResult with the pay-finished message.
	 */
	public void onPaySuccess() {

		payMessage = getString(AppResources.StringRes.str_recharge_pay_finish);
		payResultCode = -2;
		showPayResult();
	}

	/**
	 * Clears the tracking map and switches to the result prefix before tagging views.
	 * payResultShown is set before the switch, so the default branch, which goes back to the
	 * channel view, sees it reset by showSelectedChannel.
	 */
	final void showPayResult() {

		getItemMap().clear();
		logTagPrefix = RechargeActivityQuick.class.getSimpleName()
				+ "_payResult_";
		int result = payResultCode;
		hideKeyboard();
		payResultShown = true;
		titleLayout.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(AppResources.StringRes.str_recharge_pay_result);

		billingButtonsLayout.setVisibility(View.GONE);
		tipsLayout.setVisibility(View.VISIBLE);
		serverMsgText.setVisibility(View.GONE);
		resultLayout.setVisibility(View.VISIBLE);
		rechargeLayout.setVisibility(View.GONE);
		listLoadingLayout.setVisibility(View.GONE);
		bookInfoLayout.setVisibility(View.GONE);
		userLayout.setVisibility(View.VISIBLE);
		userLayout1.setVisibility(View.VISIBLE);
		accountLayout.setVisibility(View.GONE);
		if (remainRefreshBtn.getVisibility() == View.VISIBLE
				&& bookInfoLayout.getVisibility() == View.VISIBLE) {
			putItemTag(AppResources.IdRes.remain_reflash, logTagPrefix + "refresh");
		}

		if(remainRefreshBtn1.getVisibility() == View.VISIBLE
				&& userLayout1.getVisibility() == View.VISIBLE){

			putItemTag(AppResources.IdRes.remain_reflash1,
					logTagPrefix + "refresh1");

		}

		// Stores the carrier that was used so the next carrier layout offers it first.
		saveCarrierId();

		// 0 shows the failure icon with retry and other-payment buttons. 2 shows record and
		// continue. -2 shows continue and finish. Any other code returns to the selected channel
		// with no result panel.
		switch (result) {

			case 0:

				putItemTag(AppResources.IdRes.result_button1, logTagPrefix + "result_button1");
				putItemTag(AppResources.IdRes.result_button2, logTagPrefix + "result_button2");

				resultTipsText.setVisibility(View.INVISIBLE);
				resultIcon.setVisibility(View.VISIBLE);
				resultIcon.setBackgroundResource(AppResources.Drawable2.iydpay_fail);
				resultBtn1.setText(AppResources.StringRes.str_recharge_pay_retry);
				resultBtn2.setText(AppResources.StringRes.str_common_other_pay);
				resultBtn1.setVisibility(View.VISIBLE);
				resultBtn2.setVisibility(View.VISIBLE);
				resultText.setTextColor(0xFFFF6A00);
				break;

			case 2:
				putItemTag(AppResources.IdRes.result_button1, logTagPrefix + "result_button1");
				putItemTag(AppResources.IdRes.result_button2, logTagPrefix + "result_button2");
				resultBtn1.setText(AppResources.StringRes.str_recharge_record);
				resultBtn1.setVisibility(View.VISIBLE);
				resultBtn2.setText(AppResources.StringRes.str_recharge_contiue);
				resultBtn2.setVisibility(View.VISIBLE);
				resultTipsText.setVisibility(View.INVISIBLE);
				resultIcon.setVisibility(View.GONE);
				break;

			case -2:

				putItemTag(AppResources.IdRes.result_button1, logTagPrefix + "result_button1");
				putItemTag(AppResources.IdRes.result_button2, logTagPrefix + "result_button2");

				resultBtn1.setText(AppResources.StringRes.str_recharge_contiue);
				resultBtn1.setVisibility(View.VISIBLE);
				resultBtn2.setText(AppResources.StringRes.str_billing_finish_top_up);
				resultBtn2.setVisibility(View.VISIBLE);
				resultTipsText.setVisibility(View.INVISIBLE);
				resultIcon.setVisibility(View.GONE);
				break;

			default:
				showSelectedChannel(selectedChannelIndex);
				toggleLoadingDialog(null);
				return;

		}

		// A non-empty payTip1 wins, with payTip2 as an optional second line; otherwise payMessage
		// is shown with no tip. Example: tip1 "A" and tip2 "" show "A" and hide the tip view.
		if (payTip1 != null && !"".equals(payTip1)) {

			resultText.setText(payTip1);
			if (payTip2 != null && !"".equals(payTip2)) {
				resultTipsText.setVisibility(View.VISIBLE);
				resultTipsText.setText(payTip2);
			} else {
				resultTipsText.setVisibility(View.GONE);
			}
		} else {

			resultTipsText.setVisibility(View.GONE);
			resultText.setText(payMessage);
		}

		// The first button's listener gets the result code. The second button retries after a
		// failure (0) and otherwise gets a cancel listener that also receives the code.
		resultBtn1.setEnabled(true);
		resultBtn1.setOnClickListener(new QuickPayModeClickListener(this,
				result));

		if (result == 0) {
			resultBtn2.setOnClickListener(new QuickRetryClickListener(this));
		} else {
			resultBtn2.setOnClickListener(new QuickCancelClickListener(this,
					result));
		}

		// Re-registers the stored names under the new prefix: id 200 becomes
		// "RechargeActivityQuick_payResult_bottom_btn_0".
		Set<Entry<Integer, String>> set = itemTagNames.entrySet();
		for (Entry<Integer, String> tag : set) {
			putItemTag(tag.getKey(), logTagPrefix + tag.getValue());
		}

		// Tracking runs after every tag is in place; the dialog is dismissed last, once the panel
		// is complete.
		EventTracker.trackViewHit(logTagPrefix, getItemMap());
		ViewMeasurer.scrollToTop(scrollView);

		toggleLoadingDialog(null);
	}

	/**
	 * Matches carrierName without regard to case and checks "iap", then "unicom", then "telecom";
	 * the first match wins. If nothing matches, the stored preference is left as it was.
	 */
	final void saveCarrierId() {

		if (!TextUtils.isEmpty(carrierName)) {

			if (carrierName.toLowerCase().indexOf("iap") >= 0) {

				Prefs.putString(SPKey.PAY_CARRIER_ID, "2899bdf5-807f-e6ba-a9b4-19e191632064");

			} else if (carrierName.toLowerCase().indexOf("unicom") >= 0) {

				Prefs.putString(SPKey.PAY_CARRIER_ID, "adfa794d-beac-9a4b-b16b-848a2111442a");

			} else if (carrierName.toLowerCase().indexOf("telecom") >= 0) {

				Prefs.putString(SPKey.PAY_CARRIER_ID, "6f559c94-34ec-1f80-f1f1-29dd83dc0abf");

			}
		}

	}

	/**
	 * Posts an OpenActivityEvent that names this class.
	 */
	void notifyRechargeRefresh() {

		mEvent.post(new OpenActivityEvent(RechargeActivityQuick.this.getClass()));
	}


	/**
	 * getCurrentFocus can return null when no view has focus; the resulting exception is
	 * swallowed, so the call then does nothing.
	 */
	private void hideKeyboard() {

		try {

			InputMethodManager inpMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

			inpMgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);

		} catch (Exception e) {

		}
	}


	/**
	 * The main renderer for a channel. It always resets the dialog, the result panel and the
	 * title. When billingList is null it stops there, with no channel content drawn and
	 * selectedChannelIndex unchanged.
	 */
	final void showSelectedChannel(int channelIndex) {

		getItemMap().clear();
		toggleLoadingDialog(null);
		payResultShown = false;
		resultLayout.setVisibility(View.GONE);
		rechargeLayout.setVisibility(View.VISIBLE);
		bookInfoLayout.setVisibility(View.VISIBLE);
		userLayout1.setVisibility(View.GONE);
		titleLayout.setVisibility(View.VISIBLE);
		titleText.setText(getString(AppResources.StringRes.str_billing_order_confirmation));
		billingButtonsLayout.setVisibility(View.VISIBLE);
		if (rechargeInfo.billingList != null) {

			View btnView;
			// Disables the button of the active channel so it reads as selected and enables all
			// the others; channels without a button give null and are skipped.
			for (int i = 0; i < rechargeInfo.billingList.size(); i++) {

				btnView = billingButtonsLayout.findViewWithTag("button" + i);

				if (btnView != null) {
					btnView.setEnabled(channelIndex == i ? false : true);
				}
			}

			INFO_BILLING billing;

			this.selectedChannelIndex = channelIndex;
			int resId = -1;

			// When the index is out of range or the entry is null, billingFlag keeps its earlier
			// value and resId stays -1, so product rows show no icon.
			if (rechargeInfo.billingList != null && channelIndex >= 0 && rechargeInfo.billingList.size() >= 1 && channelIndex < rechargeInfo.billingList.size() && rechargeInfo.billingList.get(channelIndex) != null) {
				billingFlag = rechargeInfo.billingList.get(channelIndex).flag;
				logTagPrefix = RechargeActivityQuick.class.getSimpleName() + "_" + billingFlag + "_";
				if (billingFlag.equals("iap") || billingFlag.equals("iap-rlw")) {
					resId = rechargeInfo.billingList.get(channelIndex).imgId;
				} else if (billingFlag.equals("unicom_vac")) {
					resId = rechargeInfo.billingList.get(channelIndex).imgId;

				} else if (billingFlag.equals("telecom-app")) {
					resId = rechargeInfo.billingList.get(channelIndex).imgId;
				}

				// An 11-digit number keeps its first 3 and last 4 digits: "13812345678" becomes
				// "138****5678". A shorter value makes substring throw, and the unmasked value (or
				// null) is kept.
				maskedMobile = rechargeInfo.billingList.get(channelIndex).bindMobile;

				try {

					maskedMobile = maskedMobile.substring(0, 3) + "****" + maskedMobile.substring(7, 11);

				} catch (Exception e) {


				}

				// Only an sms channel with a bound number shows the number line; the bind button
				// and message stay hidden in both branches.
				if (billingFlag.equals("sms") && !TextUtils.isEmpty(maskedMobile)) {
					mobileText.setVisibility(View.VISIBLE);
					bindMsgText.setVisibility(View.GONE);
					bindBtn.setVisibility(View.GONE);
					mobileText.setText(getString(AppResources.StringRes.str_recharge_bind_mobile) + maskedMobile);
					bindBtn.setText(AppResources.StringRes.str_common_rebind);

				} else {

					mobileText.setVisibility(View.GONE);
					bindMsgText.setVisibility(View.GONE);
					bindBtn.setVisibility(View.GONE);
				}

			}

			// The refresh buttons are tagged only when both they and their parent row are visible.
			if(remainRefreshBtn.getVisibility() == View.VISIBLE
					&& bookInfoLayout.getVisibility() == View.VISIBLE){
				putItemTag(AppResources.IdRes.remain_reflash,
						logTagPrefix + "refresh");
			}
			if(remainRefreshBtn1.getVisibility() == View.VISIBLE
					&& userLayout1.getVisibility() == View.VISIBLE){
				putItemTag(AppResources.IdRes.remain_reflash1,
						logTagPrefix + "refresh1");
			}

			Set<Entry<Integer, String>> set = itemTagNames.entrySet();
			for (Entry<Integer, String> tag : set) {
				putItemTag(tag.getKey(), logTagPrefix + tag.getValue());
			}




			// Three layouts: carrier buttons when more than one channel was merged and this one is
			// SDK pay or was merged; a single product list for sms or confirm-list flags; a card
			// grid for the card flags. Any other flag gets only the shared steps at the end.
			if (multiPayCount > 1 && (rechargeInfo.IsSDKPay(billingFlag) || rechargeInfo.billingList.get(channelIndex).add)) {

				bankEditLayout.setVisibility(View.GONE);
				productListView.setVisibility(View.VISIBLE);
				cardEditLayout.setVisibility(View.GONE);
				noticeText.setVisibility(View.GONE);
				accountLayout.setVisibility(View.GONE);
				telephonePayLayout.setVisibility(View.VISIBLE);
				telephonePayTextView.setVisibility(View.VISIBLE);
				// The carrier buttons are rebuilt from scratch on every render.
				telephonePayLayout.removeAllViews();

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);

				if (rechargeInfo.billingList != null && rechargeInfo.billingList.size() > 0) {

					int size = rechargeInfo.billingList.size();

					// Maps a carrier key to the billingList index of its last channel, keeping the
					// order in which keys first appear. Flags [sms, iap, unicom_vac] give {iap=1,
					// unicom_vac=2}.
					Map<String, Integer> temps = new LinkedHashMap<String, Integer>();
					String id = rechargeInfo.carrier_id;
					for (int i = 0; i < size; i++) {
						INFO_BILLING_SAME billingSame = rechargeInfo.billingList.get(i);
						if (billingSame != null) {
							String flag = billingSame.list_type;
							Button payButton;
							// The label and key come from a substring of the flag, so "iap-rlw"
							// counts as "iap". A merged channel whose flag names no carrier gets a
							// button with no text and no map entry.
							if ("iap".equals(flag) || "unicom_vac".equals(flag) || "telecom-app".equals(flag) || "iap-rlw".equals(flag) || billingSame.add) {
								payButton = new Button(this);

								if (flag.indexOf("iap") >= 0) {

									payButton.setText(AppResources.StringRes.str_recharge_pay_cmcc);
									temps.put("iap", i);

								} else if (flag.indexOf("unicom") >= 0) {

									payButton.setText(AppResources.StringRes.str_recharge_pay_ctcc);
									temps.put("unicom_vac", i);

								} else if (flag.indexOf("telecom") >= 0) {

									payButton.setText(AppResources.StringRes.str_recharge_pay_cucc);
									temps.put("telecom-app", i);
								}

								// Id 300+i is used for tracking. The Integer tag i is what
								// showCarrierProducts compares to pick the button to disable.
								putItemTag(300 + i, logTagPrefix + "btn_" + flag);
								payButton.setBackgroundResource(AppResources.Drawable2.telephone_btn_selected);
								payButton.setTextColor(0xFF181717);
								payButton.setTag(i);
								payButton.setTextSize(14);
								payButton.setGravity(Gravity.CENTER);
								payButton.setOnClickListener(new QuickSelectClickListener(this, 300 + i, i));
								telephonePayLayout.addView(payButton);
								// addView without params gave the button default LinearLayout
								// params, so the cast holds; weight 1 shares the row.
								LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) payButton.getLayoutParams();
								layoutParams.weight = 1.0f;


								View v1 = new View(this);
								v1.setLayoutParams(params);
								v1.setBackgroundColor(0xFFD3D3D3);
								telephonePayLayout.addView(v1);
							}
						}
					}

					// A saved carrier preference overrides rechargeInfo.carrier_id.
					if (!TextUtils.isEmpty(Prefs.getString(SPKey.PAY_CARRIER_ID, ""))) {

						id = Prefs.getString(SPKey.PAY_CARRIER_ID, "2899bdf5-807f-e6ba-a9b4-19e191632064");
					}

					// Uses the entry that matches the carrier id, else the first entry in temps.
					// With temps empty it stays -1, and showCarrierProducts returns at once
					// because getBillingOption(-1, 0) is null.
					int listIndex = -1;
					if ("2899bdf5-807f-e6ba-a9b4-19e191632064".equals(id) && temps.containsKey("iap")) {

						Integer tempIndex = temps.get("iap");
						listIndex = tempIndex;

					} else if ("adfa794d-beac-9a4b-b16b-848a2111442a".equals(id) && temps.containsKey("unicom_vac")) {
						Integer tempIndex = temps.get("unicom_vac");
						listIndex = tempIndex;

					} else if ("6f559c94-34ec-1f80-f1f1-29dd83dc0abf".equals(id) && temps.containsKey("telecom-app")) {

						Integer tempIndex = temps.get("telecom-app");
						listIndex = tempIndex;
					}
					if(listIndex == -1){

						Iterator iterator = temps.values().iterator();
						if(iterator.hasNext()){

							listIndex = (Integer)iterator.next();
						}
					}


					this.showCarrierProducts(listIndex);

				}
			} else if (billingFlag.equals("sms") || rechargeInfo.IsConfirmList(billingFlag)) {

				bankEditLayout.setVisibility(View.GONE);
				productListView.setVisibility(View.VISIBLE);
				cardEditLayout.setVisibility(View.GONE);
				telephonePayLayout.setVisibility(View.GONE);
				telephonePayTextView.setVisibility(View.GONE);

				int productQuantity = 0;

				// These channels show billing 0. With no products, the hits are tracked and the
				// method returns before the member rows, scrolling and keyboard steps.
				billing = getBillingOption(channelIndex, 0);

				if (billing == null || billing.products == null
						|| billing.products.length <= 0) {

					EventTracker.trackViewHit(logTagPrefix, getItemMap());

					return;
				}

				productQuantity = billing.products.length;

				String[] products = new String[productQuantity];

				String[] promoTitles = new String[productQuantity];

				for (int i = 0; i < products.length; i++) {

					products[i] = billing.products[i].title;

					promoTitles[i] = billing.products[i].promo_title;
				}

				// The adapter sets itself on the list in its constructor, so the instance needs no
				// variable.
				new ProductListAdapter(productListView, products, promoTitles, resId);
				for (int i = 0; i < products.length; i++) {
					putItemTag(100 + i, logTagPrefix + "recharge_list_" + i);
				}

				ViewMeasurer.fitListViewHeight(productListView);
				productListView
						.setOnItemClickListener(new QuickBillingItemClickListener(
								this, billing));

				// The member row uses the list style here, and fullDownloadEntry.showOpenMember
				// records whether it is shown.
				if (memberEntry.isShow) {
					fullDownloadEntry.showOpenMember = true;
					memberOpenLayout.setVisibility(View.VISIBLE);
					memberOpenCardLayout.setVisibility(View.GONE);
					MemberOpenButton memberOpenButton = new MemberOpenButton();
					memberOpenButton.bindMemberOpenButton(memberOpenLayout,
							memberOpenLayout, memberEntry, "recharge_quick",
							RechargeActivityQuick.this, mEvent,
							RechargeActivityQuick.this.getClass(),
							new QuickItemTagClickListener(this), logTagPrefix);

				} else {
					memberOpenLayout.setVisibility(View.GONE);
					memberOpenCardLayout.setVisibility(View.GONE);
					fullDownloadEntry.showOpenMember = false;
				}

				wholeBookDlLayout = (LinearLayout)findViewById(AppResources.IdRes.whole_book_dl_item);
				if (showFullDownload) {
					wholeBookDlLayout.setVisibility(View.VISIBLE);
					WholeBookLayoutBinder wholeBookLayoutBinder = new WholeBookLayoutBinder();
					wholeBookLayoutBinder.bind(wholeBookDlLayout, wholeBookDlLayout,fullDownloadEntry, "recharge_quick", RechargeActivityQuick.this, new QuickTagSelectClickListener(this), logTagPrefix);
				} else {
					wholeBookDlLayout.setVisibility(View.GONE);
				}


				// With one product the notice shows billing.notice for sms or the product's own
				// desc otherwise. With several products only an sms notice is shown. Line breaks
				// "\r\n" become "\n".
				if (products.length == 1) {

					noticeText.setVisibility(View.VISIBLE);

					if (billingFlag.equals("sms")) {
						if (billing.notice != null) {
							String productDesc = billing.notice.replace("\r\n", "\n");
							noticeText.setText(productDesc);
						}
					} else {

						String productDesc = billing.products[0].desc.replace("\r\n", "\n");
						noticeText.setText(productDesc);

					}

				} else {
					if (billingFlag.equals("sms")) {
						if (billing.notice != null) {
							noticeText.setVisibility(View.VISIBLE);
							String productDesc = billing.notice.replace("\r\n", "\n");
							noticeText.setText(productDesc);
						}
					} else {
						noticeText.setVisibility(View.GONE);
					}
				}

				// The billing description goes in productDescText; highlightFailText in the shared
				// tail colours it.
				if (billing.desc != null) {
					String productDesc = billing.desc.replace("\r\n", "\n");
					productDescText.setText(productDesc);
				}

			} else if (billingFlag.equals("recharge_cards") || billingFlag.equals("digital_cards") || billingFlag.equals("other_prepaid_card")) {

				// Card channels (the pay centre's prepaid card too, which the pay core runs as a card)
				// use the brand radio grid and number/password fields instead of a product list.
				productListView.setVisibility(View.GONE);
				bankEditLayout.setVisibility(View.GONE);
				cardEditLayout.setVisibility(View.VISIBLE);
				telephonePayLayout.setVisibility(View.GONE);
				telephonePayTextView.setVisibility(View.GONE);
				noticeText.setVisibility(View.GONE);

				// The constructor checks the first brand and calls onBillingSelected(0), so each
				// render starts at billing 0 and builds the product grid.
				PayTypeRadioAdapter cardAdapter = new PayTypeRadioAdapter();
				cardGridView.setAdapter(cardAdapter);

				if (memberEntry.isShow) {
					memberOpenLayout.setVisibility(View.GONE);
					memberOpenCardLayout.setVisibility(View.VISIBLE);
					MemberOpenButton memberOpenButton = new MemberOpenButton();
					memberOpenButton.bindMemberOpenButton(memberOpenCardLayout,
							memberOpenCardLayout, memberEntry, "recharge_quick",
							RechargeActivityQuick.this, mEvent,
							RechargeActivityQuick.this.getClass(),
							new QuickTagPickClickListener(this), logTagPrefix);
				} else {
					memberOpenLayout.setVisibility(View.GONE);
					memberOpenCardLayout.setVisibility(View.GONE);
				}

				wholeBookDlLayout = (LinearLayout)findViewById(AppResources.IdRes.whole_book_dl_item);
				if(showFullDownload){
					wholeBookDlLayout.setVisibility(View.VISIBLE);
					WholeBookLayoutBinder wholeBookLayoutBinder = new WholeBookLayoutBinder();
					wholeBookLayoutBinder.bind(wholeBookDlLayout,wholeBookDlLayout,fullDownloadEntry,"recharge_quick",RechargeActivityQuick.this,new QuickTagPlanClickListener(this),logTagPrefix);
				}else{
					wholeBookDlLayout.setVisibility(View.GONE);
				}

				ViewMeasurer.fitGridViewHeight(cardGridView);
				putItemTag(AppResources.IdRes.button1, logTagPrefix + "cardedit_button");
				// Tagged before the listener is set, so the button is tracked under the current
				// prefix.
				confirmCardBtn.setOnClickListener(new QuickTagRefreshClickListener(this));

				// selectedBillIndex is 0 here because the adapter above just reset it.
				billing = getBillingOption(channelIndex, selectedBillIndex);
				if (billing != null && billing.desc != null) {
					String description = billing.desc.replace("\r\n", "\n");
					productDescText.setText(description);
				}
			}

			// Shared tail for every channel layout: track hits, scroll to the top, hide the
			// keyboard, colour the failure note.
			EventTracker.trackViewHit(logTagPrefix, getItemMap());
			ViewMeasurer.scrollToTop(scrollView);
			hideKeyboard();
			highlightFailText();
		}

	}

	/**
	 * Draws billing 0 of one carrier channel into the shared product list and rebinds the member
	 * and whole-book rows. It returns early with the old content if that billing has no products.
	 */
	final void showCarrierProducts(int listIndex) {

		INFO_BILLING billing;
		int productQuantity;
		billing = getBillingOption(listIndex, 0);
		if (billing == null || billing.products == null || billing.products.length <= 0) {
			return;
		}

		productQuantity = billing.products.length;

		String[] products = new String[productQuantity];

		String[] promoTitles = new String[productQuantity];

		for (int i = 0; i < products.length; i++) {

			products[i] = billing.products[i].title;

			promoTitles[i] = billing.products[i].promo_title;
		}

		for (int i = 0; i < products.length; i++) {
			putItemTag(100 + i, logTagPrefix + "recharge_list_" + i);
		}

		// The icon comes from the chosen carrier channel, not from the channel whose tab is
		// selected.
		new ProductListAdapter(productListView, products, promoTitles, rechargeInfo.billingList.get(listIndex).imgId);
		ViewMeasurer.fitListViewHeight(productListView);
		// Uses QuickBillingItemClickListener2, unlike the single-list path, which uses
		// QuickBillingItemClickListener.
		productListView.setOnItemClickListener(new QuickBillingItemClickListener2(this, billing));

		if (memberEntry.isShow) {
			memberOpenLayout.setVisibility(View.VISIBLE);
			memberOpenCardLayout.setVisibility(View.GONE);
			MemberOpenButton memberOpenButton = new MemberOpenButton();
			memberOpenButton.bindMemberOpenButton(memberOpenLayout,
					memberOpenLayout, memberEntry, "recharge_quick",
					RechargeActivityQuick.this, mEvent,
					RechargeActivityQuick.this.getClass(),
					new QuickTagOptionClickListener(this), logTagPrefix);

		} else {
			memberOpenLayout.setVisibility(View.GONE);
			memberOpenCardLayout.setVisibility(View.GONE);
		}

		wholeBookDlLayout = (LinearLayout)findViewById(AppResources.IdRes.whole_book_dl_item);
		if (showFullDownload) {
			wholeBookDlLayout.setVisibility(View.VISIBLE);
			WholeBookLayoutBinder wholeBookLayoutBinder = new WholeBookLayoutBinder();
			wholeBookLayoutBinder.bind(wholeBookDlLayout, wholeBookDlLayout,
					fullDownloadEntry, "recharge_quick", RechargeActivityQuick.this,
					new QuickTagCheckClickListener(this), logTagPrefix);
		} else {
			wholeBookDlLayout.setVisibility(View.GONE);
		}

		if (billing != null) {
			if (billing.desc != null) {
				String productDesc = billing.desc.replace("\r\n", "\n");
				productDescText.setText(productDesc);
				highlightFailText();
			}

		}

		// Dividers have no tag and are skipped. Only the button whose Integer tag equals listIndex
		// is disabled.
		int childCount = telephonePayLayout.getChildCount();

		for (int i = 0; i < childCount; i++) {
			View button = telephonePayLayout.getChildAt(i);
			if (button != null && button.getTag() != null) {
				button.setEnabled(listIndex == (Integer) button.getTag() ? false : true);
			}
		}
	}

	/**
	 * Needs both card number and password to be non-empty, else it shows a toast. It pays for the
	 * product chosen by the three selection indices and sends the card data as "cardnum" and
	 * "cardpass".
	 */
	final void submitCardRecharge() {

		String cardNumber, cardPass, productId;

		if (cardNumberEdit.getText().toString().equals("")
				|| cardPassEdit.getText().toString().equals("")) {

			ToastUtil
					.showShortToast(getApplication(),
							getString(AppResources.StringRes.str_recharge_card_pwd_empty));
			return;
		}

		INFO_BILLING billing = getBillingOption(selectedChannelIndex,
				selectedBillIndex);
		if (billing != null && billing.products[selectedProductIndex] != null) {

			productId = billing.products[selectedProductIndex].id;
			cardNumber = cardNumberEdit.getText().toString();
			cardPass = cardPassEdit.getText().toString();
			Map<String, String> rechargeTypes = new HashMap<String, String>();
			rechargeTypes.put("cardnum", cardNumber);
			rechargeTypes.put("cardpass", cardPass);

			startPayment(productId, rechargeTypes);
		}
	}

	/**
	 * Returns true only when it re-sends a plain pending payment. A pending card payment (params
	 * non-null) redraws the channel so the card can be entered again, and returns false; with
	 * nothing pending it also returns false.
	 */
	final boolean resumePendingPay() {

		if (pendingPayId != null) {

			if (pendingPayParams == null) {

				startPayment(pendingPayId, null);
				return true;

			} else {

				showSelectedChannel(selectedChannelIndex);
			}
		}

		return false;
	}

	/**
	 * The request is stored before pay is called so resumePendingPay can repeat it; the wait
	 * dialog opens with an empty message.
	 */
	final void startPayment(String productId, Map<String, String> para) {

		showWaitDialog("");
		this.pendingPayId = productId;
		this.pendingPayParams = para;
		payManager.pay(this, this.pendingPayId, this.pendingPayParams);
	}

	/**
	 * Both the description and the product grid update only when the billing exists and has a
	 * desc; scrollBy(0, 0) does not move the view.
	 */
	private void onBillingSelected(int buttonIndex) {

		this.selectedBillIndex = buttonIndex;

		INFO_BILLING billing = getBillingOption(selectedChannelIndex, this.selectedBillIndex);

		if (billing != null && billing.desc != null) {
			String productDesc = billing.desc.replace("\r\n", "\n");
			productDescText.setText(productDesc);
			highlightFailText();
			bindProductGrid();
			scrollView.scrollBy(0, 0);
		}
	}

	/**
	 * Each call builds a new ProductRadioAdapter, which resets selectedProductIndex to 0.
	 */
	private void bindProductGrid() {

		productGridView.setAdapter(new ProductRadioAdapter());
		ViewMeasurer.fitGridViewHeight(productGridView);
	}

	/**
	 * Maps a card type code to its display label, with a fallback label for unknown codes. A null
	 * code throws, which the PayTypeRadioAdapter caller catches.
	 */
	private String getCardBrandName(String cardType) {

		return cardType.equals("easyown") ? "移动" : cardType.equals("cucard") ? "联通" : cardType.equals("ctcard") ? "电信" : cardType.equals("jiuyou") ? "久游卡" : cardType.equals(
				"junnet") ? "骏卡" : cardType.equals("netease") ? "网易卡"
				: cardType.equals("qqcard") ? "QQ卡" : cardType.equals("sndacard") ? "盛大卡" : cardType.equals("sohu") ? "搜狐卡" : cardType.equals("tianhong")
						? "天宏卡" : cardType.equals("tianxia")
								? "天下卡" : cardType.equals("wanmei") ? "完美卡" : cardType.equals("zhengtu") ? "征途卡" : cardType.equals("zongyou") ? "纵游卡" : "其他卡";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only REQUEST_PAY and request code 1000 are handled; other results are ignored.
		if (requestCode == PaymentAdapter.REQUEST_PAY) {

			payResultCode = resultCode;
			queryRound = 1;

			if (data != null) {

				receiptData = data.getStringExtra("receipt");
				payMessage = data.getStringExtra("message");
				payTip1 = data.getStringExtra("tip1");
				payTip2 = data.getStringExtra("tip2");
			}

			// estimated_result_time is treated as seconds. A value of 8 gives an 8000 ms deadline
			// and timer; the first query goes out after 10 ms as round 1.
			int queryTimes = 5;

			INFO_BILLING billing = getBillingOption(selectedChannelIndex, selectedBillIndex);

			if (billing != null)
				queryTimes = billing.estimated_result_time;

			// 0 shows the failure panel, -2 the success panel. Any other code besides 1 and 2
			// closes the dialog and shows payMessage as a toast when there is one.
			if (resultCode != 1 && resultCode != 2) {

				if (resultCode == 0) {

					Log.e("dnoble", "onActivityResult 2222");
					showPayResult();

				} else if (resultCode == -2) {

					Log.e("dnoble", "onActivityResult 3333");
					onPaySuccess();

				} else {

					Log.e("dnoble", "onActivityResult 44444");
					toggleLoadingDialog(null);

					if (payMessage != null) {
						ToastUtil.showShortToast(getApplication(), payMessage);
					}
				}

			} else {

				// results 1 and 2 are confirmed by polling the server
				Log.e("dnoble", "onActivityResult 111111");
				long delayTime = queryTimes * 1000;

				showWaitDialog(getResources().getString(AppResources.StringRes.str_pay_loading));

				payDeadlineMillis = System.currentTimeMillis() + delayTime;
				startQueryTimer(delayTime);
				scheduleQuery(true, 1, 10);
			}

		}else if(requestCode == 1000){
			onPaySuccess();
		}

	}


	/**
	 * Sends a new Message each time, carrying the handler's message id and the round in arg1;
	 * queryPending is set before the send so the handler reads the new value.
	 */
	final void scheduleQuery(boolean pending, int round, long delay) {
		Log.e("dnoble","QueryBookcity");
		queryPending = pending;
		Message msg = new Message();
		msg.what = 524545;
		msg.arg1 = round;
		resultHandler.sendMessageDelayed(msg, delay);
	}

	/**
	 * Asks the server (tag "169") to verify the payment for orderId. Unparsable or null
	 * receiptData leaves receipt "" and rechargeType as billing.type; when billing is null no
	 * request is sent.
	 */
	final void submitReceipt() {

		INFO_BILLING billing;
		String orderId,receipt,rechargeType;

		showWaitDialog(getString(AppResources.StringRes.str_recharge_processing));

		billing = getBillingOption(selectedChannelIndex,
				selectedBillIndex);
		if (billing != null) {
			orderId = this.orderId;
			receipt = "";
			rechargeType = billing.type;

			try {
				JSONObject json = new JSONObject(receiptData);
				receipt = json.optString("receipt_data", "");
				rechargeType = json.optString("type", rechargeType);
			} catch (Exception e) {
			}

			Map<String, String> queryValue = new HashMap<String, String>();
			queryValue.put("tag", "169");
			queryValue.put("orderId", orderId);
			queryValue.put("receipt", receipt);
			queryValue.put("rechargeType", rechargeType);
			queryValue.put("verifyNum", "1");
			queryValue.put("user_id", Prefs.getString(SPKey.USER_ID, ""));
			queryValue.put("user", Prefs.getString(SPKey.USER_ID, ""));

			mApp.getSettingsManager().get(ApiUrls.URL, RechargeActivityQuick.class, orderId, queryValue,
					createReceiptCallback());
		}

	}

	/**
	 * Each receipt request gets a new QuickPayCallback bound to this activity.
	 */
	RequestCallback createReceiptCallback() {

		return new QuickPayCallback(this);
	}

	/**
	 * Before any payment payDeadlineMillis is 0, so this returns true.
	 */
	boolean isPayDeadlinePassed() {

		return System.currentTimeMillis() > payDeadlineMillis;
	}


	/**
	 * Set in onActivityResult to the current time plus the estimated result time.
	 */
	long payDeadlineMillis;

	/** Schedules a single delayed query task, replacing a pending one. */
	private void startQueryTimer(long delayTime) {

		// java.util.Timer runs its tasks on its own background thread, not the UI thread. Any task
		// still pending is cancelled before the new one is scheduled.
		if (queryTimer == null) {
			queryTimer = new Timer();
		}

		if (queryTimer != null) {
			if (queryTask != null) {
				queryTask.cancel();
			}
			queryTask = new QuickRefreshTimerTask(this);
			queryTimer.schedule(queryTask, delayTime);
			System.out.println("tgrant queryTask :" + delayTime + "ms");
		}


	}

	/**
	 * A cancelled Timer cannot schedule again, so the field is set to null and startQueryTimer
	 * makes a new one.
	 */
	final void stopQueryTimer() {

		if (queryTimer != null) {
			if (queryTask != null) {
				queryTask.cancel();
				queryTask = null;
			}

			queryTimer.cancel();
			queryTimer = null;
		}
	}
	
	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {

		// The dialog is dismissed before super.onDestroy so it is not left attached to a window
		// that is going away.
		toggleLoadingDialog(null);

		super.onDestroy();

		if (map != null) {
			map.clear();
			map = null;
		}

		// If onCreate finished early the receivers were never registered and unregisterReceiver
		// throws; the catch absorbs that.
		try {

			unregisterReceiver(bindReceiver);
			unregisterReceiver(payResultReceiver);

		} catch (Exception e) {
		}
	}

	/**
	 * Returns null whenever any step is missing, whether a null list, an index out of range or a
	 * null entry. Example: with two channels, channelIndex 3 gives null.
	 */
	final INFO_BILLING getBillingOption(int channelIndex, int billingIndex) {

		INFO_BILLING billing = null;
		try {
			billing = rechargeInfo.billingList.get(channelIndex).billing
					.get(billingIndex);
		} catch (Exception e) {
		}
		return billing;
	}

	/**
	 * Caps at four: six channels give 4, none give 0, and 0 means showBillingConfirm builds no
	 * buttons.
	 */
	private int getVisibleBillingCount() {

		int len = getBillingListSize();
		return len > 4 ? 4 : len;
	}

	/**
	 * A null billingList counts as 0 channels.
	 */
	private int getBillingListSize() {

		int len = 0;
		try {
			len = rechargeInfo.billingList.size();
		} catch (Exception e) {

		}

		return len;
	}

	/**
	 * Number of billing entries of one channel; 0 when the channel or its list is missing.
	 */
	private int getBillingOptionCount(int channelIndex) {

		int len = 0;
		try {
			len = rechargeInfo.billingList.get(channelIndex).billing.size();
		} catch (Exception e) {

		}

		return len;
	}

	/**
	 * Pass one gives the three carrier flags the shared phone-bill label, records them in tempmap,
	 * and counts substitute-pay flags. Pass two decides each channel's label and which channels
	 * merge (add = true, multiPayCount++).
	 */
	private Map<Integer, String> buildBillingLabels() {

		multiPayCount = 0;
		int total = rechargeInfo.billingList.size();
		int substituteCount = 0;
		Map<Integer, String> tempmap = new LinkedHashMap<Integer, String>();
		Map<Integer, String> labels = new LinkedHashMap<Integer, String>();

		for (int i = 0; i < total; i++) {

			INFO_BILLING_SAME channelInfo = rechargeInfo.billingList.get(i);

			if (channelInfo != null) {

				String flag = channelInfo.list_type;
				if ("iap".equals(flag) || "iap-rlw".equals(flag)) {
					tempmap.put(i, "iap");
					channelInfo.name = getString(AppResources.StringRes.str_recharge_pay_huafei);
				} else if ("unicom_vac".equals(flag)) {
					tempmap.put(i, "unicom");
					channelInfo.name = getString(AppResources.StringRes.str_recharge_pay_huafei);
				} else if ("telecom-app".equals(flag)) {
					tempmap.put(i, "telecom");
					channelInfo.name = getString(AppResources.StringRes.str_recharge_pay_huafei);
				}

				if (rechargeInfo.IsSubstitutePay(flag)) {

					substituteCount++;
				}

			}

		}

		for (int i = 0; i < total; i++) {

			INFO_BILLING_SAME channelInfo = rechargeInfo.billingList.get(i);

			if (channelInfo != null) {

				String flag = channelInfo.list_type;
				String text = channelInfo.name;

				if (!TextUtils.isEmpty(flag)) {

					boolean addToLabels = false;

					// A substitute flag is merged when no carrier key occurs in it, provided
					// tempmap has entries. With tempmap empty it merges only when there are at
					// least two substitute channels. A flag that contains a carrier key is never
					// merged.
					if (rechargeInfo.IsSubstitutePay(flag)) {

						Collection<String> prevKeys = tempmap.values();
						if (tempmap.size() == 0 && substituteCount > 1) {

							addToLabels = true;
							text = getString(AppResources.StringRes.str_recharge_pay_huafei);
						}

						for (String key : prevKeys) {
							if (flag.toLowerCase().indexOf(key) >= 0) {
								addToLabels = false;
								break;
							} else {

								addToLabels = true;
								text = getString(AppResources.StringRes.str_recharge_pay_huafei);
							}
						}

						if (addToLabels) {

							channelInfo.add = true;
							multiPayCount++;

						}
					} else if (rechargeInfo.IsSDKPay(flag)) {
						addToLabels = true;
						multiPayCount++;
					}

					// Merged channels whose label is already used get no button, so one button
					// stands for them all. Channels that are not merged always get their own
					// button. At most four labels are kept, in billingList order.
					if (!labels.containsValue(text) || !addToLabels) {

						if (labels.size() != 4) {

							labels.put(i, text);

						}
					}
				}
			}
		}

		return labels;

	}

	/**
	 * Keys are billingList indices in button order; null until showBillingConfirm builds the
	 * labels.
	 */
	Map<Integer, String> billingButtonLabels;

	/**
	 * Returns -1 before any labels exist, the first channel index otherwise, and 0 for an empty
	 * map.
	 */
	final int getFirstLabelKey() {

		if (billingButtonLabels == null)
			return -1;

		Set<Integer> keys = billingButtonLabels.keySet();

		for (int key : keys) {

			return key;
		}

		return 0;

	}

	/**
	 * 高亮话费支付失败提示
	 */
	private void highlightFailText() {
		// When the description contains the first marker phrase, the text from the start through
		// the end of the second marker phrase (+3 for its three characters) takes the failure
		// colour. Without the second phrase, indexOf gives -1, so only the first 2 characters are
		// coloured.
		try {
			if (productDescText != null) {
				String text = productDescText.getText().toString();
				if (!TextUtils.isEmpty(text) && text.contains("话费支付可能失败")) {
						SpannableStringBuilder sb = new SpannableStringBuilder(
								text);
						ForegroundColorSpan colorSpan = new ForegroundColorSpan(
								getResources().getColor(
										AppResources.ColorRes.pay_prompt_fail));
						sb.setSpan(colorSpan, 0, text.indexOf("方式。") + 3,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						productDescText.setText(sb);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * One radio per billing entry of the current channel, labelled with its card brand; each
	 * radio's id is its index, so the checked id is the billing index.
	 */
	private class PayTypeRadioAdapter extends BaseAdapter implements
			OnCheckedChangeListener {

		RadioButton[] radios;

		public PayTypeRadioAdapter() {

			int quantity = getBillingOptionCount(selectedChannelIndex);

			if (quantity > 0) {

				radios = new RadioButton[quantity];

				for (int i = 0; i < radios.length; i++) {

					radios[i] = new RadioButton(RechargeActivityQuick.this);
					radios[i].setId(i);

					try {
						radios[i].setText(getCardBrandName(getBillingOption(
								selectedChannelIndex, i).type));
					} catch (Exception e) {
					}
					radios[i].setTextColor(0xFF292828);
					radios[i].setButtonDrawable(AppResources.Drawable2.radio_button_selector);
					radios[i].setOnCheckedChangeListener(this);
				}

				if (radios.length > 0) {

					// The listener is already attached, so checking radio 0 also runs
					// onCheckedChanged, and the call after it repeats onBillingSelected(0).
					radios[0].setChecked(true);
					onBillingSelected(0);
				}

			}
		}

		@Override
		public int getCount() {

			return getBillingOptionCount(selectedChannelIndex);
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (radios != null) {

				if (position < radios.length) {

					return radios[position];

				}

			}

			return null;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {

			if (isChecked) {

				// The radios sit in a GridView with no RadioGroup, so unchecking the others is
				// done here; the unchecks fire with isChecked false and are ignored.
				for (int i = 0; i < radios.length; i++) {

					if (buttonView.getId() != radios[i].getId()) {

						radios[i].setChecked(false);
					}
				}

				selectedBillIndex = buttonView.getId();

				onBillingSelected(selectedBillIndex);
			}
		}

	}

	/**
	 * One radio per product of the selected billing; checking one updates selectedProductIndex and
	 * the text in descTextView.
	 */
	private class ProductRadioAdapter extends BaseAdapter implements
			OnCheckedChangeListener {

		RadioButton[] radios;
		TextView productDescView;

		public ProductRadioAdapter() {

			productDescView = descTextView;

			INFO_BILLING billing = getBillingOption(selectedChannelIndex,
					selectedBillIndex);

			if (billing != null) {

				if (billing.products != null && billing.products.length > 0) {

					radios = new RadioButton[billing.products.length];

					for (int i = 0; i < radios.length; i++) {

						radios[i] = new RadioButton(RechargeActivityQuick.this);
						radios[i].setId(i);

						try {

							// Currency symbols go before the price and other units after it: price
							// "10" with a non-symbol unit shows "10" followed by the unit.
							if (RechargeConfig.isCurrencySymbol(billing.products[i].unit)) {
								radios[i].setText(billing.products[i].unit
										+ billing.products[i].price);
							} else {
								radios[i].setText(billing.products[i].price
										+ billing.products[i].unit);
							}

						} catch (Exception e) {
						}

						radios[i].setTextColor(0xFF292828);
						radios[i].setButtonDrawable(AppResources.Drawable2.radio_button_selector);
						radios[i].setOnCheckedChangeListener(this);
					}

					if (radios.length > 0) {

						// The index is reset before checking radio 0, and that check runs the
						// listener, which writes product 0's text.
						selectedProductIndex = 0;
						radios[0].setChecked(true);
					}
				}
			}
		}

		@Override
		public int getCount() {

			int quantity = 0;

			try {
				quantity = getBillingOption(selectedChannelIndex,
						selectedBillIndex).products.length;
			} catch (Exception e) {
			}

			return quantity;
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (radios != null && position < radios.length) {
				return radios[position];
			}

			return null;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {

			if (isChecked) {

				for (int i = 0; i < radios.length; i++) {

					if (buttonView.getId() != radios[i].getId()) {

						radios[i].setChecked(false);
					}
				}

				// Shows the title and promo_title joined by a space; a missing product is ignored.
				selectedProductIndex = buttonView.getId();

				if (productDescView != null) {

					try {
						INFO_BILLING_PRODUCT product = getBillingOption(
								selectedChannelIndex, selectedBillIndex).products[selectedProductIndex];
						productDescView.setText(product.title + " "
								+ product.promo_title);
					} catch (Exception e) {

					}
				}
			}
		}

	}

	/**
	 * Adapter for the product list of sms, confirm-list and carrier channels; it sets itself on
	 * the list when built. resId -1 hides the row icon.
	 */
	private final class ProductListAdapter extends BaseAdapter {

		ProductListAdapter(ListView productList, String[] products,
						   String[] promoTitles, int resId) {

			this.products = products;
			this.promoTitles = promoTitles;

			density = getResources().getDisplayMetrics().density;
			this.resId = resId;

			productList.setAdapter(this);
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {

			View v;

			// Rows are recycled through convertView and inflated from user_recharge_button only
			// when none is given.
			if (convertView == null) {

				v = LayoutInflater.from(parent.getContext()).inflate(
						AppResources.Layout.user_recharge_button, parent, false);

			} else {

				v = convertView;
			}

			ImageView productIcon = (ImageView) v.findViewById(AppResources.IdRes.icon);
			TextView productTitle = (TextView) v.findViewById(AppResources.IdRes.tv_str);
			TextView promoTitle = (TextView) v.findViewById(AppResources.IdRes.tv_privileges);
			FrameLayout promoHint = (FrameLayout) v.findViewById(AppResources.IdRes.user_button_FrameLayout01);

			if (resId == -1) {
				productIcon.setVisibility(View.GONE);
			} else {
				productIcon.setVisibility(View.VISIBLE);
				productIcon.setImageResource(resId);
			}

			// A non-empty promo title shows the badge and indents the title by 15 dp: density 2.0
			// gives (int) 30.5 = 30 px. Without one the title is centred.
			if (promoTitles != null && promoTitles[position] != null
					&& !promoTitles[position].equals("")) {


				promoHint.setVisibility(View.VISIBLE);
				promoTitle.setVisibility(View.VISIBLE);
				promoTitle.setText(promoTitles[position]);
				productTitle.setPadding((int) (15 * density + 0.5), 0, 0, 0);

			} else {
				promoHint.setVisibility(View.GONE);
				promoTitle.setVisibility(View.GONE);
				productTitle.setGravity(Gravity.CENTER);
			}
			productTitle.setText(products[position]);
			return v;
		}

		@Override
		public final long getItemId(int id) {

			return id;
		}

		@Override
		public Object getItem(int position) {

			return this.getProductTitle(position);
		}

		@Override
		public final int getCount() {

			return products.length;
		}

		public final String getProductTitle(int id) {

			return products[id];
		}

		private String[] products, promoTitles;
		private float density;
		private int resId;
	}

	/**
	 * Reacts to a subscription change only if no other handler has marked it handled. The name
	 * follows the event-bus convention for delivery on a background thread, and the method touches
	 * no views. If extraData is not a JSON object the catch prints the trace and nothing is
	 * posted.
	 */
	public void onEventBackgroundThread(SubscribeChangedEvent event) {
		if (!event.isHandled()) {
			try {
				boolean openWeb = false;
				String url = "";
				String transferData = new JSONObject(extraData).optString("transferData");
				if (!TextUtils.isEmpty(transferData)) {
					JSONObject transferDataJson = new JSONObject(transferData);
					openWeb = transferDataJson.optBoolean("openWeb");
					url = transferDataJson.optString("url");
				}
				// On success it posts a direct-pay success result, then opens the URL from
				// transferData when openWeb is set and the URL is non-empty, then posts
				// CloseByLinkEvent, which the handler below answers by finishing. On failure only
				// a direct-pay fail result is posted.
				if (event.isSuccess()) {
					PaymentResultEvent paymentResultEvent = new PaymentResultEvent(extraData, "", "success");
					paymentResultEvent.setDirectPay(true);
					mEvent.post(paymentResultEvent);
					if (openWeb && !TextUtils.isEmpty(url)) {
						mEvent.post(new OpenWebEvent(url, true));
					}
					mEvent.post(new CloseByLinkEvent());
				} else {
					PaymentResultEvent paymentResultEvent = new PaymentResultEvent(extraData, "", "fail");
					paymentResultEvent.setDirectPay(true);
					mEvent.post(paymentResultEvent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Any ActivityCloseEvent finishes this screen without posting a payment result.
	 */
	public void onEventBackgroundThread(ActivityCloseEvent event) {
		finish();
	}

	public void onEventBackgroundThread(CloseByLinkEvent event) {
		finish();
	}


}
