/*
 * Answers a request for the number of stored favorite knowledge rows, posting a new
 * FavKnowledgeCountEvent with the count from the FAVORITE_KNOWLEDGE data set.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge.favorite;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.event.bookcity.knowledge.FavKnowledgeCountEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

public class GetFavKnowledgeCountAction extends BaseAction {

    public GetFavKnowledgeCountAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(FavKnowledgeCountEvent event) {
        if (event.isRequest()) {
            IydBaseData baseData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.FAVORITE_KNOWLEDGE);
            // queryAllDataCount returns a long, which is narrowed to int for the event.
            long count = baseData.queryAllDataCount();
            FavKnowledgeCountEvent countEvent = new FavKnowledgeCountEvent((int) count);
            mEventBus.post(countEvent);
        }

    }

}
