/*
 * Shows the used coupons in a pull-to-refresh list. loadCoupons replaces the shared couponLists,
 * posts a loading message, and requests the coupon list with coupon_status=used, with
 * UsedCouponListCallback as the reply handler. UsedSorter takes the resulting messages and updates
 * the list, the empty view and the loading dialog. onCreateView must run first, because the
 * handler, the views and activity4 are set there.
 */
package com.torredex.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torredex.IydCardCouponActivity;
import com.torredex.adapter.UsableCouponAdapter;
import com.belderix.iydpay.R;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.control.pull.PullToRefreshListView;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.voucher.VouchersData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponUsedFragment extends IydBaseFragment{
	
	private LinearLayout introduceLayout, nullLayout;
	private PullToRefreshListView listView;
	private UsableCouponAdapter adapter;
	
	private IydCardCouponActivity activity4;
	UsedSorter handler;
	/**
	 * Filled outside this class. The sorter reads only index 1, so the list needs at least three
	 * inner lists before anything is shown.
	 */
	List<List<VouchersData>> couponLists;
	
	/**分类排序完成消息**/
	public final int msgDataLoaded = 0x40;
	/**加载失败消息**/
	public final int msgLoadFailed = 0x3e8;
	/**正在加载消息**/
	public final int msgShowLoading = 0x7d0;
	/**加载为空消息**/ 
	public final int msgEmpty = 0xbb8; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.card_coupon_fragment_layout, null);
		
		activity4 = (IydCardCouponActivity)getActivity();
		
		handler = new UsedSorter();
		
		listView = (PullToRefreshListView) view.findViewById(R.id.coupon_listview);
		
		introduceLayout=(LinearLayout)view.findViewById(R.id.coupon_introduce_layout);
		nullLayout=(LinearLayout)view.findViewById(R.id.coupon_null_layout);
		
		// Starts empty. Rows appear only after setList in the sorter.
		adapter = new UsableCouponAdapter(getContext(), null, R.layout.coupon_used_item, null);
		listView.setAdapter(adapter);
		
		introduceLayout.setVisibility(View.GONE);
		
		// Pull gestures go to UsedCouponRefreshListener, which is given this fragment.
		listView.setOnRefreshListener(new UsedCouponRefreshListener(this));
		
		return view;
	}
	
	/**加载优惠券*/
	public void loadCoupons(){
		// A new list replaces the old one on each load, so the lists from the earlier load are
		// dropped here.
		couponLists = new ArrayList<List<VouchersData>>();
		handler.sendEmptyMessage(msgShowLoading);
		Map<String, String> params = new HashMap<String, String>();
		params.put("coupon_status", "used");
		activity4.getApp().getSettingsManager().get(ApiUrls.couponListUrl, getThisClass(), "COUPON", params,  true, new UsedCouponListCallback(this));
	}
	
	public class UsedSorter extends Handler{

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == msgDataLoaded) {
				// With fewer than three inner lists the message is ignored, and the refresh
				// indicator and the dialog stay as they are.
				if (couponLists.size() >= 3) {
					listView.onRefreshComplete();
					// Sorts the second list in place, so the adapter gets the same list object,
					// now ordered.
					Collections.sort(couponLists.get(1), 
							new UsedCouponComparator(this));
					adapter.setList(couponLists.get(1));
					
					if (couponLists.get(1).size() == 0) {
						nullLayout.setVisibility(View.VISIBLE);
					} else {
						nullLayout.setVisibility(View.GONE);
					}
					
					activity4.dismissLoadingDialog();
				}
			} else if (msg.what == msgLoadFailed) {
				listView.onRefreshComplete();
				ToastUtil.showShortToast(activity4.getApp(), activity4.getResources().getString(R.string.str_share_shudan_loading_failed));
				activity4.dismissLoadingDialog();
			} else if (msg.what == msgShowLoading) {
				// During a pull refresh the list shows its own indicator, so the dialog is
				// skipped.
				if (!listView.isRefreshing()) {
					activity4.showLoadingDialog(getActivity().getResources().getString(R.string.str_loading), true);
				}
			} else if (msg.what == msgEmpty) {
				// The list itself stays visible. Only the empty view is shown over it.
				listView.onRefreshComplete();
				nullLayout.setVisibility(View.VISIBLE);
				activity4.dismissLoadingDialog();
			}
		}
		
	}

}
