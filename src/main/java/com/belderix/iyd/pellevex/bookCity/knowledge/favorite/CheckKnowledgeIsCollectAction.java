/*
 * Answers whether a knowledge item is among the favorites. For a request event it looks up the
 * FAVORITE_KNOWLEDGE row whose KId equals the given id. It posts a new CheckKnowledgeCollectEvent
 * holding the id, the caller's tag and the row found.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge.favorite;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookcity.knowledge.FavoriteKnowledgeDao;
import com.belderix.iydcore.dao.bookcity.knowledge.FavoriteKnowledge2;
import com.belderix.iydcore.event.bookcity.knowledge.CheckKnowledgeCollectEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

public class CheckKnowledgeIsCollectAction extends BaseAction {

    public CheckKnowledgeIsCollectAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(CheckKnowledgeCollectEvent event) {
        if (event.isRequest()) {
            // An empty or null id skips the query and replies with a null knowledge object. The
            // tag is echoed in both branches, so the caller can match each reply to its request.
            if (TextUtils.isEmpty(event.getKnowledgeId())) {
                CheckKnowledgeCollectEvent checkEvent = new CheckKnowledgeCollectEvent(event.getKnowledgeId(), event.getTag(), null);
                mEventBus.post(checkEvent);
            } else {
                IydBaseData baseData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.FAVORITE_KNOWLEDGE);
                FavoriteKnowledge2 knowledge = (FavoriteKnowledge2) baseData.querySingleData(
                        FavoriteKnowledgeDao.Properties.KId.eq(event.getKnowledgeId()));
                CheckKnowledgeCollectEvent checkEvent = new CheckKnowledgeCollectEvent(event.getKnowledgeId(),
                        event.getTag(), knowledge);
                mEventBus.post(checkEvent);
            }
        }
    }

}
