/*
 * Switches to the tab marked by btnFourth. It loads the favourite empty-state texts and image into
 * the shared tip views, hides the old list behind the loading layout, installs a FavoriteLogic
 * presenter with the tip layout as its empty view, starts it and posts a sync event.
 */
package cn.velvinor.knowledge;

import android.view.View;

import cn.velvinor.knowledge.favorite.FavoriteLogic;

import com.belderix.iydcore.event.bookcity.knowledge.SynKnowledgeEvent;
import com.belderix.resource.Resources2;

class FavoriteEmptyClickListener implements View.OnClickListener {
    final KnowledgeView view;

    FavoriteEmptyClickListener(KnowledgeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        view.tipNullLayout.setVisibility(View.GONE);
        // The tip texts are set while the tip is hidden, so they are already in place if the new
        // presenter later shows it for an empty result.
        view.tipNullTextView1.setText(Resources2.Strings.str_iydwebview_knowledge_fav_empty);
        view.tipNullTextView2
                .setText(Resources2.Strings.str_iydwebview_knowledge_fav_empty_1);
        view.tipImageView.setImageResource(Resources2.Drawables.iydwebview_knowledge_fav_empty);
        view.selectTab(view.btnFourth, v.getContext());

        view.knowledgeListView.setAdapter(null);
        view.loadingLayout.setVisibility(View.VISIBLE);
        view.updateTipTextView.setVisibility(View.GONE);
        view.knowledgeListView.setVisibility(View.GONE);
        view.presenter = new FavoriteLogic(
                view.mEvent, view.knowledgeListView, view.tipNullLayout);
        view.presenter.init(view.getContext());

        view.invalidate();
        // Uploads the favourite changes queued so far (SynKnowledgeAction).
        SynKnowledgeEvent event = new SynKnowledgeEvent();
        view.mEvent.post(event);
    }
}
