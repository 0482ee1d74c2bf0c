/*
 * Adapter installed when the first list comes from the local database. Its tap handling matches
 * KnowledgeListAdapter: it posts an OpenKnowledgeItemEvent with the item, a fixed 0, the
 * activity's class, the presenter's source id and its activity. The activity context must be an
 * IydBaseActivity for that cast.
 */
package cn.velvinor.knowledge.list2;

import android.content.Context;

import com.belderix.iydcore.dao.bookcity.knowledge.IydBaseKnowledge;
import com.belderix.iydcore.event.bookcity.knowledge.OpenKnowledgeItemEvent;
import com.belderix.iydtools.app.IydBaseActivity;

import de.greenrobot.event.EventBus;

class RecommendListAdapter extends KnowledgeAdapter {
    final KnowledgePresenter presenter;
    final Context activityContext;

    RecommendListAdapter(KnowledgePresenter presenter, Context appContext, Context activityContext) {
        super(appContext);
        this.presenter = presenter;
        this.activityContext = activityContext;
    }

    @Override
    public void onClickKnowledge(IydBaseKnowledge knowledgeItem) {
        EventBus iydApp = presenter.mEvent;

        OpenKnowledgeItemEvent event = new OpenKnowledgeItemEvent(knowledgeItem, 0,
                ((IydBaseActivity) activityContext).getClass(),
                presenter.getSourceId(),presenter.activity);
        iydApp.post(event);
    }
}
