package com.belderix.iydfileimport;

import com.belderix.iydtools.app.IydBaseActivity;

class OrderPop extends IydFileImportOrderPop {

    final OrderClickListener owner;

    OrderPop(OrderClickListener listener, IydBaseActivity activity) {
        super(activity);
        owner = listener;
    }

    /**
     * Sends the chosen order to the fragment for the current mode: 0 znFragment, 1 mobileFragment,
     * 2 searchFragment. Any other mode ignores it.
     */
    @Override
    public void setSortOrder(int order) {
        if (owner.resultActivity.currentMode == 0) {
            owner.resultActivity.znFragment.sortFileList(order);
        } else if (owner.resultActivity.currentMode == 1) {
            owner.resultActivity.mobileFragment.sortFileList(order);
        } else if (owner.resultActivity.currentMode == 2) {
            owner.resultActivity.searchFragment.sortFileList(order);
        }
    }
}
