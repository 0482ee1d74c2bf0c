/*
 * Lists the unused coupons, redeems a coupon code, and starts a recharge paid with a chosen
 * coupon. onCreateView wires the views, starts the first load and asks for the ads of slot 12.
 * Coupon lists come back through UnusedCouponListCallback and redeem results through
 * UnusedCouponExchangeCallback. UnusedSorter receives messages and makes every view update,
 * including the count tip and the loading dialog. payWithVoucher requests payment data, and
 * openVouchersRecharge passes the coupon and that data to VouchersRechargeActivity through a file.
 */
package com.torredex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torredex.IydCardCouponActivity;
import com.torredex.adapter.UsableCouponAdapter;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.event.ad.AdListEvent;
import com.belderix.iydcore.event.navigation.SimpleEvent;
import com.belderix.iydcore.utils.AdDisplayHelper;
import com.belderix.iydpay.R;
import com.belderix.iydpay.paymgr.core.PayTypeChecker;
import com.belderix.iydpay.paymgr.core.PaymentAdapter;
import com.belderix.iydpay.recharge.vouchers.VouchersRechargeActivity;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.control.pull.PullToRefreshScrollView;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;
import com.belderix.iydtools.utils.ViewMeasurer;
import com.belderix.iydtools.voucher.VoucherUtil;
import com.belderix.iydtools.voucher.VouchersData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CouponUnusedFragment extends IydBaseFragment {
	
	private LinearLayout introduceLayout, nullLayout;
	private ListView listView;
	private TextView tipText;
	private UsableCouponAdapter adapter;
	
	private PullToRefreshScrollView  scrollView;
	private ImageView adImage;
	
	IydCardCouponActivity activity3;
	UnusedSorter handler;
	List<List<VouchersData>> couponLists;
	
	/**分类排序完成消息**/
	public final int msgDataLoaded = 0x40;
	/**加载失败消息**/
	public final int msgLoadFailed = 0x3e8;
	/**正在加载消息**/
	public final int msgShowLoading = 0x7d0;
	/**加载为空消息**/
	public final int msgEmpty = 0xbb8;
	/**关闭正在加载的提示**/
	public final int msgDismissLoading = 0xfa0;
	/**
	 * Makes the sorter close the dialog and reload the list.
	 */
	public final int CODE_SUCCESS = 0x1388;
	
	/**
	 * Used up by a single loadCoupons call: when it is true, that call skips the loading dialog,
	 * and the call then resets it to false.
	 */
	boolean suppressLoading = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.card_coupon_unuser_fragment_layout, null);
		activity3 = (IydCardCouponActivity) getActivity();
		
		handler = new UnusedSorter();

		listView = (ListView) view.findViewById(R.id.coupon_listview);
		introduceLayout = (LinearLayout) view
				.findViewById(R.id.coupon_introduce_layout);
		nullLayout = (LinearLayout) view.findViewById(R.id.coupon_null_layout);
		tipText = (TextView) view.findViewById(R.id.expried_coupon_tip);
		scrollView = (PullToRefreshScrollView) view.findViewById(R.id.scrollView);
		adImage = (ImageView) view.findViewById(R.id.coupon_ad);

		adapter = new UsableCouponAdapter(getContext(), null,
				R.layout.coupon_unused_item, new UnusedCouponSelectListener(this));
		listView.setAdapter(adapter);
		listView.setFocusable(false);
		
		// The handler must exist before this call, because loadCoupons posts msgShowLoading to it.
		loadCoupons();
		// Asks for the ads of slot 12. The reply arrives in onEventMainThread, which reads the
		// same key.
		AdListEvent adListEvent = new AdListEvent(getThisClass(), new int[] { 12 });
		mEvent.post(adListEvent);

		putItemTag("CouponUnusedFragment", R.id.coupon_introduce_layout, "coupon_introduce_layout");
		introduceLayout.setOnClickListener(new UnusedCouponIntroClickListener(this));

		scrollView.setOnRefreshListener(new UnusedCouponRefreshListener(this));
		
		// Coupon codes entered in the host activity go to UnusedCouponCodeListener, which is given
		// this fragment.
		activity3.setCouponExchangeListener(new UnusedCouponCodeListener(this));

		return view;
	}

	/**加载优惠券*/
	public void loadCoupons(){
		// A new list replaces the old one on each load, so the lists from the earlier load are
		// dropped here.
		couponLists = new ArrayList<List<VouchersData>>();
		if (!suppressLoading) {
			handler.sendEmptyMessage(msgShowLoading);
		}
		suppressLoading = false;
		Map<String, String> params = new HashMap<String, String>();
		params.put("coupon_status", "unused");
		activity3.getApp().getSettingsManager().get(ApiUrls.couponListUrl, getThisClass(), "COUPON", params,  true, new UnusedCouponListCallback(this));
	}
	

	/**优惠券兑换*/
	public void verifyPassword(String password){
		// Unlike loadCoupons, this always shows the dialog. The dialog stays until the sorter gets
		// a message that dismisses it.
		handler.sendEmptyMessage(msgShowLoading);
		Map<String, String> params = new HashMap<String, String>();
		params.put("pass_word", password);
		activity3.getApp().getSettingsManager().get(ApiUrls.exchangeCouponUrl, getThisClass(), "COUPON", params,  true, new UnusedCouponExchangeCallback(this));
	}

	/**优惠券充值*/
	void payWithVoucher(VouchersData couponV, String iydpayData) {
		// Uses app and activity from IydBaseFragment, not activity3.
		PaymentAdapter paymentAdapter = new PaymentAdapter(app, activity.getThisClass());
		PayTypeChecker.readElapsedMs = 0L;
		PayTypeChecker.requestElapsedMs = 0L;
		PayTypeChecker.parseElapsedMs = 0L;
		Map<String, String> params = new HashMap<String, String>();
		// Without payment data the request sends cache=true instead, so the two keys are never
		// sent together.
		if (iydpayData!=null) {
			params.put("iydpay-data", iydpayData);
		}else {
			params.put("cache", "true");
		}
		params.put("user_id", Prefs.getString(SPKey.USER_ID, ""));
		params.put("ref", app.getRef());
		// 获得充值数据
		boolean success = paymentAdapter.requestPayment(new UnusedCouponRechargeCallback(this, couponV),params, true);
		if (!success) {
			activity3.runOnUiThread(new UnusedCouponDataErrorTask(this));
		}
	}

	
		void openVouchersRecharge(String iydpayData,VouchersData couponV) {
		// Reuses the host activity's extras, so the recharge screen gets the same arguments. A new
		// Bundle is used when there are none.
		Bundle bundle = activity.getIntent().getExtras();
		if (bundle == null) {
			bundle = new Bundle();
		}
		
		try {
			JSONObject jsonObject = new JSONObject();
			String couponVData = VoucherUtil.toJson(couponV);
			// Empty or null parts are left out of the JSON, so the file may hold only some of the
			// three keys.
			if (!TextUtils.isEmpty(couponVData)) {
				jsonObject.put("selVouchersData", couponVData);
			}

			if (!TextUtils.isEmpty(app.getRef())) {
				jsonObject.put("ref", app.getRef());
			}

			if (!TextUtils.isEmpty(iydpayData)) {
				jsonObject.put("rechargeData", iydpayData);
			}
	        					
			// Coupon, ref and recharge data reach the recharge screen through this file, not
			// through the Intent. Any failure while building or writing is printed and ignored,
			// and the screen is still opened.
			FileUtil.writeStringToFile(jsonObject.toString(), StoragePaths.getAppRoot()+ VoucherUtil.couponToRechargeDir);

		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intent = new Intent();
		intent.setClass(app, VouchersRechargeActivity.class);
		intent.putExtras(bundle);
		IydBaseApplication.debugFlag = false;
		startActivity(intent);
	}
	
	public void onEventBackgroundThread(SimpleEvent event) {
		IydLog.e("CouponFragment", "onEventBackgroundThread RefreshVouchersEvent");
		// Reloads only when the event asks for it. Results still reach the views through the
		// handler, which delivers on the thread it was created on.
		if (event.shouldRefresh()) {
			loadCoupons();
		}
	}
	
	public void onEventMainThread(AdListEvent adListEvent) {

		// Ignores failed replies and replies whose targetClass is another class.
		if (adListEvent.isSuccess() && adListEvent.targetClass == getThisClass()) {
			// 获取 "优惠券" 广告列表
			List<AdModel> couponAdData = adListEvent.adMap.get(12);
			IydLog.e("CouponUserd", "GetAdDataEvent 11111");
			// Only the first ad is shown. When there is no ad, the image keeps its layout
			// visibility.
			if (couponAdData != null && couponAdData.size() != 0) {
				IydLog.e("CouponUserd", "GetAdDataEvent couponAdData.get(0)=" + couponAdData.get(0));
				adImage.setVisibility(View.VISIBLE);
				AdDisplayHelper.showAd(adImage, app, activity, null, couponAdData.get(0),
						"coupon_ad", "coupon_ad_imageview");
			}
		}
	}
	
	
	public class UnusedSorter extends Handler {

		@Override
		public void handleMessage(Message msg) {
			
			// Drops messages once the fragment is detached.
			if (isDetached()) {
				return ;
			}

			// Any exception in a branch is printed and swallowed, so one bad message does not stop
			// the handler from taking later ones.
			try {
			if (msg.what == msgDataLoaded) {
				// Reads index 0 of couponLists. With fewer than three inner lists the message does
				// nothing.
				if (couponLists.size() >= 3) {
					scrollView.onRefreshComplete();
					Collections.sort(couponLists.get(0),
							new UnusedCouponComparator(this));
					adapter.setList(couponLists.get(0));
					// Runs after setList, so it measures the new rows.
					ViewMeasurer.fitListViewHeight(listView);

					if (couponLists.get(0).size() == 0) {
						nullLayout.setVisibility(View.VISIBLE);
						tipText.setVisibility(View.GONE);
					} else {
						listView.setVisibility(View.VISIBLE);
						nullLayout.setVisibility(View.GONE);
						tipText.setVisibility(View.VISIBLE);
						// Example: with 5 coupons, tip is "5", and the span colors the characters
						// from index 2 up to index 3. So the span assumes the count starts at
						// index 2 of the formatted string.
						String tip = String.valueOf(couponLists.get(0).size());
						SpannableStringBuilder span = new SpannableStringBuilder(
								String.format(
										activity.getString(R.string.str_card_date_tip),
										tip));
						span.setSpan(new ForegroundColorSpan(getActivity().getResources()
								.getColor(R.color.color_3BA924)), 2,
								tip.length() + 2, 33);
						tipText.setText(span);
					}
					activity3.dismissLoadingDialog();
				}
			} else if (msg.what == msgLoadFailed) {
				scrollView.onRefreshComplete();
				ToastUtil.showShortToast(
						activity3.getApp(),
						getActivity().getResources().getString(
								R.string.str_share_shudan_loading_failed));
				activity3.dismissLoadingDialog();
			} else if (msg.what == msgShowLoading) {
				if (!scrollView.isRefreshing()) {
					activity3.showLoadingDialog(getActivity().getResources()
							.getString(R.string.str_loading),
							true);
				}
			} else if (msg.what == msgEmpty) {
				scrollView.onRefreshComplete();
				// The list is hidden here and becomes visible again only when a later load has
				// coupons.
				listView.setVisibility(View.GONE);
				nullLayout.setVisibility(View.VISIBLE);
				activity3.dismissLoadingDialog();
			} else if (msg.what == msgDismissLoading) {
				activity3.dismissLoadingDialog();
			} else if (msg.what == CODE_SUCCESS) {
				activity3.dismissLoadingDialog();
				loadCoupons();
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
