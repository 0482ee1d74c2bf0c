/*
 * Handles a click on the result screen's store link. It records the click, reads storeUrl from the
 * JSON held in pCode, posts a BookUrlOpenEvent for that URL, and finishes the activity 200 ms
 * later.
 */
package com.belderix.iydpay.recharge.store;

import android.text.TextUtils;
import android.view.View;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.EventTracker;

import org.json.JSONObject;

class StoreUrlClickListener implements View.OnClickListener {
    final StoreResultActivity resultActivity;

    StoreUrlClickListener(StoreResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(this.resultActivity, this.resultActivity.getItemTag(v.getId()));
        try {
            // An empty pCode or a missing storeUrl skips the event silently.
            if (!TextUtils.isEmpty(resultActivity.pCode)) {
                JSONObject jsonObject = new JSONObject(resultActivity.pCode);
                String storeUrl = jsonObject.optString("storeUrl");
                if (!TextUtils.isEmpty(storeUrl)) {
                    BookUrlOpenEvent event = new BookUrlOpenEvent(resultActivity.getThisClass(), storeUrl, getClass().getName());
                    // A URL whose host ApiUrls.isOriginHost rejects is marked as an outer URL on
                    // the event.
                    if (!ApiUrls.isOriginHost(storeUrl)) {
                        event.setOuterUrl(true);
                    }
                    resultActivity.mEvent.post(event);
                }
            }
        } catch (Exception e) {
        }
        // Runs whether or not an event was posted, including when pCode is not valid JSON, because
        // the catch above swallows that error.
        resultActivity.mHandler.postDelayed(new FinishStoreUrlTask(this), 200);
    }
}
