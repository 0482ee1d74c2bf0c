/*
 * Serves a request for stored hot knowledge on a background thread. It reads every HOT_KNOWLEDGE
 * row in the order queryData returns them and keeps at most the first DISPLAY_NUM, a limit taken
 * from the latest-knowledge DB event. The kept rows are posted in a new data event.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge.hot;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookcity.knowledge.HotKnowledge2;
import com.belderix.iydcore.event.bookcity.knowledge.HotKnowledgeDataEvent;
import com.belderix.iydcore.event.bookcity.knowledge.LatestKnowledgeDataFromDBEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 从数据库中获取热点推荐
 */
public class GetHotKnowledgeDataFromDBAction extends BaseAction {

    public GetHotKnowledgeDataFromDBAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(HotKnowledgeDataEvent event) {
        if (event.isRequest()) {
            List<HotKnowledge2> list = getKnowledgeFromDB(LatestKnowledgeDataFromDBEvent.DISPLAY_NUM);
            HotKnowledgeDataEvent dataEvent = new HotKnowledgeDataEvent(list);
            mEventBus.post(dataEvent);
        }
    }

    private List<HotKnowledge2> getKnowledgeFromDB(int displayNum) {
        List<HotKnowledge2> returnList = new ArrayList<HotKnowledge2>();
        IydBaseData orderData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.HOT_KNOWLEDGE);
        List allList = orderData.queryData();
        // A null or empty query result gives an empty list rather than null, so the posted event
        // always carries a list.
        if (allList == null || allList.size() == 0) {
            return returnList;
        }

        // Both bounds are needed: if DISPLAY_NUM were 10, four stored rows would stop the loop
        // after 4, and 25 rows would stop it after 10.
        for (int i = 0; i < displayNum && i < allList.size(); i++) {
            HotKnowledge2 knowledge2 = (HotKnowledge2) allList.get(i);
            returnList.add(knowledge2);
        }
        return returnList;
    }
}
