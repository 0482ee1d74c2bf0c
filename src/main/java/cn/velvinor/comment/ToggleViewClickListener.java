package cn.velvinor.comment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Shows or hides the images panel on each click.
 */
class ToggleViewClickListener implements View.OnClickListener {
    final BookCommentActivity activity;

    ToggleViewClickListener(BookCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(Integer.valueOf(v.getId())));
        // 8 is View.GONE and 0 is View.VISIBLE, so an INVISIBLE (4) panel is also hidden here.
        if (this.activity.imagesLayout.getVisibility() == 8) {
            this.activity.imagesLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.imagesLayout.setVisibility(View.GONE);
        }
    }
}
