/*
 * Row adapter that AttentionKnowledgePresenter builds for rows loaded from the cache query. Its
 * click posts the same OpenKnowledgeItemEvent as AttentionListAdapter.
 */
package cn.velvinor.knowledge.list;

import android.content.Context;

import com.belderix.iydcore.dao.bookcity.knowledge.IydBaseKnowledge;
import com.belderix.iydcore.event.bookcity.knowledge.OpenKnowledgeItemEvent;
import com.belderix.iydtools.app.IydBaseActivity;

class CachedListAdapter extends KnowledgeAdapter {
    final AttentionKnowledgePresenter presenter;
    final Context context;

    CachedListAdapter(AttentionKnowledgePresenter presenter, Context context, Context context1) {
        super(context);
        this.presenter = presenter;
        this.context = context1;
    }

    @Override
    public void onClickKnowledge(IydBaseKnowledge knowledge) {
        // The class of the second context, which must be an IydBaseActivity, goes into the event
        // together with the presenter's source id and activity.
        OpenKnowledgeItemEvent event = new OpenKnowledgeItemEvent(knowledge, 2, ((IydBaseActivity) context).getClass(), presenter.getSourceId(), presenter.activity);
        presenter.mEvent.post(event);
    }
}
