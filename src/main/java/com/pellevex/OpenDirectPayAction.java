/*
 * Parses the JSON string carried by a valid core OpenActivityEvent into a DirectPayData, turns
 * that back into JSON through PayUtils, and posts an intent for DirectPayActivity wrapped in the
 * tools-package OpenActivityEvent. Two classes named OpenActivityEvent meet here: the core one is
 * consumed and the tools one is posted to open the screen. A payload that fails to parse shows the
 * error toast and opens nothing.
 */
package com.pellevex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydcore.event.navigation.OpenActivityEvent;
import com.belderix.iydpay.paymgr.newpay.DirectPayActivity;
import com.belderix.iydpay.paymgr.newpay.DirectPayData;
import com.belderix.iydpay.paymgr.newpay.PayUtils;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.IydLog;

import org.json.JSONObject;

public class OpenDirectPayAction extends BaseAction {
    public OpenDirectPayAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(OpenActivityEvent event) {
        if (event.isValid()) {

            // Processing continues after this toast; an empty or null payload then fails to parse
            // below and is handled by the catch.
            if (TextUtils.isEmpty(event.data)) {
                ToastUtil.showShortToast(mIydApp, "数据错误");
            }

            DirectPayData data = new DirectPayData();
            IydLog.i("devtrace OpenDirectPayAction event.data:" + event.data);
            try {
                JSONObject json = new JSONObject(event.data);
                // optString returns an empty string for a missing key, so absent fields become ""
                // rather than null; e.g. {"type":"1"} gives productId "".
                String type = json.optString("type");
                String productId = json.optString("id");
                String extendMsg = json.optString("extendmsg");
                String url = json.optString("url");
                String desc = json.optString("desc");

                // Only a non-empty url is percent-decoded with Uri.decode and stored; otherwise
                // data keeps whatever url a new DirectPayData starts with.
                if (!TextUtils.isEmpty(url)) {
                    url = Uri.decode(url);
                    data.setUrl(url);
                }

                data.setType(type);
                data.setProductId(productId);
                data.setExtendMsg(extendMsg);
                data.setDesc(desc);
                data.setData(event.data);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // DirectPayActivity receives everything through this single "directPayData" string
                // extra, built from PayUtils' JSON form of data.
                bundle.putString("directPayData", PayUtils.directPayDataToJson(data).toString());
                intent.putExtras(bundle);
                intent.setClass(mIydApp, DirectPayActivity.class);
                mEventBus.post(new com.belderix.iydtools.event.OpenActivityEvent(
                        event.activityClass, intent));
                // A no-argument core OpenActivityEvent is posted after the open request; what it
                // does depends on its subscribers.
                mEventBus.post(new OpenActivityEvent());
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShortToast(mIydApp, "数据错误");
            }
        }
    }
}
