/*
 * Handles the pull gesture on the reader's bookmark pull view as a toggle. With no current
 * bookmark it adds one; otherwise it posts a deletion of the current bookmark. Either way it shows
 * or hides the bookmark marker and swaps the pull and release labels to describe what the next
 * pull will do.
 */
package ui;

import android.view.View;
import android.widget.ScrollView;

import com.belderix.iydcore.event.reader.DelBookmarkEvent;
import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.control.pull.PullToRefreshBase;

class BookmarkRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final IydReaderActivity activity;

    BookmarkRefreshListener(IydReaderActivity activity) {
        this.activity = activity;
    }

    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // The refresh state is ended first, whichever branch then runs.
        refreshView.onRefreshComplete();
        // This listener only reads currentBookmark and never assigns it. The next pull takes the
        // other branch only once that field has changed.
        if(activity.currentBookmark == null) {
            activity.addBookMark();
            activity.bookmarkMarkView.setVisibility(View.VISIBLE);
            // The labels now offer deletion, to match the bookmark that was just added.
            activity.pullBookmarkView.getLoadingLayoutProxy().setPullLabel("下拉删除书签");
            activity.pullBookmarkView.getLoadingLayoutProxy().setReleaseLabel("松手删除书签");
        }
        else {
            // The deletion is posted through a DelBookmarkEvent carrying mode 1 and the
            // bookmark id. The toast and view update happen at once, without waiting for that
            // event.
            activity.mEvent.post(new DelBookmarkEvent(IydReaderActivity.class, 1, new Long[] {activity.currentBookmark.getId()}));
            ToastUtil.showShortToast(activity.mIydApp, activity.getString(ResourceIds.String.str_reader_res_del_bookmark_success));
            activity.bookmarkMarkView.setVisibility(View.GONE);
            activity.pullBookmarkView.getLoadingLayoutProxy().setPullLabel("下拉添加书签");
            activity.pullBookmarkView.getLoadingLayoutProxy().setReleaseLabel("松手添加书签");
        }

    }
}
