/*
 * Handles a back click in BookCommentActivity: records the click under the tag the activity maps
 * to the view id, then finishes the activity.
 */
package cn.velvinor.comment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class BackClickListener implements View.OnClickListener {
    final BookCommentActivity activity;

    BackClickListener(BookCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(Integer.valueOf(v.getId())));
        this.activity.finish();
    }
}
