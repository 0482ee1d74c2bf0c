/*
 * Member-popup button on the store screen: posts a request to open the member application URL with
 * SkinStoreActivity as the source, then dismisses the activity's memberPop.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydtools.net.ApiUrls;

class SkinStoreEventClickListener implements View.OnClickListener {
    final SkinStoreActivity activity;

    SkinStoreEventClickListener(final SkinStoreActivity skinStoreActivity) {
        this.activity = skinStoreActivity;
    }

    @Override
    public void onClick(final View view) {
        final BookUrlOpenEvent bookUrlOpenEvent = new BookUrlOpenEvent(SkinStoreActivity.class, ApiUrls.applyMemberUrl, SkinStoreActivity.class.getName());
        this.activity.mEvent.post(bookUrlOpenEvent);
        this.activity.memberPop.dismiss();
    }
}
