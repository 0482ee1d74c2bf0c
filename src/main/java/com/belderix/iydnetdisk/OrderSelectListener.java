/*
 * Bridges the order popup to the file list by passing the chosen rule index unchanged to the
 * activity's sortBy.
 */
package com.belderix.iydnetdisk;

class OrderSelectListener implements OrderPopup.OrderChangeListener {
    final OrderClickListener listener;

    OrderSelectListener(OrderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOrderChanged(int ruleIndex) {
        listener.activity.sortBy(ruleIndex);
    }

}
