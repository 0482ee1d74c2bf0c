/*
 * Handles a tap on a catalog row. It looks the chapter up in the adapter by position, so in
 * reversed order it gets the row as displayed. A local chapter is opened directly; otherwise a
 * ChapterBuyEvent is posted, and its result comes back to the activity as a BookTarget event. Each
 * tap is then tracked under the same ClassName_chapter_position name that updateChapterViews
 * assigns.
 */
package cn.velvinor.bookcity;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydcore.event.open.BookOpenRequestEvent;
import com.belderix.iydcore.event.download.BookTarget;
import com.belderix.iydcore.event.order.ChapterBuyEvent;
import com.belderix.iydtools.book.ChapterInfo;
import com.belderix.iydtools.utils.EventTracker;

class ChapterItemClickListener implements AdapterView.OnItemClickListener {

    final BookcityChapterActivity activity;

    ChapterItemClickListener(BookcityChapterActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        ChapterInfo chapterInfo = new ChapterInfo();
        chapterInfo = activity.chapterAdapter.getItem(position);

        if (chapterInfo.isLocal) {
            activity.mEvent.post(new BookOpenRequestEvent(BookcityChapterActivity.class,
                    activity.bookId, chapterInfo.chapterId, null));
        } else {

            ChapterBuyEvent buyEvent = new ChapterBuyEvent(activity.bookId, chapterInfo.chapterId, BookcityChapterActivity.class.getName(), BookTarget.class.getName());
            buyEvent.setResultClassName(BookTarget.class.getName());
            activity.mEvent.post(buyEvent);

        }

        String className = activity.getClass().getSimpleName();
        EventTracker.trackClick(className + "_chapter_" + position, className);
    }
}
