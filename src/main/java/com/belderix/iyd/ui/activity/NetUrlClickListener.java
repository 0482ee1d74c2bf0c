/*
 * On click, records the click under the shelf-menu group and posts an event asking to open the
 * fixed ApiUrls.bookIndexJingxuanUrl address.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.EventTracker;

class NetUrlClickListener implements View.OnClickListener {

    final VenusActivity activity;

    NetUrlClickListener(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag("shelfMenu", v.getId()));
        String url = ApiUrls.bookIndexJingxuanUrl;
        // The third argument passes this listener's class name along with the URL.
        activity.mEvent.post(new BookUrlOpenEvent(VenusActivity.class, url, getClass().getName()));
    }
}
