/*
 * On each ShelfSyncEvent, with no request check, loads all stored classifications on a background
 * thread. It copies each one's id and name into a new ShelfCategoryEvent.CategoryItem, keeping the
 * query order.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.event.bookshelf.ShelfCategoryEvent;
import com.belderix.iydcore.event.g.ShelfSyncEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import java.util.ArrayList;
import java.util.List;

public class UpdateShelfBookCountAction extends BaseAction {

    public UpdateShelfBookCountAction(Context c) {
        super(c);
    }

    public void onEventBackgroundThread(ShelfSyncEvent event) {


        // The classification table is read through the application's DataCenter, the same source
        // the other shelf actions use.
        IydBaseData classData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.CLASSIFICATION);
        List<BookClassification> classList = classData.queryData();

        List<ShelfCategoryEvent.CategoryItem> shelfCategoryList = new ArrayList<ShelfCategoryEvent.CategoryItem>();
        for (BookClassification bookClassification : classList) {

            // Makes one item per classification; classifications that share a name each keep their
            // own item.
            ShelfCategoryEvent.CategoryItem item = new ShelfCategoryEvent.CategoryItem();
            item.id = bookClassification.getId();
            item.name = bookClassification.getName();

            shelfCategoryList.add(item);
        }

    }
}
