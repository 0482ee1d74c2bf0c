/*
 * Answers a request for the hot knowledge row count. It reads the count of the HOT_KNOWLEDGE data
 * on a background thread and posts it in a new count event.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge.hot;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.event.bookcity.knowledge.HotKnowledgeCountEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;

/**
 * 获取hotKnowledge表中数据条数
 */
public class GetHotKnowledgeCountAction extends BaseAction {

    public GetHotKnowledgeCountAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(HotKnowledgeCountEvent event) {
        if (event.isRequest()) {
            long count = ((IydVenusApp) mIydApp).getDataManager()
                    .getData(DataType.HOT_KNOWLEDGE)
                    .queryAllDataCount();
            // The long count is narrowed to int, which keeps its value only while the table holds
            // at most Integer.MAX_VALUE rows.
            HotKnowledgeCountEvent countEvent = new HotKnowledgeCountEvent((int) count);
            mEventBus.post(countEvent);
        }
    }

}
