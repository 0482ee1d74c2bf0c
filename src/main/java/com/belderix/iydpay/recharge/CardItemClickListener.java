/*
 * Item-click handler for the card list in RechargeActivityCards. It records a page-scoped click
 * event, then passes the tapped adapter item to selectCard.
 */
package com.belderix.iydpay.recharge;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydtools.utils.EventTracker;

/**
 * OnItemClickListener for the card list.
 * Calls RechargeActivityCards.selectCard.
 */
class CardItemClickListener implements AdapterView.OnItemClickListener {

    final RechargeActivityCards cards;

    CardItemClickListener(RechargeActivityCards cards) {
        this.cards = cards;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The event name is pageName, an underscore and the item tag, so pageName "cards" and tag
        // "item2" give "cards_item2"; pageName is also passed as the second argument.
        EventTracker.trackClick(cards.pageName + "_" + cards.getItemTag(Integer.valueOf(position)),
                cards.pageName);
        // The cast means the list's adapter must return INFO_BILLING items, or a
        // ClassCastException is thrown.
        cards.selectCard((INFO_BILLING) cards.cardList.getItemAtPosition(position));
    }
}
