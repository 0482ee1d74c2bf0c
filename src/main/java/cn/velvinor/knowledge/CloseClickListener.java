/*
 * Click handler for the detail screen's close control: it announces the close on the event bus,
 * finishes the activity, then records the click under the tag for the clicked view's id.
 */
package cn.velvinor.knowledge;

import android.view.View;

import com.belderix.iydcore.event.knowledge.library.KnowledgeDetailCloseEvent;
import com.belderix.iydtools.utils.EventTracker;

class CloseClickListener implements View.OnClickListener {

    final KnowledgeDetailActivity activity;

    CloseClickListener(KnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        KnowledgeDetailCloseEvent closeEvent = new KnowledgeDetailCloseEvent();
        activity.mEvent.post(closeEvent);
        activity.finish();
        EventTracker.trackActivityClick(activity, activity.getItemTag(view.getId()));
    }
}
