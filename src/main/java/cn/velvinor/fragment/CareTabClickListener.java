/*
 * Switches the knowledge list to the followed-items tab. It first hides and refills the shared
 * empty-state views with this tab's text and image. Then it highlights the tab, clears the list
 * and shows the loading overlay. It installs a new AttentionKnowledgePresenter as the fragment's
 * current presenter. Last, it posts a sync event and records analytics. All state it touches lives
 * on the KnowledgeFragment passed in.
 */
package cn.velvinor.fragment;

import android.view.View;

import cn.velvinor.knowledge.list.AttentionKnowledgePresenter;

import com.belderix.iydcore.event.bookcity.knowledge.SynKnowledgeEvent;
import com.belderix.iydtools.control.pull.PullToRefreshBase;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.res.R;

class CareTabClickListener implements View.OnClickListener{

    final KnowledgeFragment fragment;

    CareTabClickListener(KnowledgeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.emptyTipLayout.setVisibility(View.GONE);
        // Ends any pull animation still running from the previous tab, so it does not carry over
        // to the new list.
        fragment.listView.onRefreshComplete();

        fragment.emptyTitleView.setText(R.string.str_iydwebview_knowledge_attention_empty);
        fragment.emptyHintView.setText(R.string.str_iydwebview_knowledge_attention_empty_1);
        fragment.emptyImageView.setImageResource(R.drawable.iydwebview_knowledge_attention_empty);

        fragment.selectTab(fragment.careTab);
        fragment.listView.setAdapter(null);
        fragment.loadingLayout.setVisibility(View.VISIBLE);

        fragment.updateTipView.setVisibility(View.GONE);
        fragment.listView.setVisibility(View.GONE);
        // This presenter receives emptyTipLayout, which was just refilled above. Replacing
        // listPresenter also sends every later result event the fragment handles to this
        // presenter.
        fragment.listPresenter = new AttentionKnowledgePresenter(fragment.mEvent, fragment.listView, fragment.emptyTipLayout, fragment.activity);
        fragment.listPresenter.init(fragment.app);
        fragment.listView.resetState();
        fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);

        SynKnowledgeEvent event = new SynKnowledgeEvent();
        fragment.mEvent.post(event);

        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
        EventTracker.trackActivityEventDefault(fragment.activity, "knowledge.library", "list", fragment.careTab.getText().toString(), "");
    }

}
