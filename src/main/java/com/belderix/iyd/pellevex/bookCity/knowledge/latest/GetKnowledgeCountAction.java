/*
 * Answers a latest knowledge count request. It reads the LATEST_KNOWLEDGE row count on a
 * background thread and posts it, narrowed to int, in a new count event that carries the request's
 * flag.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge.latest;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.event.bookcity.knowledge.LatestKnowledgeCountEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;

/**
 * 获取latestKnowledge表中数据条数
 */
public class GetKnowledgeCountAction extends BaseAction {

    public GetKnowledgeCountAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(LatestKnowledgeCountEvent event) {
        // Only requests whose flag is 0 are served; requests with any other flag are ignored here.
        if (event.isRequest() && event.getFlag() == 0) {
            long count = ((IydVenusApp) mIydApp).getDataManager()
                    .getData(DataType.LATEST_KNOWLEDGE)
                    .queryAllDataCount();
            LatestKnowledgeCountEvent countEvent =
                    new LatestKnowledgeCountEvent(event.getFlag(), (int) count);
            mEventBus.post(countEvent);
        }
    }
}
