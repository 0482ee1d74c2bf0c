/*
 * On click, records the click by view-id tag and then toggles the BookCommentActivity imagesLayout
 * panel between VISIBLE and GONE.
 */
package cn.velvinor.comment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ToggleViewClickListener implements View.OnClickListener {
    final BookCommentActivity activity;

    ToggleViewClickListener(BookCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(Integer.valueOf(v.getId())));
        // Only a GONE panel is shown, so an INVISIBLE panel is also hidden here.
        if (this.activity.imagesLayout.getVisibility() == View.GONE) {
            this.activity.imagesLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.imagesLayout.setVisibility(View.GONE);
        }
    }
}
