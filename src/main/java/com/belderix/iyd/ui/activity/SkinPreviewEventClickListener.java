/*
 * Member-popup button on the skin preview screen: posts a request to open the member application
 * URL, naming SkinPreviewActivity as the source, then closes the popup.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydtools.net.ApiUrls;

class SkinPreviewEventClickListener implements View.OnClickListener {
    final SkinPreviewActivity activity;

    SkinPreviewEventClickListener(final SkinPreviewActivity skinPreviewActivity) {
        this.activity = skinPreviewActivity;
    }

    @Override
    public void onClick(final View view) {
        final BookUrlOpenEvent bookUrlOpenEvent = new BookUrlOpenEvent(SkinPreviewActivity.class, ApiUrls.applyMemberUrl, SkinPreviewActivity.class.getName());
        this.activity.mEvent.post(bookUrlOpenEvent);
        // memberPop is the activity's field rather than a popup handed to this listener, so it
        // must be set whenever this listener can fire.
        this.activity.memberPop.dismiss();
    }
}
