/*
 * Click handler that sets the activity's text size to largest, sends it to the page through
 * applyTextSize and records the click; every click sets the same value.
 */
package cn.velvinor.knowledge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class SortClickListener implements View.OnClickListener {

    final KnowledgeDetailActivity activity;

    SortClickListener(KnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.textSize = "largest";
        activity.applyTextSize();
        EventTracker.trackActivityClick(activity, activity.getItemTag(view.getId()));
    }
}
