/*
 * Serves pages of favorite knowledge from the database. A request event supplies the last item
 * shown and a page size. The reply is a new FavKnowledgeQueryEvent with the following page and the
 * request's tag echoed back.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge.favorite;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookcity.knowledge.FavoriteKnowledgeDao;
import com.belderix.iydcore.dao.bookcity.knowledge.FavoriteKnowledge2;
import com.belderix.iydcore.event.bookcity.knowledge.FavKnowledgeQueryEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import java.util.ArrayList;
import java.util.List;

public class GetFavKnowledgeDataFromDBAction extends BaseAction {

    public GetFavKnowledgeDataFromDBAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(FavKnowledgeQueryEvent event) {
        if (event.isRequest()) {
            List<FavoriteKnowledge2> list = getKnowledgeFromDB(event.getLastItem(), event.getPageSize());
            FavKnowledgeQueryEvent queryEvent = new FavKnowledgeQueryEvent(list, event.getTag());
            mEventBus.post(queryEvent);
        }

    }

    /**
     * Rows are read ordered by Id descending and paged in memory by KId. With rows [P,Q,R],
     * lastItem P and size 5, the scan stops with j at 1 and returns Q and R, because the copy loop
     * also stops at the list end. An unmatched KId yields an empty page, and no lastItem yields
     * the first size rows. A size of 0 or less returns nothing.
     */
    private List<FavoriteKnowledge2> getKnowledgeFromDB(FavoriteKnowledge2 lastItem, int size) {
        final List<FavoriteKnowledge2> list = new ArrayList<FavoriteKnowledge2>();
        final IydBaseData dateBase = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.FAVORITE_KNOWLEDGE);
        List<FavoriteKnowledge2> infoList = dateBase.queryDataOrderDesc(FavoriteKnowledgeDao.Properties.Id);
        if (infoList == null || infoList.size() == 0) {
            return list;
        }
        int j = 0;
        if (lastItem != null && !TextUtils.isEmpty(lastItem.getKId())) {
            for (FavoriteKnowledge2 newsInfo : infoList) {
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
