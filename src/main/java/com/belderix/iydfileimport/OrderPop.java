/*
 * Sort-order popup that hands the chosen order to the list shown for the activity's currentMode:
 * filterByType on the first tab for 0, sortFileList on the folder fragment for 1, and filterByType
 * on the search fragment for 2. Other modes are ignored.
 */
package com.belderix.iydfileimport;

import com.belderix.iydtools.app.IydBaseActivity;

class OrderPop extends IydFileImportOrderPop {

    final OrderClickListener owner;

    OrderPop(OrderClickListener listener, IydBaseActivity activity) {
        super(activity);
        owner = listener;
    }

    @Override
    public void setSortOrder(int order) {
        // Also called from the super constructor, before owner is set.
        if (owner == null) return;
        if (owner.resultActivity.currentMode == 0) {
            owner.resultActivity.znFragment.filterByType(order);
        } else if (owner.resultActivity.currentMode == 1) {
            owner.resultActivity.mobileFragment.sortFileList(order);
        } else if (owner.resultActivity.currentMode == 2) {
            owner.resultActivity.searchFragment.filterByType(order);
        }
    }
}
