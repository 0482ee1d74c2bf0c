/*
 * Opens the sort-order popup below the local-import button with no offset, passing itself so the
 * popup can reach the activity and route the chosen order; the click is tracked afterwards.
 */
package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class OrderClickListener implements View.OnClickListener {

    final IydFileImportResultActivity resultActivity;

    OrderClickListener(IydFileImportResultActivity activity) {
        resultActivity = activity;
    }

    @Override
    public void onClick(View view) {
        OrderPop pop = new OrderPop(this, resultActivity);
        pop.showAsDropDown(resultActivity.localImportButton, 0, 0);
        EventTracker.trackActivityClick(resultActivity,
                resultActivity.getItemTag(Integer.valueOf(view.getId())));
    }
}
