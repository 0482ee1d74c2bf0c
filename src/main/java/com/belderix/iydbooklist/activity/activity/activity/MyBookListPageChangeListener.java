package com.belderix.iydbooklist.activity.activity.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the tab highlight in step with a page change made by swiping.
 */
class MyBookListPageChangeListener implements ViewPager.OnPageChangeListener {

    final MyBookListActivity myBookListActivity;


    MyBookListPageChangeListener(MyBookListActivity myBookListActivity) {
        this.myBookListActivity = myBookListActivity;
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }


    @Override
    public void onPageSelected(int position) {
        // This needs tabTitles to line up one-to-one with the pager pages, or the index would go out of
        // range.
        myBookListActivity.selectTab(myBookListActivity.tabTitles[position]);
        myBookListActivity.viewPager.setCurrentItem(position);
    }


    @Override
    public void onPageScrollStateChanged(int i) {
    }

}
