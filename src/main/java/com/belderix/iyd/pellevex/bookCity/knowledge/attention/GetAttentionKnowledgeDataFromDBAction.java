/*
 * Serves pages of locally stored attention knowledge. On a request event it reads every
 * ATTENTION_KNOWLEDGE row ordered by Id descending and cuts out the page that follows the caller's
 * last item. It posts that page back as a new AttentionKnowledgeQueryEvent, with the page size
 * taken from LatestKnowledgeDataFromDBEvent.PAGE_SIZE.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge.attention;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookcity.knowledge.AttentionKnowledgeDao;
import com.belderix.iydcore.dao.bookcity.knowledge.AttentionKnowledge2;
import com.belderix.iydcore.event.bookcity.knowledge.AttentionKnowledgeQueryEvent;
import com.belderix.iydcore.event.bookcity.knowledge.LatestKnowledgeDataFromDBEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import java.util.ArrayList;
import java.util.List;

public class GetAttentionKnowledgeDataFromDBAction extends BaseAction {

    public GetAttentionKnowledgeDataFromDBAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(AttentionKnowledgeQueryEvent event) {
        if (event.isRequest()) {
            List<AttentionKnowledge2> list = getAttentionKnowledgeFromDB(event.getLastItem(), LatestKnowledgeDataFromDBEvent.PAGE_SIZE);
            AttentionKnowledgeQueryEvent queryEvent = new AttentionKnowledgeQueryEvent(list);
            mEventBus.post(queryEvent);
        }

    }

    /**
     * The whole table is loaded and paged in memory. With rows [A,B,C,D,E], lastItem C and size 2,
     * the scan leaves j at 3, so the page is D and E. If lastItem's KId matches no row, j ends at
     * the list size and the page is empty. With no lastItem or an empty KId, the first size rows
     * are returned.
     */
    private List<AttentionKnowledge2> getAttentionKnowledgeFromDB(AttentionKnowledge2 lastItem, int size) {
        final List<AttentionKnowledge2> list = new ArrayList<>();
        final IydBaseData dateBase = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.ATTENTION_KNOWLEDGE);
        List<AttentionKnowledge2> infoList = dateBase.queryDataOrderDesc(AttentionKnowledgeDao.Properties.Id);
        if (infoList == null || infoList.size() == 0) {
            return list;
        }
        int j = 0;
        if (lastItem != null && !TextUtils.isEmpty(lastItem.getKId())) {
            for (AttentionKnowledge2 newsInfo : infoList) {
                j++;
                if (newsInfo != null && lastItem.getKId().equals(newsInfo.getKId())) {
                    break;
                }
            }
            for (int i = 0; i < size && j < infoList.size(); i++, j++) {
                list.add(infoList.get(j));
            }
        } else {
            for (int i = 0; i < size; i++) {
                if (i < infoList.size()) {
                    list.add(infoList.get(i));
                } else {
                    break;
                }
            }
        }
        return list;
    }

}
