/*
 * Switches the knowledge list to the favourites tab. It sets the shared empty-state views to the
 * favourites text and image before anything else. Then it highlights the tab, clears the list and
 * stops any pull animation, and shows the loading overlay. It makes a new FavoriteLogic the
 * fragment's current presenter. Last, it posts a sync event and records analytics.
 */
package cn.velvinor.fragment;

import android.view.View;

import cn.velvinor.knowledge.favorite.FavoriteLogic;

import com.belderix.iydcore.event.bookcity.knowledge.SynKnowledgeEvent;
import com.belderix.iydtools.control.pull.PullToRefreshBase;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.res.R;

class FavTabClickListener implements View.OnClickListener {

    final KnowledgeFragment fragment;

    FavTabClickListener(KnowledgeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.emptyTipLayout.setVisibility(View.GONE);

        fragment.emptyTitleView.setText(R.string.str_iydwebview_knowledge_fav_empty);
        fragment.emptyHintView.setText(R.string.str_iydwebview_knowledge_fav_empty_1);
        fragment.emptyImageView.setImageResource(R.drawable.iydwebview_knowledge_fav_empty);

        fragment.selectTab(fragment.favTab);
        fragment.listView.setAdapter(null);
        fragment.listView.onRefreshComplete();
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        fragment.updateTipView.setVisibility(View.GONE);
        fragment.listView.setVisibility(View.GONE);
        // FavoriteLogic is handed the empty-tip layout prepared above. From here on, the
        // fragment's result handlers route favourites events to it.
        fragment.listPresenter = new FavoriteLogic(fragment.mEvent, fragment.listView, fragment.emptyTipLayout, fragment.activity);
        fragment.listPresenter.init(fragment.app);
        fragment.listView.resetState();
        fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);

        SynKnowledgeEvent event = new SynKnowledgeEvent();
        fragment.mEvent.post(event);

        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
        EventTracker.trackActivityEventDefault(fragment.activity, "knowledge.library", "list", fragment.favTab.getText().toString(), "");
    }

}
