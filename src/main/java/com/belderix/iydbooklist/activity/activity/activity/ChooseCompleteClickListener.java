/*
 * Logs a "choose_complete" click through EventTracker, using a tag built from the view id, then
 * finishes AddShelfBookActivity; the selection is not sent anywhere here.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ChooseCompleteClickListener implements View.OnClickListener {

    final AddShelfBookActivity addShelfBookActivity;

    ChooseCompleteClickListener(AddShelfBookActivity addShelfBookActivity) {
        this.addShelfBookActivity = addShelfBookActivity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(addShelfBookActivity, addShelfBookActivity.getItemTag("choose_complete", v.getId()));
        addShelfBookActivity.finish();
    }
}
