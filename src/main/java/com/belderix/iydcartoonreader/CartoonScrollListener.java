/*
 * Watches the list-mode reader's scrolling and records the first visible row while it moves. When
 * scrolling stops, it stores that row as the current position and refreshes images after a fast
 * fling. It also handles the top and bottom edges and schedules a load when the visible chapter
 * changes.
 */
package com.belderix.iydcartoonreader;

import android.view.View;
import android.widget.AbsListView;

import com.belderix.iydtools.ToastUtil;

class CartoonScrollListener implements AbsListView.OnScrollListener {

    final IydCartoonReaderActivity activity;
    int lastVisibleItem;
    boolean idle;

    CartoonScrollListener(IydCartoonReaderActivity activity) {
        this.activity = activity;
        lastVisibleItem = 0;
        idle = true;
    }

    @Override
    public void onScrollStateChanged(AbsListView v, int state) {
        try {
            if (state == SCROLL_STATE_IDLE) {
                // The first visible row last reported by onScroll becomes the activity's current
                // position once motion ends.
                activity.currentPosition = lastVisibleItem;
                idle = true;

                // The zoom listener sets isFlinging for fast flings; here the adapter is refreshed
                // once after such a fling stops.
                if (activity.isFlinging) {
                    activity.isFlinging = false;
                    activity.listAdapter.notifyDataSetChanged();
                }

                // A negative swipeOffset while the first child sits at top 0 counts as the top
                // edge. Otherwise, showing the last row requests a purchase by the last chapter's
                // id.
                if (activity.swipeOffset < 0 && activity.listView.getChildAt(0).getTop() == 0) {
                    ToastUtil.showShortToast(activity.mApp, activity.getResources().getString(AppResources.StringIds.str_cartoon_first_chapter));
                } else if (activity.listView.getLastVisiblePosition() == (activity.listView.getCount() - 1)) {
                    activity.requestBuyChapter(activity.chapters.get(activity.chapters.size() - 1).chapterId);
                }

                // Only a chapter whose id differs from currentChapter triggers
                // scheduleChapterLoad, so repeated stops inside one chapter load nothing new.
                CartoonChapter chapter = activity.getChapterAtPage(activity.currentPosition);
                if (chapter != null && !chapter.equals(activity.currentChapter)) {
                    activity.scheduleChapterLoad(chapter);
                    activity.currentChapter = chapter;
                }

            } else {
                // A new touch drag clears the fling flag, while the fling state leaves it set.
                if (state == SCROLL_STATE_TOUCH_SCROLL) {
                    idle = false;
                    activity.isFlinging = false;
                }
            }

        } catch (Exception e) {
            // Exceptions, such as those from an empty list or an empty chapter list, are printed
            // and swallowed, so a scroll event cannot end the screen.
            e.printStackTrace();
        }

    }

    @Override
    public void onScroll(AbsListView v, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // The title is updated only when the first visible row changes while the list is showing.
        if (firstVisibleItem != lastVisibleItem && activity.listView.getVisibility() == View.VISIBLE) {
            activity.updateChapterTitle(firstVisibleItem);
        }

        lastVisibleItem = firstVisibleItem;

    }

}
