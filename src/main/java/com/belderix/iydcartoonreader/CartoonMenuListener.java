/*
 * Turns menu paging and menu requests into actions on the activity's ViewPager: it steps forward
 * or back one page, opens the menu fragment and keeps the chapter title in step. Moving past the
 * last page asks to buy, using the last loaded chapter's id. Moving before the first page shows a
 * first-chapter toast instead.
 */
package com.belderix.iydcartoonreader;

import com.belderix.iydcartoonreader.listener.CartoonMenuCallback;
import com.belderix.iydcartoonreader.fragment.CartoonMenuFragment;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.IydLog;

class CartoonMenuListener implements CartoonMenuCallback {

    final IydCartoonReaderActivity activity;

    CartoonMenuListener(IydCartoonReaderActivity activity) {

        this.activity = activity;

    }

    @Override
    public void goToNextPage() {

        int nextPosition = activity.viewPager.getCurrentItem() + 1;

        int itemCount = activity.pagerAdapter.getCount();

        if (nextPosition < itemCount) {

            // The page change is animated only when the adapter is not in landscape mode.
            activity.viewPager.setCurrentItem(nextPosition, !activity.pagerAdapter.getLandscape());

        } else {

            // At the end of the pages, for example current item 9 of 10 items, the id of the last
            // entry in chapters goes to requestBuyChapter instead of turning the page.
            String chapterId = activity.chapters.get(activity.chapters.size() - 1).chapterId;

            activity.requestBuyChapter(chapterId);

        }


        IydLog.i("jsmith", "mCartoonAdapter");

        // Runs in both branches, so the title is updated with nextPosition even when it equals the
        // item count and no page was shown.
        activity.updateChapterTitle(nextPosition);

    }

    @Override
    public void showMenu() {
        IydLog.i("jsmith", "onCurrentItemCenter111");

        // The menu fragment is added with fade animations only when
        // ChannelUtils.isNotAnJianChannel holds; otherwise the request does nothing.
        if (ChannelUtils.isNotAnJianChannel(activity)) {
            activity.addFragment(CartoonMenuFragment.class.getName(), CartoonMenuFragment.class, null, android.R.anim.fade_in, android.R.anim.fade_out);
            IydLog.i("jsmith", "onCurrentItemCenter111");
        }
    }

    @Override
    public void goToPreviousPage() {

        int previousPosition = activity.viewPager.getCurrentItem() - 1;
        if (previousPosition >= 0) {
            activity.viewPager.setCurrentItem(previousPosition, !activity.pagerAdapter.getLandscape());
            activity.updateChapterTitle(previousPosition);
        } else {
            ToastUtil.showShortToast(activity.mApp, activity.getResources().getString(AppResources.StringIds.str_cartoon_first_chapter));
        }

    }


}
