/*
 * Switches the knowledge list back to the latest tab. It highlights the tab, clears the list and
 * stops any pull animation, and shows the loading overlay. It installs a new KnowledgePresenter as
 * the current presenter, then posts a sync event and records analytics.
 */
package cn.velvinor.fragment;

import android.view.View;

import cn.velvinor.knowledge.list2.KnowledgePresenter;

import com.belderix.iydcore.event.bookcity.knowledge.SynKnowledgeEvent;
import com.belderix.iydtools.control.pull.PullToRefreshBase;
import com.belderix.iydtools.utils.EventTracker;

class NewTabClickListener implements View.OnClickListener {

    final KnowledgeFragment fragment;

    NewTabClickListener(KnowledgeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectTab(fragment.newTab);
        fragment.emptyTipLayout.setVisibility(View.GONE);
        fragment.listView.setAdapter(null);
        fragment.listView.onRefreshComplete();
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        // Gets updateTipView instead of an empty-tip layout. The update tip and the list are
        // hidden only after init, so anything init itself makes visible is hidden again here.
        fragment.listPresenter = new KnowledgePresenter(fragment.mEvent, fragment.listView, fragment.updateTipView, fragment.activity);
        fragment.listPresenter.init(fragment.app);
        fragment.updateTipView.setVisibility(View.GONE);
        fragment.listView.setVisibility(View.GONE);
        fragment.listView.resetState();
        fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);

        // Uploads the favourite changes queued so far (SynKnowledgeAction).
        SynKnowledgeEvent event = new SynKnowledgeEvent();
        fragment.mEvent.post(event);

        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
        EventTracker.trackActivityEventDefault(fragment.activity, "knowledge.library", "list", fragment.newTab.getText().toString(), "");
    }
}
