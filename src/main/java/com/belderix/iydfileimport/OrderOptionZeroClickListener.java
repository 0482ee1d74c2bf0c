/*
 * Applies sort order 0 from the order popup. It saves the order, refreshes the popup, notifies any
 * listener, dismisses the popup and logs the click.
 */
package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class OrderOptionZeroClickListener implements View.OnClickListener {

    final IydFileImportOrderPop pop;

    OrderOptionZeroClickListener(IydFileImportOrderPop pop) {
        this.pop = pop;
    }

    @Override
    public void onClick(View view) {
        // The fragments read this key back with a default of 2, so the choice persists across
        // screens.
        Prefs.putInt(SPKey.LOCAL_BOOK, 0);
        pop.updateOrderViews();
        // The listener is optional; without one, only the preference and the popup views change.
        if (pop.orderListener != null) {
            pop.orderListener.onSortOrderSelected(0);
        }
        pop.dismiss();
        EventTracker.trackActivityClick(pop.activity, pop.getItemTag(view.getId()));
    }
}
