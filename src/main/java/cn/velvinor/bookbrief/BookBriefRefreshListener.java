/*
 * Pull-to-refresh listener for a ScrollView that posts a BookOpenRequestEvent for the activity's
 * bookId through the activity's mEvent bus on each refresh.
 */
package cn.velvinor.bookbrief;

import android.widget.ScrollView;

import com.belderix.iydcore.event.f.BookOpenRequestEvent;
import com.belderix.iydtools.control.pull.PullToRefreshBase;

class BookBriefRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
        @Override
        public void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
            // bookId is read when the refresh fires, not at construction, so it carries the
            // activity's value at that moment.
            activity.mEvent.post(new BookOpenRequestEvent(activity.getThisClass(), activity.bookId, false));
        }

        final BookBriefActivity activity;

        BookBriefRefreshListener(BookBriefActivity activity) {
            this.activity = activity;
        }
    }
