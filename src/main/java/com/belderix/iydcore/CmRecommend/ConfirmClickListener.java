/*
 * Handles the confirm button: it always tracks the click and closes the fragment, and when a
 * recommended book exists it also schedules follow-up events.
 */
package com.belderix.iydcore.CmRecommend;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

class ConfirmClickListener implements View.OnClickListener {
    final CMRecommendFragment fragment;
    final boolean hasRecommendBook;
    final RecommendBook recommendBook;

    ConfirmClickListener(CMRecommendFragment fragment, boolean hasRecommendBook, RecommendBook recommendBook) {
        this.fragment = fragment;
        this.hasRecommendBook = hasRecommendBook;
        this.recommendBook = recommendBook;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(fragment.activity, fragment.getItemTag(v.getId()));

        if (hasRecommendBook) {
            IydLog.i("CMYUEWEN", "CMRecommendFragment  mConfirmBtn　 11111111");
            fragment.popBackStackSafely();

            // The fragment is popped first, then an ActivityCloseEvent is posted after 200 ms and
            // the BookSelectEvent after 400 ms, so the close goes out before the book selection.
            fragment.activity.getMainHandler().postDelayed(new ConfirmEventRunnable(this), 200);
            fragment.activity.getMainHandler().postDelayed(new BookEventRunnable(this), 400);
        } else {
            IydLog.i("CMYUEWEN", "CMRecommendFragment  mConfirmBtn　 22222");

            fragment.popBackStackSafely();
        }
    }
}
