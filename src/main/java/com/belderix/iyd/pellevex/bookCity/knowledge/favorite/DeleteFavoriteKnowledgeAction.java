/*
 * Removes a knowledge item from the local favorites by KId and reports it. On a request event it
 * looks up the FAVORITE_KNOWLEDGE row, deletes it if found, and posts a DeleteFavKnowledgeEvent.
 * It then posts a KnowledgeSyncEvent carrying a delete record from
 * BookCityDaoManager.createDeleteSyncKnowledge.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge.favorite;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookcity.knowledge.FavoriteKnowledgeDao;
import com.belderix.iydcore.dao.bookcity.knowledge.FavoriteKnowledge2;
import com.belderix.iydcore.dao.bookcity.knowledge.SynKnowledge;
import com.belderix.iydcore.event.bookcity.knowledge.DeleteFavKnowledgeEvent;
import com.belderix.iydcore.event.bookcity.knowledge.KnowledgeSyncEvent;
import com.belderix.iyddata.db.BookCityDaoManager;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

public class DeleteFavoriteKnowledgeAction extends BaseAction {

    public DeleteFavoriteKnowledgeAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(DeleteFavKnowledgeEvent event) {
        if (event.isRequest()) {
            final IydBaseData baseData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.FAVORITE_KNOWLEDGE);
            final FavoriteKnowledge2 knowledge = (FavoriteKnowledge2) baseData.querySingleData(FavoriteKnowledgeDao.Properties.KId.eq(event.getKnowledgeId()));
            if (knowledge != null) {
                baseData.deleteData(knowledge);
            }
            // Success is posted even when no row matched, so deleting an id that was never
            // collected still reports true. The sync event below is sent only when a row was
            // found.
            DeleteFavKnowledgeEvent deleteEvent = new DeleteFavKnowledgeEvent(event.getKnowledgeId(), event.getTag(), true);
            mEventBus.post(deleteEvent);
            //删除同步知识
            if (knowledge != null) {
                SynKnowledge synKnowledge = BookCityDaoManager.createDeleteSyncKnowledge(knowledge.getKId());
                KnowledgeSyncEvent synEvent = new KnowledgeSyncEvent(synKnowledge);
                mEventBus.post(synEvent);
            }
        }
    }

}
