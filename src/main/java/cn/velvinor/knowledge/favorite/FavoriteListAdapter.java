/*
 * Concrete adapter for the favorites screen. A tapped item becomes an OpenKnowledgeItemEvent
 * carrying the item, the activity's class, FavoriteLogic's source id and its activity field, and
 * the event is posted on FavoriteLogic's bus. The last context must be an IydBaseActivity for the
 * cast.
 */
package cn.velvinor.knowledge.favorite;

import android.content.Context;

import com.belderix.iydcore.dao.bookcity.knowledge.IydBaseKnowledge;
import com.belderix.iydcore.event.bookcity.knowledge.OpenKnowledgeItemEvent;
import com.belderix.iydtools.app.IydBaseActivity;

class FavoriteListAdapter extends FavoriteKnowledgeAdapter {
    final FavoriteLogic logic;
    final Context activityContext;

    FavoriteListAdapter(FavoriteLogic f, Context c, de.greenrobot.event.EventBus event, Context context) {
        super(c, event);
        logic = f;
        activityContext = context;
    }

    @Override
    public void onClickKnowledge(IydBaseKnowledge knowledge) {
        OpenKnowledgeItemEvent event = new OpenKnowledgeItemEvent(knowledge, 3, ((IydBaseActivity) activityContext).getClass(), logic.getSourceId(), logic.activity);
        logic.mEvent.post(event);
    }
}
