/*
 * Answers a GetShelfSortEvent with tag 0 by loading every category and storing each one's book
 * count in its ExtIntB. It then posts a new GetShelfSortEvent with the total book count, the
 * category list (which may be null) and the caller's visibility, activity class and action.
 */
package com.belderix.iyd.pellevex.iydbookshelf.classificationaction;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.shelf.GetShelfSortEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import java.util.List;

/**
 * 获取分类并填充每个分类的书籍数
 */
public class GetShelfSortAction extends BaseAction {

    public GetShelfSortAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetShelfSortEvent event) {

        if (event.tag != 0)
            return;

        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);

        IydBaseData classificationData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.CLASSIFICATION);

        List<BookClassification> groups = classificationData.queryData();

        if (groups != null) {
            List indexs = null;
            for (BookClassification group : groups) {
                if (group != null) {
                    // Each category costs one query. A null result counts as 0 books, and null
                    // entries in the list are skipped, so they keep their old ExtIntB.
                    indexs = bookData.queryDataByWhere(BookDao.Properties.ClassificationId.eq(group.getId()));
                    group.setExtIntB(indexs == null ? 0 : indexs.size());
                }
            }
        }

        // Counts all stored books, so books whose category id matches no listed category are
        // included; the total can exceed the sum of the per-category counts.
        long bookTotal = bookData.queryAllDataCount();

        GetShelfSortEvent shelfEvent = new GetShelfSortEvent(bookTotal, groups, event.isVisible(), event.activityClass, event.action);

        mEventBus.post(shelfEvent);
    }
}
