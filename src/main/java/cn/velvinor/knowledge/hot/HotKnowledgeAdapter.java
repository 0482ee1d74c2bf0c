/*
 * Wraps a tapped item from the list built from cached hot-knowledge data in an
 * OpenKnowledgeItemEvent and posts it on the presenter's event bus.
 */
package cn.velvinor.knowledge.hot;

import android.content.Context;

import com.belderix.iydcore.dao.bookcity.knowledge.IydBaseKnowledge;
import com.belderix.iydcore.event.bookcity.knowledge.OpenKnowledgeItemEvent;
import com.belderix.iydtools.app.IydBaseActivity;

class HotKnowledgeAdapter extends KnowledgeListAdapter {
    final KnowledgeListPresenter presenter;
    final Context context;

    /**
     * The first context feeds the base adapter's inflater and image loader. The second is kept for
     * the click event and must be an IydBaseActivity, because onClickKnowledge casts it.
     */
    HotKnowledgeAdapter(KnowledgeListPresenter presenter, Context context, Context context1) {
        super(context);
        this.presenter = presenter;
        this.context = context1;
    }

    @Override
    public void onClickKnowledge(IydBaseKnowledge knowledge) {
        OpenKnowledgeItemEvent event = new OpenKnowledgeItemEvent(knowledge, 1, ((IydBaseActivity) context).getClass(), presenter.getSourceId(), presenter.activity);
        presenter.mEvent.post(event);
    }
}
