/*
 * Finishes ShareReadActivity on any touch and returns true, marking the touch consumed.
 */
package cn.velvinor.share;

import android.view.MotionEvent;
import android.view.View;

class ShareReadTouchListener implements View.OnTouchListener {
    final ShareReadActivity activity;

    ShareReadTouchListener(ShareReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.finish();
        return true;
    }
}
