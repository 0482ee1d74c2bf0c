/*
 * Runs the recharge entry flow on a background thread. A PayEntryEvent request first fetches the
 * user's unused coupons. UCRechargeVouchersCallback then either opens the recharge screen with
 * recharge info from the event bundle, or first fetches pay data through PaymentAdapter, whose
 * UCRechargePayCallback then calls entryUC. entryUC saves the coupon JSON to a file, posts a
 * PayEntryEvent of type 1, picks the recharge activity and posts an OpenActivityEvent. The shared
 * time field lets each printTime call log the milliseconds since the previous step.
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
import com.belderix.iydpay.recharge.RechargeActivityQuick;
import com.belderix.iydpay.recharge.RechargeNewActivity;
import com.belderix.iydpay.recharge.RechargeWarmActivity;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.voucher.VoucherUtil;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UCRechargeAction extends BaseAction {

    /**
     * Holds the time of the previous printTime call, or of the current request's start. It is
     * reset by each new request.
     */
    private long time = 0;

    public UCRechargeAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(final PayEntryEvent event) {

        if (!event.isRequest()) {
            return;
        }

        // Reset before the cancel and network checks, so the first printTime measures from this
        // point.
        time = System.currentTimeMillis();

        printTime("获取数据开始");

        // A cancel event only aborts the request tagged "getPayList" and starts no new fetch.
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

        // rechargeInfo stays null when there is no bundle, which makes the voucher callback fetch
        // pay data from the network.
        String rechargeInfo = null;
        if (event.bundle != null) {
            rechargeInfo = event.bundle.getString("rechareInfo");
            event.bundle.getBoolean("GetVouchersData");
        }

        getVouchersData(rechargeInfo, event);

    }

    /**
     * Asks only for coupons with status "unused". The request is tagged with
     * GetVouchersDataAction's class name, and the reply goes to UCRechargeVouchersCallback
     * together with the recharge info and the event.
     */
    private void getVouchersData(final String rechargeInfo, final PayEntryEvent rechargeEvent) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("coupon_status", "unused");
        mIydApp.getSettingsManager().get(ApiUrls.couponListUrl, GetVouchersDataAction.class, GetVouchersDataAction.class.getName(), map, true, new UCRechargeVouchersCallback(this, rechargeInfo, rechargeEvent));
    }

    /**
     * pull is true when rechargeData came from the network fetch and false when it came from the
     * event bundle. vouchersData may be null.
     */
    final void entryUC(String rechargeData, PayEntryEvent event, String vouchersData, boolean pull) {

        Bundle rechargeBundle = new Bundle();

        // The old coupon file is deleted first, so an empty vouchersData leaves no stale file from
        // an earlier request.
        String path = StoragePaths.getAppRoot() + VoucherUtil.unuseVouchersDir;
        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }
        if (!TextUtils.isEmpty(vouchersData))
            FileUtil.writeStringToFile(vouchersData, path);

        rechargeBundle.putString("ref", event.reference);
        rechargeBundle.putBoolean("isRechargeQuick", false);
        rechargeBundle.putString("rechargeData", rechargeData);
        rechargeBundle.putBoolean("isPull", pull);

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

        // Type 1 is posted before the screen opens; it is the success counterpart of the type 2
        // posted on failures.
        PayEntryEvent payEntryEvent = new PayEntryEvent(1);
        mEventBus.post(payEntryEvent);

        // The saved style is the fallback. If rechargeData does not parse, the exception leaves
        // the saved style in place; otherwise its css_style is stored first and then read back.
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

        // With logging enabled, RechargeWarmActivity opens whatever the style. Otherwise a style
        // of 0 picks RechargeActivityQuick and any other value picks RechargeNewActivity.
        if (IydLog.getEnabled()) {
            rechargeIntent.setClass(mIydApp, RechargeWarmActivity.class);
        } else {
            if (style == 0) {
                rechargeIntent.setClass(mIydApp, RechargeActivityQuick.class);
            } else {
                rechargeIntent.setClass(mIydApp, RechargeNewActivity.class);
            }
        }
        rechargeIntent.putExtras(rechargeBundle);

        // The app's ref is overwritten only when the event carries a non-empty reference.
        if (!TextUtils.isEmpty(event.reference)) {
            mIydApp.setRef(event.reference);
        }

        mEventBus.post(new OpenActivityEvent(event.activityClass, rechargeIntent));
        // Cleared after each entry, so a later getPayDataFromNet passes false to requestPayment
        // unless something sets the flag again.
        IydBaseApplication.debugFlag = false;

        printTime("进入计费列表数据组织");

    }

    final void getPayDataFromNet(final PayEntryEvent event, final String vouchersData) {
        PaymentAdapter paymentAdapter = new PaymentAdapter(mIydApp, event.activityClass);
        // The three PayTypeChecker timers are zeroed before each payment request.
        PayTypeChecker.readElapsedMs = 0;
        PayTypeChecker.requestElapsedMs = 0;
        PayTypeChecker.parseElapsedMs = 0;
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("cache", "true");
        paramsMap.put("user_id", Prefs.getString(SPKey.USER_ID, ""));
        // A null reference is replaced with "" on the event itself, so entryUC later stores "" as
        // ref.
        if (event.reference == null) {
            event.reference = "";
        }
        paramsMap.put("ref", event.reference);
        // A false return is handled at once, with the error toast and a type 2 event.
        boolean failure = !paymentAdapter.requestPayment(new UCRechargePayCallback(this, event, vouchersData), paramsMap, IydBaseApplication.debugFlag);
        if (failure) {
            ToastUtil.showShortToast(mIydApp, mIydApp.getString(StringRes.str_common_data_error));
            PayEntryEvent payEntryEvent = new PayEntryEvent(2);
            mEventBus.post(payEntryEvent);
        }
    }

    /**
     * Logs the milliseconds since the previous call and moves the mark forward. For example, calls
     * at 100 ms and 350 ms after the start log 100 and 250.
     */
    final void printTime(String s) {

        long time2 = System.currentTimeMillis() - time;
        time = System.currentTimeMillis();

        IydLog.i("UcRechargeAction", s + time2 + "ms");

    }
}
