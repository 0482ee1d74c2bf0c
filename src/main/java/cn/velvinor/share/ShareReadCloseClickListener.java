/*
 * When the close view is clicked, finishes ShareReadActivity and then records the click with
 * EventTracker, using the item tag for the share_read_close id.
 */
package cn.velvinor.share;

import android.view.View;

import com.app.share.res.R;
import com.belderix.iydtools.utils.EventTracker;

class ShareReadCloseClickListener implements View.OnClickListener {

    final ShareReadActivity activity;

    ShareReadCloseClickListener(ShareReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(R.id.share_read_close)));
    }
}
