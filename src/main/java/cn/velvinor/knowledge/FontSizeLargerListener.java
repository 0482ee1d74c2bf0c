/*
 * Click handler that sets the detail activity's text size to the larger setting and applies it. It
 * then logs the click under the tag that getItemTag gives for the clicked view's id.
 */
package cn.velvinor.knowledge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class FontSizeLargerListener implements View.OnClickListener {
    final KnowledgeDetailActivity activity;

    FontSizeLargerListener(KnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textSize = "larger";
        activity.applyTextSize();
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
    }
}
