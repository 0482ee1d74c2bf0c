/*
 * Switches to the tab marked by btnSecond and replaces the shared presenter with a
 * KnowledgeListPresenter, which gets no empty-state view. The tip layout is hidden and keeps
 * whatever texts the last tab set.
 */
package cn.velvinor.knowledge;

import android.view.View;

import cn.velvinor.knowledge.hot.KnowledgeListPresenter;

import com.belderix.iydcore.event.bookcity.knowledge.SynKnowledgeEvent;

class AttentionKnowledgeClickListener implements View.OnClickListener {
    final KnowledgeView view;

    AttentionKnowledgeClickListener(KnowledgeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        view.tipNullLayout.setVisibility(View.GONE);
        view.selectTab(view.btnSecond, v.getContext());

        view.knowledgeListView.setAdapter(null);
        view.loadingLayout.setVisibility(View.VISIBLE);
        // The presenter is swapped before init, so from here on the refresh callbacks that go
        // through view.presenter reach this tab.
        view.presenter = new KnowledgeListPresenter(view.mEvent, view.knowledgeListView);
        view.updateTipTextView.setVisibility(View.GONE);
        view.knowledgeListView.setVisibility(View.GONE);
        view.presenter.init(view.getContext());

        view.invalidate();
        // Uploads the favourite changes queued so far (SynKnowledgeAction).
        SynKnowledgeEvent event = new SynKnowledgeEvent();
        view.mEvent.post(event);
    }
}
