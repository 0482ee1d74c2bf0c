/*
 * Queues one pending favourite change per knowledge id in the SYN_KNOWLEDGE store for
 * SynKnowledgeAction to upload later.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge.favorite;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookcity.knowledge.KnowledgeSynDao;
import com.belderix.iydcore.dao.bookcity.knowledge.SynKnowledge;
import com.belderix.iydcore.event.bookcity.knowledge.KnowledgeSyncEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

/**
 * 更新片段同步数据
 */

public class UpdateKnowledgeSynAction extends BaseAction {
    public UpdateKnowledgeSynAction(Context mIydApp) {
        super(mIydApp);
    }

    public void onEventBackgroundThread(KnowledgeSyncEvent event) {
        // A request without a SynKnowledge, or with an empty KId, state or date, is dropped
        // without any reply event.
        if (event.isRequest() && event.getSynKnowledge() != null) {
            SynKnowledge synKnowledge = event.getSynKnowledge();
            if (!TextUtils.isEmpty(synKnowledge.getKId())
                    && !TextUtils.isEmpty(synKnowledge.getState())
                    && !TextUtils.isEmpty(synKnowledge.getDate())) {
                IydBaseData synData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.SYN_KNOWLEDGE);
                SynKnowledge synKnowledgeInDB = (SynKnowledge) synData
                        .querySingleData(KnowledgeSynDao.Properties.kIdProperty.eq(synKnowledge.getKId()));
                // Replacing any existing row with the same KId keeps only the latest change queued
                // through this path for each id.
                if (synKnowledgeInDB != null) {
                    synData.deleteData(synKnowledgeInDB);
                }
                synData.insertData(synKnowledge);
                // The reply carries the stored SynKnowledge back with true.
                KnowledgeSyncEvent syncEvent = new KnowledgeSyncEvent(synKnowledge, true);
                mEventBus.post(syncEvent);
            }
        }
    }
}
