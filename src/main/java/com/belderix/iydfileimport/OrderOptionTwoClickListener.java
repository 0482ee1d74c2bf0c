/*
 * Applies sort order 2 from the order popup. It saves the order, refreshes the popup, notifies any
 * listener, dismisses the popup and logs the click.
 */
package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class OrderOptionTwoClickListener implements View.OnClickListener {

    final IydFileImportOrderPop pop;

    OrderOptionTwoClickListener(IydFileImportOrderPop pop) {
        this.pop = pop;
    }

    @Override
    public void onClick(View view) {
        // The fragments read this key back with a default of 2, which is the same value written
        // here.
        Prefs.putInt(SPKey.LOCAL_BOOK, 2);
        pop.updateOrderViews();
        // The listener is optional; without one, only the preference and the popup views change.
        if (pop.orderListener != null) {
            pop.orderListener.onSortOrderSelected(2);
        }
        pop.dismiss();
        EventTracker.trackActivityClick(pop.activity, pop.getItemTag(view.getId()));
    }
}
