/*
 * Answers a request for how many attention knowledge rows are stored, posting a new
 * AttentionKnowledgeCountEvent with the count from the ATTENTION_KNOWLEDGE data set.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge.attention;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.event.bookcity.knowledge.AttentionKnowledgeCountEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

public class GetAttentionKnowledgeCountAction extends BaseAction {

    public GetAttentionKnowledgeCountAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(AttentionKnowledgeCountEvent event) {
        if (event.isRequest()) {
            IydBaseData baseData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.ATTENTION_KNOWLEDGE);
            long count = baseData.queryAllDataCount();
            // The long count is narrowed to int, because the event's constructor takes an int.
            AttentionKnowledgeCountEvent countEvent = new AttentionKnowledgeCountEvent((int) count);
            mEventBus.post(countEvent);
        }

    }

}
