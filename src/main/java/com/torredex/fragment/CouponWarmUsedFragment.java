/*
 * Shows the user's used coupons in a pull-to-refresh list. loadUsedCoupons replaces couponGroups
 * with an empty list and posts MSG_SHOW_LOADING. It then sends a GET to the coupon list URL with
 * coupon_status=used and hands the reply to WarmUsedCouponCallback. WarmUsedSorter turns each
 * message code into view changes, and on MSG_LOADED it reads the second group of couponGroups.
 * loadUsedCoupons must run after onCreateView, which sets handler and couponActivity.
 */
package com.torredex.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torredex.IydWarmCardCouponActivity;
import com.torredex.adapter.UsableCouponAdapter;
import com.belderix.iydpay.AppResources;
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

public class CouponWarmUsedFragment extends IydBaseFragment {
    /**
     * Codes matched against msg.what in WarmUsedSorter. They are public so code holding the
     * fragment can post them.
     */
    public final int MSG_LOADED = 0x40;
    public final int MSG_LOAD_FAILED = 0x3e8;
    public final int MSG_SHOW_LOADING = 0x7d0;
    public final int MSG_EMPTY = 0xbb8;

    private IydWarmCardCouponActivity couponActivity;

    private PullToRefreshListView listView;
    private LinearLayout introLayout;
    private LinearLayout emptyLayout;
    private UsableCouponAdapter adapter;
    /**
     * Package-private, so other classes in this package can post messages to it.
     */
    WarmUsedSorter handler;
    /**
     * Coupon groups from the last load. This fragment only displays the group at index 1.
     */
    List<List<VouchersData>> couponGroups;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.Layout.card_coupon_fragment_layout, null);
        couponActivity = (IydWarmCardCouponActivity) getActivity();
        handler = new WarmUsedSorter();
        listView = (PullToRefreshListView) view.findViewById(AppResources.IdRes.coupon_listview);
        introLayout = (LinearLayout) view.findViewById(AppResources.IdRes.coupon_introduce_layout);
        emptyLayout = (LinearLayout) view.findViewById(AppResources.IdRes.coupon_null_layout);
        // The adapter starts with no list, and the sorted group is supplied later through setList.
        adapter = new UsableCouponAdapter(getContext(), null, AppResources.Layout.coupon_used_item, null);
        listView.setAdapter(adapter);
        introLayout.setVisibility(View.GONE);
        listView.setOnRefreshListener(new UsedRefreshListener(this));
        return view;
    }

    public void loadUsedCoupons() {
        // A fresh list for each load, so groups from an earlier reply are not reused.
        couponGroups = new ArrayList<List<VouchersData>>();
        handler.sendEmptyMessage(MSG_SHOW_LOADING);
        Map<String, String> params = new HashMap<String, String>();
        params.put("coupon_status", "used");
        couponActivity.getApp().getSettingsManager().get(ApiUrls.couponListUrl, getThisClass(), "COUPON", params, true, (new WarmUsedCouponCallback(this)));
    }

    public class WarmUsedSorter extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_LOADED) {
                // Three groups are required even though only index 1 is shown. With fewer,
                // MSG_LOADED changes nothing.
                if (couponGroups.size() >= 3) {
                    listView.onRefreshComplete();
                    // Sorted in place before the adapter receives it.
                    Collections.sort(couponGroups.get(1), new WarmUsedCouponComparator(this));
                    adapter.setList(couponGroups.get(1));
                    if (couponGroups.get(1).size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }
                    couponActivity.dismissLoadingDialog();
                }
            } else if (msg.what == MSG_LOAD_FAILED) {
                listView.onRefreshComplete();
                ToastUtil.showShortToast(couponActivity.getApp(), couponActivity.getResources().getString(AppResources.StringRes.str_share_shudan_loading_failed));
                couponActivity.dismissLoadingDialog();
            } else if (msg.what == MSG_SHOW_LOADING) {
                // The dialog is skipped while a pull refresh is running, so only one loading
                // indicator shows.
                if (!listView.isRefreshing()) {
                    couponActivity.showLoadingDialog(getActivity().getResources().getString(AppResources.StringRes.str_loading), true);
                }
            } else if (msg.what == MSG_EMPTY) {
                // MSG_EMPTY shows the empty layout without calling setList, so rows from an
                // earlier load stay in the adapter.
                listView.onRefreshComplete();
                emptyLayout.setVisibility(View.VISIBLE);
                couponActivity.dismissLoadingDialog();
            }
        }
    }
}
