/*
 * Lists the user's unused coupons inside a pull-to-refresh scroll view, split into usable coupons
 * (index 0 of couponGroups) and unusable ones (index 1), with an optional ad image above.
 * onCreateView wires the views, starts loadUnusedCoupons and posts an ad request for key 12. The
 * list reply goes to UnusedLoadCallback, and UnusedHandler then fills both adapters from
 * couponGroups. exchangeCoupon sends a code to the exchange URL, and UnusedExchangeCallback
 * answers with CODE_SUCCESS, which reloads the list. The chosen coupon is held in selectedCoupon
 * and mirrored to the activity through setSelectedVouchers.
 */
package com.torredex.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torredex.IydWarmCardCouponActivity;
import com.torredex.adapter.SelectableCouponAdapter;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.event.ad.AdListEvent;
import com.belderix.iydcore.event.navigation.SimpleEvent;
import com.belderix.iydcore.utils.AdDisplayHelper;
import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.control.pull.PullToRefreshScrollView;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.ViewMeasurer;
import com.belderix.iydtools.voucher.VouchersData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponWarmUnusedFragment extends IydBaseFragment {
    public final int MSG_LOADED = 0x40;
    public final int MSG_LOAD_FAILED = 0x3e8;
    public final int MSG_SHOW_LOADING = 0x7d0;
    public final int MSG_EMPTY = 0xbb8;
    /**
     * Result codes for an exchange. MSG_EXCHANGE_FAILED only closes the dialog, while CODE_SUCCESS
     * closes it and reloads the list.
     */
    public final int MSG_EXCHANGE_FAILED = 0xfa0;
    public final int CODE_SUCCESS = 0x1388;

    private LinearLayout introLayout;
    private LinearLayout emptyLayout;
    private LinearLayout unuseTipLayout;
    private LinearLayout bottomLayout;
    /**
     * Package-private so callbacks in this package, such as UnusedExchangeCallback, can post to
     * it.
     */
    UnusedHandler handler;
    private ListView listView;
    private ImageView adImage;
    private ListView unuseableListView;
    private TextView expiredTipView;
    private Button doNotUseButton;
    SelectableCouponAdapter unusedAdapter;
    private SelectableCouponAdapter unuseableAdapter;
    private PullToRefreshScrollView scrollView;
    List<List<VouchersData>> couponGroups;
    IydWarmCardCouponActivity couponActivity;
    /**
     * When true, the next loadUnusedCoupons skips MSG_SHOW_LOADING and resets the flag to false.
     * UnusedExchangeCallback sets it after a successful exchange.
     */
    boolean needsReload = false;
    /**
     * Holds couponActivity.getCouponType(). When it is empty the usable list is not selectable and
     * the bottom layout is hidden.
     */
    String password = null;
    /**
     * The coupon currently chosen. It starts as the activity's selection, and after a load it
     * defaults to the first sorted usable coupon if still null.
     */
    VouchersData selectedCoupon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.Layout.card_warm_coupon_unuser_fragment_layout, null);
        couponActivity = (IydWarmCardCouponActivity) getActivity();
        password = couponActivity.getCouponType();
        selectedCoupon = couponActivity.getSelectedVouchers();
        // Created here on the main thread, so its messages are handled on that thread. It must
        // exist before loadUnusedCoupons runs further down.
        handler = new UnusedHandler();
        listView = (ListView) view.findViewById(AppResources.IdRes.coupon_listview);
        unuseableListView = (ListView) view.findViewById(AppResources.IdRes.coupon_unuseable_listview);
        // The unusable list stays hidden until a load finds group 1 non-empty.
        unuseableListView.setVisibility(View.GONE);
        introLayout = (LinearLayout) view.findViewById(AppResources.IdRes.coupon_introduce_layout);
        emptyLayout = (LinearLayout) view.findViewById(AppResources.IdRes.coupon_null_layout);
        expiredTipView = (TextView) view.findViewById(AppResources.IdRes.expried_coupon_tip);
        scrollView = (PullToRefreshScrollView) view.findViewById(AppResources.IdRes.scrollView);
        adImage = (ImageView) view.findViewById(AppResources.IdRes.coupon_ad);
        unuseTipLayout = (LinearLayout) view.findViewById(AppResources.IdRes.unuse_coupon_tip_linelayout);
        bottomLayout = (LinearLayout) view.findViewById(AppResources.IdRes.bottom_layout);
        doNotUseButton = (Button) view.findViewById(AppResources.IdRes.do_not_use_vouchers);
        unuseTipLayout.setVisibility(View.GONE);
        unusedAdapter = new SelectableCouponAdapter(getContext(), null, AppResources.Layout.coupon_warm_unused_item, new WarmUnusedSelectListener(this));
        // With no coupon type the usable list is read-only and the controls in the bottom layout
        // are removed.
        if (TextUtils.isEmpty(password)) {
            unusedAdapter.setSelectable(false);
            bottomLayout.setVisibility(View.GONE);
        }
        listView.setAdapter(unusedAdapter);
        listView.setOnItemClickListener(new WarmUnusedItemClickListener(this));
        listView.setFocusable(false);
        // Unusable coupons get their own adapter, which is always non-selectable.
        unuseableAdapter = new SelectableCouponAdapter(getContext(), null, AppResources.Layout.coupon_unuseable_item, new WarmUnusedNoopSelectListener(this));
        unuseableAdapter.setSelectable(false);
        unuseableListView.setAdapter(unuseableAdapter);
        // Loading starts as soon as the view is built, which relies on handler and couponActivity
        // being set above.
        loadUnusedCoupons();
        // Asks for ads under key 12, tagged with this class. onEventMainThread uses that tag to
        // pick out the reply.
        AdListEvent adListEvent = new AdListEvent(getThisClass(), new int[]{12});
        mEvent.post(adListEvent);
        putItemTag("CouponUnusedFragment", AppResources.IdRes.coupon_introduce_layout, "coupon_introduce_layout");
        introLayout.setOnClickListener(new WarmUnusedIntroClickListener(this));
        scrollView.setOnRefreshListener(new WarmUnusedRefreshListener(this));
        couponActivity.setCouponExchangeListener(new WarmUnusedCodeListener(this));
        doNotUseButton.setOnClickListener(new DoNotUseClickListener(this));
        return view;
    }

    public void loadUnusedCoupons() {
        // A fresh list for each load, so groups from an earlier reply are not reused.
        couponGroups = new ArrayList<List<VouchersData>>();
        // After a successful exchange the dialog is skipped for the follow-up reload.
        if (!needsReload) {
            handler.sendEmptyMessage(MSG_SHOW_LOADING);
        }
        needsReload = false;
        Map<String, String> params = new HashMap<String, String>();
        params.put("coupon_status", "unused");
        couponActivity.getApp().getSettingsManager().get(ApiUrls.couponListUrl, getThisClass(), "COUPON", params, true, (new UnusedLoadCallback(this)));
    }

    public void exchangeCoupon(String passWord) {
        // Always shows the dialog. UnusedExchangeCallback later posts MSG_EXCHANGE_FAILED,
        // CODE_SUCCESS or MSG_LOAD_FAILED to close it.
        handler.sendEmptyMessage(MSG_SHOW_LOADING);
        Map<String, String> params = new HashMap<String, String>();
        params.put("pass_word", passWord);
        couponActivity.getApp().getSettingsManager().get(ApiUrls.exchangeCouponUrl, getThisClass(), "COUPON", params, true, (new UnusedExchangeCallback(this)));
    }

    /**
     * Runs off the main thread. loadUnusedCoupons only posts to handler and starts a request, and
     * handler processes its messages on the main thread.
     */
    public void onEventBackgroundThread(SimpleEvent event) {
        IydLog.e("CouponFragment", "onEventBackgroundThread RefreshVouchersEvent");
        if (event.shouldRefresh())
            loadUnusedCoupons();
    }

    public void onEventMainThread(AdListEvent event) {
        // Ignores replies meant for other classes and replies without entries under key 12. Only
        // the first ad in the list is shown.
        if (event.isSuccess() && event.targetClass == this.getThisClass()) {
            List couponAdData = event.adMap.get(12);
            IydLog.e("CouponUserd", "GetAdDataEvent 11111");
            if (couponAdData == null || couponAdData.size() == 0)
                return;
            IydLog.e("CouponUserd", "GetAdDataEvent couponAdData.get(0)=" + couponAdData.get(0));
            adImage.setVisibility(View.VISIBLE);
            AdDisplayHelper.showAd(adImage, app, activity, null, (AdModel) couponAdData.get(0), "coupon_ad", "coupon_ad_imageview");
        }
    }

    public class UnusedHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the fragment is detached are dropped.
            if(!isDetached()) {
                // Any exception while handling, including a missing group in couponGroups, is
                // caught and printed.
                try {
                    if (msg.what == MSG_LOADED) {
                        scrollView.onRefreshComplete();
                        // Usable coupons are sorted in place in reverse giveUserTime order before
                        // display.
                        Collections.sort(couponGroups.get(0), new UsableCouponComparator(this));
                        unusedAdapter.setList(couponGroups.get(0));
                        ViewMeasurer.fitListViewHeight(listView);
                        // With no usable coupons the selection is cleared both here and in the
                        // activity.
                        if (couponGroups.get(0).size() == 0) {
                            selectedCoupon = null;
                            couponActivity.setSelectedVouchers(null);
                            emptyLayout.setVisibility(View.VISIBLE);
                            expiredTipView.setVisibility(View.GONE);
                        } else {
                            // An earlier choice is kept. Otherwise the first coupon after sorting
                            // becomes the default.
                            if (selectedCoupon == null) {
                                selectedCoupon = couponGroups.get(0).get(0);
                            }
                            unusedAdapter.setSelectedCoupon(selectedCoupon);
                            couponActivity.setSelectedVouchers(selectedCoupon);
                            listView.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            expiredTipView.setVisibility(View.VISIBLE);
                            // d is the count of usable coupons, and it is inserted into the tip
                            // string.
                            String d = String.valueOf(couponGroups.get(0).size());
                            String tip = String.format(activity.getString(AppResources.StringRes.str_card_date_tip), d);
                            SpannableStringBuilder spk = new SpannableStringBuilder(tip);
                            // Colors the count. The span starts at character 2 and covers d's
                            // digits, so the formatted tip is expected to put the count after two
                            // leading characters. For example, 12 coupons give d = "12", and
                            // characters 2 and 3 are colored.
                            spk.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(AppResources.ColorRes.recharge_warm_ff7200)), 2, 2+d.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            expiredTipView.setText(spk);
                        }
                        // The unusable section and its tip appear only when group 1 has coupons.
                        if (couponGroups.get(1).size() == 0) {
                            unuseTipLayout.setVisibility(View.GONE);
                            unuseableListView.setVisibility(View.GONE);
                        } else {
                            unuseTipLayout.setVisibility(View.VISIBLE);
                            Collections.sort(couponGroups.get(1), new UnuseableCouponComparator(this));
                            unuseableListView.setVisibility(View.VISIBLE);
                            unuseableAdapter.setList(couponGroups.get(1));
                            ViewMeasurer.fitListViewHeight(unuseableListView);
                        }
                        couponActivity.dismissLoadingDialog();
                    } else if (msg.what == MSG_LOAD_FAILED) {
                        scrollView.onRefreshComplete();
                        ToastUtil.showShortToast(couponActivity.getApp(), getActivity().getResources().getString(AppResources.StringRes.str_share_shudan_loading_failed));
                        couponActivity.dismissLoadingDialog();
                    } else if (msg.what == MSG_SHOW_LOADING) {
                        if (!scrollView.isRefreshing()) {
                            couponActivity.showLoadingDialog(getActivity().getResources().getString(AppResources.StringRes.str_loading), true);
                        }
                    } else if (msg.what == MSG_EMPTY) {
                        scrollView.onRefreshComplete();
                        // MSG_EMPTY hides the usable list but leaves the unusable list and tip as
                        // they were.
                        listView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        couponActivity.dismissLoadingDialog();
                    } else if (msg.what == MSG_EXCHANGE_FAILED) {
                        // Only closes the dialog, since UnusedExchangeCallback has already shown
                        // the server's message.
                        couponActivity.dismissLoadingDialog();
                    } else if (msg.what == CODE_SUCCESS) {
                        couponActivity.dismissLoadingDialog();
                        // A successful exchange reloads the list, and needsReload keeps that
                        // reload from showing the dialog again.
                        loadUnusedCoupons();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
