/*
 * Click handler for the collect control: it records the click, then posts a
 * CheckKnowledgeCollectEvent carrying the open item's id and the fixed rss_enshrine_layout string,
 * leaving the collect check itself to whoever subscribes on the event bus.
 */
package cn.velvinor.knowledge;

import android.view.View;

import com.belderix.iydcore.event.bookcity.knowledge.CheckKnowledgeCollectEvent;
import com.belderix.iydtools.utils.EventTracker;

class EnshrineClickListener implements View.OnClickListener {

    final KnowledgeDetailActivity activity;

    EnshrineClickListener(KnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(view.getId()));
        CheckKnowledgeCollectEvent checkKnowledgeCollectEvent =
                new CheckKnowledgeCollectEvent(activity.knowledgeItem.getKId(), "rss_enshrine_layout");
        activity.mEvent.post(checkKnowledgeCollectEvent);
    }
}
