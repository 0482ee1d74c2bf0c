/*
 * Closes the share panel's activity on any touch it receives, and returns true so the touch counts
 * as consumed.
 */
package cn.velvinor.share;

import android.view.MotionEvent;
import android.view.View;

/**
 * Description : 用户点击关闭分享面板
 */
class ActivityFinishTouchListener implements View.OnTouchListener {
    final NewShareActivity activity;

    ActivityFinishTouchListener(NewShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.finish();
        return true;
    }
}
