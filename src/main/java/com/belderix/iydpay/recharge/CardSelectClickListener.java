/*
 * Click handler that records a page-scoped click for RechargeActivityCards, looking up the tag by
 * the clicked view's id, and then calls startForResult(4099, -1).
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Tracks the click and calls startForResult(4099, -1).
 */
class CardSelectClickListener implements View.OnClickListener {

    final RechargeActivityCards cards;

    CardSelectClickListener(RechargeActivityCards cards) {
        this.cards = cards;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(cards.pageName + "_" + cards.getItemTag(Integer.valueOf(v.getId())),
                cards.pageName);
        cards.startForResult(4099, -1);
    }
}
