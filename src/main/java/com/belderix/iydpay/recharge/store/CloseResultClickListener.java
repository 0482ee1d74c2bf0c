/*
 * Records a click tagged with the clicked view's item tag, then finishes the StoreResultActivity
 * it was given.
 */
package com.belderix.iydpay.recharge.store;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CloseResultClickListener implements View.OnClickListener {
    final StoreResultActivity resultActivity;

    CloseResultClickListener(StoreResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(this.resultActivity, this.resultActivity.getItemTag(v.getId()));
        resultActivity.finish();
    }
}
