/*
 * Switches to the tab marked by btnFirst and installs a list2 KnowledgePresenter, which is handed
 * updateTipTextView in place of an empty view. The presenter is started before the update tip and
 * the list are hidden, and a sync event is posted last.
 */
package cn.velvinor.knowledge;

import android.view.View;

import cn.velvinor.knowledge.list2.KnowledgePresenter;

import com.belderix.iydcore.event.bookcity.knowledge.SynKnowledgeEvent;

class LatestKnowledgeClickListener implements View.OnClickListener {
    final KnowledgeView view;

    LatestKnowledgeClickListener(KnowledgeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.selectTab(view.btnFirst, v.getContext());

        view.tipNullLayout.setVisibility(View.GONE);
        view.knowledgeListView.setAdapter(null);
        view.loadingLayout.setVisibility(View.VISIBLE);

        // view.presenter now points to this tab's presenter, and KnowledgeRefreshListener uses it
        // for pulls.
        view.presenter = new KnowledgePresenter(view.mEvent, view.knowledgeListView, view.updateTipTextView);

        view.presenter.init(view.getContext());
        view.updateTipTextView.setVisibility(View.GONE);
        view.knowledgeListView.setVisibility(View.GONE);
        view.invalidate();
        // Uploads the favourite changes queued so far (SynKnowledgeAction).
        SynKnowledgeEvent event = new SynKnowledgeEvent();
        view.mEvent.post(event);
    }
}
