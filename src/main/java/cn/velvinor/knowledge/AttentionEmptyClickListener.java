/*
 * Switches the knowledge screen to the tab marked by btnThird and rebuilds its list. It fills the
 * shared empty-state tip with the attention texts and image, hides the old list behind the loading
 * layout, installs and starts a fresh AttentionKnowledgePresenter, then posts a sync event.
 */
package cn.velvinor.knowledge;

import android.view.View;

import cn.velvinor.knowledge.list.AttentionKnowledgePresenter;

import com.belderix.iydcore.event.bookcity.knowledge.SynKnowledgeEvent;
import com.belderix.resource.Resources2;

class AttentionEmptyClickListener implements View.OnClickListener {
    final KnowledgeView view;

    AttentionEmptyClickListener(KnowledgeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        view.tipNullLayout.setVisibility(View.GONE);
        view.tipNullTextView1.setText(Resources2.Strings.str_iydwebview_knowledge_attention_empty);
        view.tipNullTextView2.setText(Resources2.Strings.str_iydwebview_knowledge_attention_empty_1);
        view.tipImageView.setImageResource(Resources2.Drawables.iydwebview_knowledge_attention_empty);
        view.selectTab(view.btnThird, v.getContext());

        // Clearing the adapter first drops rows left from the previous tab. The new presenter
        // makes the list visible again once its data arrives.
        view.knowledgeListView.setAdapter(null);
        view.loadingLayout.setVisibility(View.VISIBLE);
        view.updateTipTextView.setVisibility(View.GONE);
        view.knowledgeListView.setVisibility(View.GONE);
        view.presenter = new AttentionKnowledgePresenter(view.mEvent, view.knowledgeListView, view.tipNullLayout);
        view.presenter.init(view.getContext());

        view.invalidate();
        // Uploads the favourite changes queued so far (SynKnowledgeAction).
        SynKnowledgeEvent event = new SynKnowledgeEvent();
        view.mEvent.post(event);
    }
}
