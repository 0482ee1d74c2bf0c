/*
 * Reports a voucher sync whose form the noMsg flag picks, keeping added, updated and deleted items
 * in three owned lists that start empty. The no-argument constructor sets tag 0, and no
 * constructor sets msg, count or timeStamp.
 */
package com.belderix.iydcore.event.navigation;

import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.voucher.VouchersData;

import java.util.ArrayList;
import java.util.List;

public class SyncEvent extends DialogClickEvent {
    public List<VouchersData> addedItems = new ArrayList<VouchersData>();
    public List<VouchersData> updatedItems = new ArrayList<VouchersData>();
    public List<VouchersData> deletedItems = new ArrayList<VouchersData>();
    public String msg;
    public int count;
    public long timeStamp;

    public SyncEvent() {
        this.tag = 0;
    }

    public SyncEvent(boolean noMsg, List<VouchersData> addedItems, List<VouchersData> updatedItems, List<VouchersData> deletedItems) {
        // noMsg true gives tag 1 and copies the elements of each non-null, non-empty list in, so
        // later changes to the caller's lists don't reach this event; false gives tag 2 and leaves
        // all three lists empty.
        if (noMsg) {
            this.tag = 1;
            if (addedItems != null && addedItems.size() != 0) {
                this.addedItems.addAll(addedItems);
            }
            if (updatedItems != null && updatedItems.size() != 0) {
                this.updatedItems.addAll(updatedItems);
            }
            if (deletedItems != null && deletedItems.size() != 0) {
                this.deletedItems.addAll(deletedItems);
            }
        } else {
            this.tag = 2;
        }
    }
}
