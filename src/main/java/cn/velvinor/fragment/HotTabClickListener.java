/*
 * Switches the knowledge list to the hot tab. It highlights the tab, clears the list, shows the
 * loading overlay and installs a new KnowledgeListPresenter as the current presenter. Then it
 * posts a sync event and records analytics.
 */
package cn.velvinor.fragment;

import android.view.View;

import cn.velvinor.knowledge.hot.KnowledgeListPresenter;

import com.belderix.iydcore.event.bookcity.knowledge.SynKnowledgeEvent;
import com.belderix.iydtools.control.pull.PullToRefreshBase;
import com.belderix.iydtools.utils.EventTracker;

class HotTabClickListener implements View.OnClickListener {

    final KnowledgeFragment fragment;

    HotTabClickListener(KnowledgeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.emptyTipLayout.setVisibility(View.GONE);
        fragment.selectTab(fragment.hotTab);
        fragment.listView.setAdapter(null);
        fragment.listView.onRefreshComplete();
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        // Unlike the followed and favourites tabs, this presenter gets no empty-tip layout. The
        // empty-state texts stay as the last tab left them.
        fragment.listPresenter = new KnowledgeListPresenter(fragment.mEvent, fragment.listView, fragment.activity);
        fragment.updateTipView.setVisibility(View.GONE);
        fragment.listView.setVisibility(View.GONE);
        fragment.listPresenter.init(fragment.app);
        fragment.listView.resetState();
        fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);

        SynKnowledgeEvent event = new SynKnowledgeEvent();
        fragment.mEvent.post(event);

        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
        EventTracker.trackActivityEventDefault(fragment.activity, "knowledge.library", "list", fragment.hotTab.getText().toString(), "");
    }

}
