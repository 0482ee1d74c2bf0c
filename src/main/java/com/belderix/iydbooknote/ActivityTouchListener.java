/*
 * Forwards every touch on the view it is attached to into the activity's viewPager, and returns
 * the pager's dispatch result as whether the touch was consumed.
 */
package com.belderix.iydbooknote;

import android.view.MotionEvent;
import android.view.View;

class ActivityTouchListener implements View.OnTouchListener {

    final BookNoteStyleActivity activity;

    ActivityTouchListener(BookNoteStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.activity.viewPager.dispatchTouchEvent(event);
    }
}
