/*
 * Click handler that sets the detail activity's text size to the smaller setting and applies it.
 * It then logs the click under the tag that getItemTag gives for the clicked view's id.
 */
package cn.velvinor.knowledge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class FontSizeSmallerListener implements View.OnClickListener {
    final KnowledgeDetailActivity activity;

    FontSizeSmallerListener(KnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textSize = "smaller";
        activity.applyTextSize();
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
    }
}
