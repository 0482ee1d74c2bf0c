/*
 * Row adapter that AttentionKnowledgePresenter builds for network-fetched items. A row click posts
 * an OpenKnowledgeItemEvent through the presenter's bus.
 */
package cn.velvinor.knowledge.list;

import android.content.Context;

import com.belderix.iydcore.dao.bookcity.knowledge.IydBaseKnowledge;
import com.belderix.iydcore.event.bookcity.knowledge.OpenKnowledgeItemEvent;
import com.belderix.iydtools.app.IydBaseActivity;

class AttentionListAdapter extends KnowledgeAdapter {
    final AttentionKnowledgePresenter presenter;
    final Context context;

    AttentionListAdapter(AttentionKnowledgePresenter presenter, Context context, Context context1) {
        super(context);
        this.presenter = presenter;
        // The first context goes to the base class for inflating and image loading. This one only
        // supplies the class for the event and must be an IydBaseActivity.
        this.context = context1;
    }

    @Override
    public void onClickKnowledge(IydBaseKnowledge knowledge) {
        OpenKnowledgeItemEvent event = new OpenKnowledgeItemEvent(
                knowledge, 2, ((IydBaseActivity) context).getClass(), presenter.getSourceId(), presenter.activity);
        presenter.mEvent.post(event);
    }
}
