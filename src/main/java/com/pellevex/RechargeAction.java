/*
 * Opens a recharge screen for a valid RechargeEvent, starting the activity directly instead of
 * posting an open event. It copies the event's fields into a bundle and replaces the
 * unused-vouchers file with event.content. It then updates RechargeConfig from the css_style found
 * in the event's JSON data and uses the resulting style to choose the screen. A
 * DismissLoadingEvent keyed by bookId is posted once the start has been requested.
 */
package com.pellevex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydcore.event.pay.RechargeEvent;
import com.belderix.iydcore.order.RechargeConfig;
import com.belderix.iydpay.recharge.RechargeActivityQuick;
import com.belderix.iydpay.recharge.RechargeNewActivity;
import com.belderix.iydpay.recharge.RechargeWarmActivity;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.DismissLoadingEvent;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.voucher.VoucherUtil;

import java.io.File;

import org.json.JSONObject;

public class RechargeAction extends BaseAction {

    public RechargeAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(RechargeEvent event) {
        if (event.isValid()) {
            Bundle bundle = new Bundle();
            bundle.putString("data", event.data);
            bundle.putString("bookId", event.bookId);
            bundle.putString("orderId", event.orderId);
            bundle.putString("extraData", event.extraData);
            bundle.putString("position", event.position);
            // isRechargeQuick is true on every event from this path, whatever the event holds.
            bundle.putBoolean("isRechargeQuick", true);
            bundle.putBoolean("isBatchBuying", event.isBatchBuying);
            bundle.putString("data", event.data);

            // The old file is deleted first, so an event with empty content leaves no file rather
            // than vouchers from an earlier recharge.
            String path = StoragePaths.getAppRoot() + VoucherUtil.unuseVouchersDir;
            File vouchersFile = new File(path);
            if (vouchersFile.exists()) {
                vouchersFile.delete();
            }
            if (!TextUtils.isEmpty(event.content)) {
                FileUtil.writeStringToFile(event.content, path);
            }

            // Expects data shaped like {"rechareInfo":{"css_style":...}}; if data is null, not
            // JSON, or lacks either key, the exception is printed and RechargeConfig is not
            // updated.
            try {
                JSONObject data = new JSONObject(event.data);
                JSONObject reChargerInfo = data.getJSONObject("rechareInfo");
                String cssStyle = reChargerInfo.getString("css_style");
                Log.e("rjdev", "RechargeAction cssStryle=" + cssStyle);
                RechargeConfig.setRechargeStyle(cssStyle);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Style 0 selects RechargeActivityQuick and any other value selects
            // RechargeNewActivity, unless IydLog.getEnabled() is true, which forces
            // RechargeWarmActivity.
            int style = RechargeConfig.getRechargeStyle(mIydApp);
            bundle.putInt("style", style);
            bundle.putBoolean("DirectToRecharge", event.directToRecharge);

            Intent intent = new Intent();
            if (IydLog.getEnabled()) {
                intent.setClass(mIydApp, RechargeWarmActivity.class);
            } else {
                if (style == 0) {
                    intent.setClass(mIydApp, RechargeActivityQuick.class);
                } else {
                    intent.setClass(mIydApp, RechargeNewActivity.class);
                }
            }
            // NEW_TASK allows the start from a context that is not an activity; CLEAR_TOP with
            // SINGLE_TOP reuses an existing instance of the screen instead of stacking another.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(bundle);
            mIydApp.startActivity(intent);

            mEventBus.post(new DismissLoadingEvent(event.bookId));
        }
    }
}
