/*
 * Tracks ViewPager paging to keep the activity's current position and chapter title up to date,
 * and detects a gesture that stops at either end without moving a page.
 */
package com.belderix.iydcartoonreader;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.IydLog;

class CartoonPageChangeListener implements ViewPager.OnPageChangeListener {

    final IydCartoonReaderActivity activity;
    /**
     * Stays true until a scroll moves by pixels, so an idle state with it still true means the
     * user pushed against an edge.
     */
    boolean autoScroll;
    int pageIndex;

    CartoonPageChangeListener(IydCartoonReaderActivity activity) {

        this.activity = activity;
        pageIndex = 0;
        autoScroll = true;

    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        if (activity.viewPager.getVisibility() == View.VISIBLE)
            activity.updateChapterTitle(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        pageIndex = position;
        IydLog.i("jsmith", "mCartoonViewPager");
        // Any real pixel movement means the page actually scrolled, so the edge actions are held
        // back for this gesture.
        if (positionOffsetPixels != 0) {
            autoScroll = false;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Settling on the last page without movement requests a purchase by the last chapter's
            // id; settling on page 0 shows the first-chapter toast.
            if (pageIndex == (activity.pagerAdapter.getCount() - 1) && autoScroll) {
                String chapterId = activity.chapters.get(activity.chapters.size() - 1).chapterId;
                activity.requestBuyChapter(chapterId);
            } else if (pageIndex == 0 && autoScroll) {
                ToastUtil.showShortToast(activity.mApp, activity.getResources().getString(AppResources.StringIds.str_cartoon_first_chapter));
            }
            // Reset so that the next gesture again starts as a possible edge push.
            autoScroll = true;
        }

    }


}
