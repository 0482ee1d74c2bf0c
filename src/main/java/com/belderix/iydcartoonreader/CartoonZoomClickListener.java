/*
 * Handles taps, flings and scrolls from the zoomable list reader. The height of a tap on screen
 * decides whether it opens the menu, pages up or pages down. Flings and scrolls only record state
 * on the activity, which the scroll listener reads when scrolling stops.
 */
package com.belderix.iydcartoonreader;

import com.belderix.iydcartoonreader.fragment.CartoonMenuFragment;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.control.ZoomListView;
import com.belderix.iydtools.utils.ChannelUtils;

class CartoonZoomClickListener implements ZoomListView.OnZoomClickViewListener {


    final IydCartoonReaderActivity activity;

    CartoonZoomClickListener(IydCartoonReaderActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onZoomTap(float x, float y) {

        // Taps between 30% and 60% of mHeight open the menu. With mHeight 1000, y 450 opens the
        // menu, y 200 pages up and y 700 pages down.
        if (y > activity.mHeight * 0.3 && y < 0.6 * activity.mHeight) {

            if (ChannelUtils.isNotAnJianChannel(activity)) {
                activity.addFragment(CartoonMenuFragment.class.getName(), CartoonMenuFragment.class, null, android.R.anim.fade_in, android.R.anim.fade_out);
            }

        } else if (y > 0 && y < activity.mHeight * 0.3) {

            // Paging up happens when the list is past its first row, or when the first row's top
            // is at or above the top of the view.
            if (activity.listView.getFirstVisiblePosition() > 0 || activity.listView.getChildAt(0).getTop() <= 0) {
                // A top of exactly 0 means the start is already reached, so the first-chapter
                // toast is shown; the scroll below still runs.
                if (activity.listView.getChildAt(0).getTop() == 0) {
                    ToastUtil.showShortToast(activity.mApp, activity.getResources().getString(AppResources.StringIds.str_cartoon_first_chapter));
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
                    // Scrolls up by half the height over 680 ms; older API levels instead move the
                    // selection back one row through currentPosition.
                    activity.listView.smoothScrollBy(-(activity.mHeight / 2), 680);
                } else {
                    activity.listView.setSelection(--activity.currentPosition);
                }
            }

        } else {
            // Holds for any non-empty adapter, because the first visible position is always below
            // the count.
            if (activity.listView.getFirstVisiblePosition() < activity.listAdapter.getCount())
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
                    activity.listView.smoothScrollBy((activity.mHeight / 2), 680);
                } else {
                    activity.listView.setSelection(++activity.currentPosition);
                }
        }

    }

    @Override
    public void onZoomFling(float velocityY) {

        // Only flings faster than 8000 in either direction set isFlinging, which makes the scroll
        // listener refresh the list when scrolling goes idle.
        if (Math.abs(velocityY) > 8000) {
            activity.isFlinging = true;
        }

    }

    @Override
    public void onZoomScroll(float touchX, float touchY) {

        // Keeps the last touch Y as swipeOffset; the scroll listener checks whether it is negative
        // when scrolling stops, to detect the top edge.
        activity.swipeOffset = touchY;

    }


}
