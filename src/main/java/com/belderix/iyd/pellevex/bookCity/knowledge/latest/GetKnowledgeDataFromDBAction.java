/*
 * Serves pages of stored latest knowledge, newest first. All LATEST_KNOWLEDGE rows are read in
 * descending cdate order. Either the first DISPLAY_NUM rows, or DISPLAY_NUM rows starting at the
 * last shown item, are posted back in a new event on a background thread.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge.latest;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookcity.knowledge.LatestKnowledgeDao;
import com.belderix.iydcore.dao.bookcity.knowledge.LatestKnowledge;
import com.belderix.iydcore.event.bookcity.knowledge.LatestKnowledgeDataFromDBEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 从数据库中获取最新推荐
 */
public class GetKnowledgeDataFromDBAction extends BaseAction {

    public GetKnowledgeDataFromDBAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(LatestKnowledgeDataFromDBEvent event) {
        if (event.isRequest()) {
            List<LatestKnowledge> list = getLatestKnowledgeFromDB(event.getLastKnowledge(),
                    LatestKnowledgeDataFromDBEvent.DISPLAY_NUM);
            LatestKnowledgeDataFromDBEvent dataEvent = new LatestKnowledgeDataFromDBEvent(list);
            mEventBus.post(dataEvent);
        }
    }

    private List<LatestKnowledge> getLatestKnowledgeFromDB(LatestKnowledge mark, int displayNum) {
        List<LatestKnowledge> returnList = new ArrayList<LatestKnowledge>();
        IydBaseData orderData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.LATEST_KNOWLEDGE);
        // Descending cdate order puts the newest entry at position 0, which both paging branches
        // rely on.
        List allList = orderData.queryDataOrderDesc(
                LatestKnowledgeDao.Properties.Cdate);
        if (allList == null || allList.size() == 0) {
            return returnList;
        }

        // With no mark, or a mark whose id is empty, the first page is returned.
        if (mark == null || TextUtils.isEmpty(mark.getKId())) {
            for (int i = 0; i < displayNum && i < allList.size(); i++) {
                LatestKnowledge knowledge2 = (LatestKnowledge) allList.get(i);
                returnList.add(knowledge2);
            }
        } else {
            // 定位到上次显示的那条数据
            int index = 0;
            for (Object item : allList) {
                index++;
                // index is raised before the lookup, so when the loop breaks, index is the
                // position of the item whose KId equals the mark's.
                LatestKnowledge knowledge2 = (LatestKnowledge) allList.get(index);
                if (knowledge2 != null && mark.getKId().equals(knowledge2.getKId())) {
                    break;
                }
            }
            // Paging continues from that position, so the marked item opens the page. If
            // DISPLAY_NUM were 5, a match at 7 would return rows 7 to 11, or fewer if the list
            // ends first.
            for (int i = 0; i < displayNum && index < allList.size(); i++, index++) {
                LatestKnowledge knowledge2 = (LatestKnowledge) allList.get(index);
                returnList.add(knowledge2);
            }
        }
        return returnList;
    }
}
