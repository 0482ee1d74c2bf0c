/*
 * Adds, renames or deletes a shelf category when a ShelfActionEvent with tag 0 arrives, and queues
 * matching entries in the category sync table. The action code picks the branch: ACTION_UPDATE
 * adds, ACTION_SYNC renames and DELETE removes. A name clash on add or rename posts a
 * ShelfActionEvent built with 2 and returns at once. Otherwise the handler ends by posting one
 * built with 1, with the id, title and visibility copied from the request, plus an EventCode 177
 * wrapper. A category whose ExtIntA is null or 0 is handled as one that has no remote counterpart
 * yet.
 */
package com.belderix.iyd.pellevex.iydbookshelf.classificationaction;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.SyncAction;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.dao.bookshelf.BookClassificationDao;
import com.belderix.iydcore.dao.sync.SyncItem;
import com.belderix.iydcore.dao.sync.SyncSortDao;
import com.belderix.iydcore.event.g.ShelfActionEvent;
import com.belderix.iydcore.event.sync.EventWrapper;
import com.belderix.iydcore.event.sync.EventCode;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import java.util.Date;

/**
 * 编辑分类：添加、重命名、删除
 */
public class EditShelfSortAction extends BaseAction {

    public EditShelfSortAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ShelfActionEvent event) {

        if (event.tag != 0)
            return;

        IydBaseData classificationData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.CLASSIFICATION);
        IydBaseData syncSortData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.SYNC_SORT);
        int action = event.getAction();
        if (action == SyncAction.ACTION_UPDATE) {//添加分类
            BookClassification classification = new BookClassification();
            String name = event.getName();
            // Names must stay unique, so an existing category with the same name stops the add
            // before anything is written.
            BookClassification querySingleClassification = (BookClassification) classificationData.querySingleData(
                    BookClassificationDao.Properties.Name.eq(name));
            if (querySingleClassification != null) {//保证数据库分类名称不能重复
                ShelfActionEvent evt = new ShelfActionEvent(2, action);
                mEventBus.post(evt);
                return;
            }

            classification.setName(name);
            classification.setAddedDate(new Date(System.currentTimeMillis()));
            // Every new category gets the first letter "A", whatever its name.
            classification.setFirstLetter("A");
            classificationData.insertData(classification);

            SyncItem syncItem = new SyncItem();
            syncItem.setFileName("add");//文件名就是存储操作类型
            syncItem.setFilePath(name);//文件路径是分类名称
            // The sync record for an add carries only the operation in fileName and the category
            // name in filePath, because no remote id exists yet.
            syncSortData.insertData(syncItem);
        } else if (action == SyncAction.ACTION_SYNC) {//重命名分类
            BookClassification classification = event.getGroup();
            // A missing group or an empty new name returns silently, and no clash or completion
            // event is posted.
            if (classification == null) {
                return;
            }

            String groupName = event.getGroupName();

            if (TextUtils.isEmpty(groupName)) {
                return;
            }

            BookClassification querySingleClassification = (BookClassification) classificationData.querySingleData(
                    BookClassificationDao.Properties.Name.eq(groupName));
            if (querySingleClassification != null) {
                ShelfActionEvent evt = new ShelfActionEvent(2, action);
                mEventBus.post(evt);
                return;
            }

            String oldName = classification.getName();
            classification.setName(groupName);

            // The local rename is saved before the sync queue is touched, so the queue entries
            // written below use the new name.
            classificationData.updateData(classification);


            //修改上传数据
            if (classification.getExtIntA() == null || classification.getExtIntA() == 0) {
                // This looks up the pending sync item by the old name, the one it was queued under.
                SyncItem querySingleData = (SyncItem) syncSortData.querySingleData(
                        SyncSortDao.Properties.Name.eq(oldName));
                // A queued entry whose status is null or 0 is dropped, and a fresh "add" under the
                // new name replaces it. An entry with any other status is left in place, while the
                // new "add" is still inserted.
                if (querySingleData != null) {
                    Integer status = querySingleData.getStatus();
                    if (status == null || status == 0) {
                        syncSortData.deleteData(querySingleData);
                    }
                }
                // With no ExtIntA value there is no remote id to update, so the rename is queued
                // as a new add.
                SyncItem syncItem = new SyncItem();
                syncItem.setFilePath(classification.getName());
                syncItem.setFileName("add");
                syncSortData.insertData(syncItem);
            } else {
                SyncItem syncItem = new SyncItem();
                syncItem.setFilePath(classification.getName());
                // The ExtIntA value is stored as the item's status so the update carries the
                // remote category's identifier.
                syncItem.setStatus(classification.getExtIntA());
                syncItem.setFileName("update");
                syncSortData.insertData(syncItem);
            }

        } else if (action == SyncAction.DELETE) {//删除分类
            // Delete looks the category up by the event id. An unknown id deletes nothing but
            // still falls through to the completion events.
            BookClassification classification = (BookClassification) classificationData.querySingleData(
                    BookClassificationDao.Properties.Id.eq(event.getId()));

            if (classification != null) {
                classificationData.deleteData(classification);

                // For a category that was never synced, only a pending add with status null or 0
                // is cancelled. A synced category instead queues a "del" record that carries its
                // ExtIntA.
                if (classification.getExtIntA() == null || classification.getExtIntA() == 0) {
                    SyncItem querySingleData = (SyncItem) syncSortData.querySingleData(
                            SyncSortDao.Properties.Name.eq(classification.getName()));
                    if (querySingleData != null) {
                        Integer status = querySingleData.getStatus();
                        if (status == null || status == 0) {
                            syncSortData.deleteData(querySingleData);
                        }
                    }
                } else {
                    SyncItem syncItem = new SyncItem();
                    syncItem.setFilePath(classification.getName());
                    syncItem.setStatus(classification.getExtIntA());
                    syncItem.setFileName("del");
                    syncSortData.insertData(syncItem);
                }

            }
        }

        // Reached by every branch that did not return early, including an action code that matches
        // none of the three.
        ShelfActionEvent shelfEvent = new ShelfActionEvent(1, action);
        shelfEvent.setId(event.getId());
        shelfEvent.setBookTitle(event.getBookTitle());
        shelfEvent.setVisible(event.isVisible());
        mEventBus.post(shelfEvent);
        mEventBus.post(new EventWrapper(new EventCode(177)));
    }
}
