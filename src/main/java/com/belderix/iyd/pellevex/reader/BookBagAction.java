/*
 * Requests a book's bag data from the server in the background for a read-status request, keyed by
 * the event's book id. It posts a failure event when offline and skips the call when an identical
 * request is still pending. Results go through BookBagFetchCallback, which receives this action.
 */
package com.belderix.iyd.pellevex.reader;

import android.content.Context;
import android.text.TextUtils;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydcore.event.reader.ReadStatusEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class BookBagAction extends BaseAction {

    public BookBagAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ReadStatusEvent event) {
        if (event.isRequest()) {
            String resourceIds = event.bookId;

            if (!TextUtils.isEmpty(resourceIds)) {
                if (!NetworkUtils.isNetworkAvailable(mIydApp)) {
                    postFail(resourceIds, mIydApp.getResources().getString(R.string.no_network));
                } else {
                    // The tag combines the ids with a suffix, so one id list has at most one
                    // request in flight; a repeat while that request is pending is dropped
                    // silently.
                    String tag = resourceIds + "bookBag";
                    if (!mIydApp.getSettingsManager().isRequesting(tag)) {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("resourceIds", resourceIds);
                        params.put("tag", "206");

                        mIydApp.getSettingsManager().get(ApiUrls.URL, BookBagAction.class, tag, params, new BookBagFetchCallback(this, resourceIds));
                    }
                }
            }
        }
    }

    /**
     * Posts the failure as a ReadStatusEvent carrying the id and the message.
     */
    final void postFail(String id, String message) {
        mEventBus.post(new ReadStatusEvent(id, message));
    }

}
