/*
 * Drives the voucher-to-recharge flow. A valid PayRequestEvent2 either cancels the pending
 * "getPayList" request or starts a payment-data request through PaymentAdapter with an
 * OpenVoucherPayCallback. entryUC packs the selected vouchers, ref and payment data into a JSON
 * file under the app root, posts a loading PayRequestEvent2, and then asks for
 * VouchersRechargeActivity to be opened. The intent's bundle stays empty, so in this class that
 * file is the only place the data is handed over.
 */
package com.pellevex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydcore.event.payment.PayRequestEvent2;
import com.belderix.iydpay.R;
import com.belderix.iydpay.paymgr.core.PayTypeChecker;
import com.belderix.iydpay.paymgr.core.PaymentAdapter;
import com.belderix.iydpay.recharge.vouchers.VouchersRechargeActivity;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.utils.StoragePaths;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.voucher.VoucherUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OpenVourcherRechargeAction extends BaseAction {
    public OpenVourcherRechargeAction(Context context) {
        super(context);
    }

    /**
     * The event with refreshPayList set is the one the loading dialog posts when its close button
     * is tapped (IydWebViewFragment): it only stops the "getPayList" request, as UCRechargeAction
     * does for PayEntryEvent. Any other event fetches the payment data before opening recharge.
     */
    public void onEventBackgroundThread(PayRequestEvent2 event) {
        if (event.isValid()) {
            if (event.refreshPayList) {
                mIydApp.getSettingsManager().cancelRequest("getPayList");
            } else {
                getPayDataFromNet(event);
            }
        }
    }
    
    private void getPayDataFromNet(PayRequestEvent2 event) {
        PaymentAdapter mAdapter = new PaymentAdapter(mIydApp, event.activityClass);
        // The three static PayTypeChecker counters are zeroed before each request, so values left
        // by an earlier request don't carry over.
        PayTypeChecker.readElapsedMs = 0L;
        PayTypeChecker.requestElapsedMs = 0L;
        PayTypeChecker.parseElapsedMs = 0L;
        Map<String, String> params = new HashMap<String, String>();
        params.put("cache", "true");
        // An unset user id is sent as an empty string.
        params.put("user_id", Prefs.getString(SPKey.USER_ID, ""));
        // A null ref is replaced on the event itself, so later reads of event.ref, including in
        // entryUC, see "" instead of null.
        if (event.ref == null) {
            event.ref = "";
        }
        params.put("ref", event.ref);
        boolean isSuccess = mAdapter.requestPayment(new OpenVoucherPayCallback(this, event), params,
                IydBaseApplication.debugFlag);
        // When requestPayment reports false, the user sees the data-error toast and a
        // PayRequestEvent2(false) is posted.
        if (!isSuccess) {
            ToastUtil.showShortToast(mIydApp, mIydApp.getString(R.string.str_common_data_error));
            mEventBus.post(new PayRequestEvent2(false));
        }
    }

    /**
     * Each key is written only when its value is non-empty; e.g. with toJson giving "" and ref "",
     * the file holds just {"rechargeData":...}. A failure while building or writing the file is
     * only printed, and the recharge screen is still requested.
     */
    final void entryUC(String payData, PayRequestEvent2 event) {
        Bundle bundle = new Bundle();
        try {
            JSONObject params = new JSONObject();

            String json = VoucherUtil.toJson(event.selectedVouchers);
            if (!TextUtils.isEmpty(json)) {
                params.put("selVouchersData", json);
            }
            if (!TextUtils.isEmpty(event.ref)) {
                params.put("ref", event.ref);
            }
            if (!TextUtils.isEmpty(payData)) {
                params.put("rechargeData", payData);
            }
            String path = StoragePaths.getAppRoot() + VoucherUtil.couponToRechargeDir;
            FileUtil.writeStringToFile(params.toString(), path);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PayRequestEvent2 loadingEvent = new PayRequestEvent2(true);
        mEventBus.post(loadingEvent);

        Intent intent = new Intent();
        // The bundle is still empty here; nothing in entryUC puts values into it.
        intent.putExtras(bundle);
        intent.setClass(mIydApp, VouchersRechargeActivity.class);
        mEventBus.post(new com.belderix.iydtools.event.OpenActivityEvent(
                event.activityClass, intent));
    }
}
