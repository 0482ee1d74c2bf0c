/*
 * Handles a click on the result screen's order link. It records the click, reads orderUrl from the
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

class OrderUrlClickListener implements View.OnClickListener {
    final StoreResultActivity resultActivity;

    OrderUrlClickListener(StoreResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(this.resultActivity, this.resultActivity.getItemTag(v.getId()));
        try {
            // An empty pCode or a missing orderUrl skips the event silently.
            if (!TextUtils.isEmpty(resultActivity.pCode)) {
                JSONObject jsonObject = new JSONObject(resultActivity.pCode);
                String orderUrl = jsonObject.optString("orderUrl");
                if (!TextUtils.isEmpty(orderUrl)) {
                    BookUrlOpenEvent event = new BookUrlOpenEvent(resultActivity.getThisClass(), orderUrl, getClass().getName());
                    // A URL whose host ApiUrls.isOriginHost rejects is marked as an outer URL on
                    // the event.
                    if (!ApiUrls.isOriginHost(orderUrl)) {
                        event.setOuterUrl(true);
                    }
                    resultActivity.mEvent.post(event);
                }
            }
        } catch (Exception e) {
        }
        // Runs whether or not an event was posted, including when pCode is not valid JSON, because
        // the catch above swallows that error.
        resultActivity.mHandler.postDelayed(new FinishOrderUrlTask(this), 200);
    }
}
