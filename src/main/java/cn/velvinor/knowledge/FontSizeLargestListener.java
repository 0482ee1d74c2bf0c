package cn.velvinor.knowledge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class FontSizeLargestListener implements View.OnClickListener {
    final KnowledgeDetailActivity activity;

    FontSizeLargestListener(KnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textSize = "largest";
        activity.applyTextSize();
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
    }
}
