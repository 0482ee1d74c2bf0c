package com.belderix.iydcore.webview;

import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydcore.IydResources;
import com.belderix.iydcore.event.payment.PayEntryEvent;
import com.belderix.iydcore.event.payment.PayRequestEvent;
import com.belderix.iydcore.event.navigation.OpenActivityEvent;
import com.belderix.iydtools.app.IydBaseActivity;

import org.json.JSONObject;

public class HanlerSpecialUrlActivity extends IydBaseActivity {

    String mUrl;
    private String refUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAutoRef(false);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            refUrl = bundle.getString("ref");
            mUrl = bundle.getString("url");
        }

        if (TextUtils.isEmpty(mUrl)) {
            finish();
        } else {
            this.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleSpecialUrl(mUrl);
                }
            }, 50);
        }
    }

    final void handleSpecialUrl(String url) {
        if (!url.startsWith("iyd://")) {
            finish();
        } else {
            String jsonData = url.substring(6);
            if (TextUtils.isEmpty(jsonData)) {
                finish();
            } else {
                JSONObject jsonObject = null;
                String action = null;
                JSONObject dataObj = null;
                // Parse errors are swallowed; action then stays null and the screen finishes
                // below.
                try {
                    jsonObject = new JSONObject(jsonData);
                    action = jsonObject.optString("action");
                    String tempRef = jsonObject.optString("ref");
                    if (!TextUtils.isEmpty(tempRef)) {
                        refUrl = tempRef;
                    }
                    dataObj = jsonObject.optJSONObject("data");
                } catch (Exception e) {

                }

                if (TextUtils.isEmpty(action)) {
                    finish();
                } else {
                    if (TextUtils.isEmpty(refUrl)) {
                        refUrl = mApp.getRef();
                    }
                    switch (action) {
                        case "payentry": {
                            PayEntryEvent payEntryEvent = new PayEntryEvent(refUrl, getThisClass(), false);
                            mEvent.post(payEntryEvent);
                        }
                        break;
                        case "purchase_subscription_period": { // 购买包月
                            if (dataObj == null) {
                                finish();
                            } else {
                                // Requires a non-empty pcode; type may be empty and is passed on
                                // as is.
                                String subType = dataObj.optString("type");
                                String pCode = dataObj.optString("pcode");
                                if (TextUtils.isEmpty(pCode)) {
                                    finish();
                                } else {
                                    PayRequestEvent payRequestEvent = new PayRequestEvent(getThisClass(), subType, pCode);
                                    payRequestEvent.reference = refUrl;
                                    mEvent.post(payRequestEvent);
                                }
                            }
                        }
                        break;
                        case "direct_pay": { // 直接支付
                            if (dataObj == null) {
                                finish();
                            } else {
                                // The whole data object is forwarded as a JSON string; the
                                // OpenActivityEvent handler below finishes this screen when a
                                // non-cancelled one arrives.
                                mEvent.post(new OpenActivityEvent(dataObj.toString(), getThisClass()));
                            }
                        }
                        break;
                        default:
                            finish();
                            break;
                    }
                }
            }
        }
    }

    public void onEventMainThread(PayEntryEvent event) {
        // Tag 0 shows a cancellable dialog whose cancel event is a new PayEntryEvent with the
        // current app ref. Tags 1 and 2 both close the dialog and the screen.
        switch (event.tag) {
            case 0:
                showLoadingDialog(getString(IydResources.StringIds.str_common_loading_wait), true, new PayEntryEvent(getApp().getRef(), getThisClass(), true));
                break;
            case 1:
                dismissLoadingDialog();
                finish();
                break;
            case 2:
                dismissLoadingDialog();
                finish();
                break;
        }
    }



    /**
     * 包月服务
     */
    public void onEventMainThread(PayRequestEvent event) {
        // Uses the same tag handling as PayEntryEvent, with a PayRequestEvent built with true as
        // the cancel event.
        switch (event.tag) {
            case 0:
                showLoadingDialog(getString(IydResources.StringIds.str_common_loading_wait), true, new PayRequestEvent(true));
                break;
            case 1:
                dismissLoadingDialog();
                finish();
                break;

            case 2:
                dismissLoadingDialog();
                finish();
                break;
        }
    }

    public void onEventMainThread(OpenActivityEvent event) {
        // Any non-cancelled OpenActivityEvent, including the one posted for direct_pay, closes
        // this screen.
        if (event.isCancelled()) {
            return;
        }
        finish();
    }
}
