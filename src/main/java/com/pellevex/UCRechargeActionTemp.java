/*
 * Handles PayEntryEvent requests on a background thread by fetching the coupon list.
 * UCRechargeTempVouchersCallback then either opens the recharge screen with recharge info from the
 * event bundle, or first requests pay data through PaymentAdapter, and UCRechargeTempPayCallback
 * answers that request. Unlike UCRechargeAction, it passes the coupon JSON in the intent bundle
 * rather than a file and sends no parameter map with the coupon request. It also does not time its
 * steps, and it picks the activity by style alone.
 */
package com.pellevex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydcore.event.payment.PayEntryEvent;
import com.belderix.iydcore.order.RechargeConfig;
import com.belderix.iydpay.AppResources.StringRes;
import com.belderix.iydpay.paymgr.core.PayTypeChecker;
import com.belderix.iydpay.paymgr.core.PaymentAdapter;
import com.belderix.iydpay.recharge.RechargeActivity;
import com.belderix.iydpay.recharge.RechargeNewActivity;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.IydLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UCRechargeActionTemp extends BaseAction {

    public UCRechargeActionTemp(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(final PayEntryEvent event) {

        if (!event.isRequest()) {
            return;
        }

        // A cancel event only aborts the request tagged "getPayList" and fetches nothing.
        if (event.isCancelGetPayList) {
            mIydApp.getSettingsManager().cancelRequest("getPayList");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(mIydApp)) {
            ToastUtil.showShortToast(mIydApp, mIydApp.getString(StringRes.str_neterror_nonet));
            PayEntryEvent payEntryEvent = new PayEntryEvent(2);
            mEventBus.post(payEntryEvent);
            return;
        }

        // rechargeInfo stays null when there is no bundle, which makes the voucher callback
        // request pay data from the network.
        String rechargeInfo = null;
        if (event.bundle != null) {
            rechargeInfo = event.bundle.getString("rechareInfo");
        }

        getVouchersData(rechargeInfo, event);

    }

    private void getVouchersData(final String rechargeInfo, final PayEntryEvent rechargeEvent) {
        // No parameter map is passed, so this request adds no coupon_status filter. The reply goes
        // to UCRechargeTempVouchersCallback.
        mIydApp.getSettingsManager().get(ApiUrls.couponListUrl, GetVouchersDataAction.class, GetVouchersDataAction.class.getName(), null, true, new UCRechargeTempVouchersCallback(this, rechargeInfo, rechargeEvent));
    }

    /**
     * vouchersData travels in the bundle under "vouchersData" and may be null. isPull is set to
     * false here.
     */
    final void entryUC(String rechargeData, PayEntryEvent event, String vouchersData) {

        Bundle rechargeBundle = new Bundle();

        rechargeBundle.putString("vouchersData", vouchersData);
        rechargeBundle.putString("ref", event.reference);
        rechargeBundle.putBoolean("isRechargeQuick", false);
        rechargeBundle.putString("rechargeData", rechargeData);
        rechargeBundle.putBoolean("isPull", false);

        // Reading the bundle is guarded, so an exception here still lets the screen open.
        try {
            if (event.bundle != null) {
                String postFunctionData = event.bundle.getString("postFunctionData");
                IydLog.e("RewardAction", "UCRechargeAction postFunctionData=" + postFunctionData);
                rechargeBundle.putString("postFunctionData", postFunctionData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Type 1 is posted before the screen is opened.
        PayEntryEvent payEntryEvent = new PayEntryEvent(1);
        mEventBus.post(payEntryEvent);

        // The saved style is the fallback. A parse exception leaves it in place; otherwise
        // css_style from rechargeData is stored and read back.
        int style = RechargeConfig.getRechargeStyle(mIydApp);
        try {
            JSONObject jsonobject = new JSONObject(rechargeData);
            RechargeConfig.setRechargeStyle(jsonobject.optString("css_style"));
            style = RechargeConfig.getRechargeStyle(mIydApp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        rechargeBundle.putInt("style", style);
        Intent rechargeIntent = new Intent();
        // A style of 0 opens RechargeActivity; any other value opens RechargeNewActivity.
        if (style == 0) {
            rechargeIntent.setClass(mIydApp, RechargeActivity.class);
        } else {
            rechargeIntent.setClass(mIydApp, RechargeNewActivity.class);
        }
        rechargeIntent.putExtras(rechargeBundle);

        // The app's ref changes only for a non-empty reference.
        if (!TextUtils.isEmpty(event.reference)) {
            mIydApp.setRef(event.reference);
        }

        mEventBus.post(new OpenActivityEvent(event.activityClass, rechargeIntent));
        // Cleared so the next getPayDataFromNet passes false to requestPayment unless the flag is
        // set again.
        IydBaseApplication.debugFlag = false;
    }

    final void getPayDataFromNet(final PayEntryEvent event, final String vouchersData) {
        PaymentAdapter paymentAdapter = new PaymentAdapter(mIydApp, event.activityClass);
        PayTypeChecker.readElapsedMs = 0;
        PayTypeChecker.requestElapsedMs = 0;
        PayTypeChecker.parseElapsedMs = 0;
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("cache", "true");
        paramsMap.put("user_id", Prefs.getString(SPKey.USER_ID, ""));
        // A null reference becomes "" on the event itself, and entryUC later stores that value.
        if (event.reference == null) {
            event.reference = "";
        }
        paramsMap.put("ref", event.reference);
        // A false return gives the error toast and a type 2 event, and the recharge screen does
        // not open.
        boolean failure = !paymentAdapter.requestPayment(new UCRechargeTempPayCallback(this, event, vouchersData), paramsMap, IydBaseApplication.debugFlag);

        if (failure) {
            ToastUtil.showShortToast(mIydApp, mIydApp.getString(StringRes.str_common_data_error));
            PayEntryEvent payEntryEvent = new PayEntryEvent(2);
            mEventBus.post(payEntryEvent);
        }
    }
}
