package cn.velvinor.bookbrief;

import android.widget.ScrollView;

import com.belderix.iydcore.event.brief.BookBriefLoadEvent;
import com.belderix.iydtools.control.pull.PullToRefreshBase;

/**
 * Pull-to-refresh handler that asks the activity's bus to load the brief again for the same book
 * id.
 */
class BookBriefRefreshListener implements PullToRefreshBase.c<ScrollView> {
        @Override
        public void a(PullToRefreshBase<ScrollView> pullToRefreshBase) {
            activity.mEvent.ax(new BookBriefLoadEvent(activity.getThisClass(), activity.bookId, false));
        }

        final BookBriefActivity activity;

        BookBriefRefreshListener(BookBriefActivity activity) {
            this.activity = activity;
        }
    }
