/*
 * Answers idle PayRequestEvents by fetching the member pay list for a product code and handing the
 * reply to PayListHandler. A silent event cancels any pending pay-list request and reports success
 * at once. An event without a code reports failure. Any other event sends the request tagged
 * TAG_GETPAYLIST, the same tag the silent path cancels by.
 */
package com.pellevex;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.payment.PayRequestEvent;
import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.RequestParamBuilder;

import java.util.HashMap;
import java.util.Map;

public class openVipJsAction extends BaseAction {
    /**
     * These are the status codes carried by result events; PayListHandler posts the same values as
     * literals.
     */
    private static final int STATUS_FAILURE = 2;
    private static final int STATUS_SUCCESS = 1;
    private static final String TAG_GETPAYLIST = "TAG_GETPAYLIST";

    public openVipJsAction(Context mContext) {
        super(mContext);
    }

    public void onEventBackgroundThread(PayRequestEvent event) {
        // Events for which isIdle() returns false fall through without any result being posted.
        if (event.isIdle()) {
            if (event.isSilent) {
                this.mIydApp.getSettingsManager().cancelRequest(TAG_GETPAYLIST);
                this.mEventBus.post(new PayRequestEvent(STATUS_SUCCESS));
            } else if (TextUtils.isEmpty(event.extra)) {
                ToastUtil.showShortToast(this.mIydApp, this.mIydApp.getString(AppResources.StringRes.str_common_data_error));
                this.mEventBus.post(new PayRequestEvent(STATUS_FAILURE));
            } else {
                getPayListFromServer(event.extra, event);
            }
        }
    }

    private void getPayListFromServer(String pcode, PayRequestEvent event) {
        Map<String, String> map = new HashMap<>();
        map.put("tag", "184");
        map.put("pcode", pcode);
        map.put("v", "2.1");
        // Both user keys take the stored user id, or an empty string when none is stored.
        map.put("user_id", Prefs.getString(SPKey.USER_ID, ""));
        map.put("user", Prefs.getString(SPKey.USER_ID, ""));
        map.put("client_pay_sdk_list", RequestParamBuilder.getPaySdkList(this.mIydApp));
        // The request is tied to event.activityClass as well as the tag, and its reply goes to a
        // new PayListHandler that holds this event.
        this.mIydApp.getSettingsManager().get(ApiUrls.URL, event.activityClass, TAG_GETPAYLIST, map, getGetPayListHandler(event));
    }

    /**
     * Each request gets its own handler, so the event's type, extra and reference reach the screen
     * that the reply opens.
     */
    private RequestCallback getGetPayListHandler(PayRequestEvent event) {
        return new PayListHandler(this, event);
    }
}
