package com.belderix.iydbooklist.activity.activity.activity;

import android.view.View;

/**
 * Switches the my-booklists screen to its favorites tab, highlighting favoritesTab and showing
 * pager page 2.
 */
class MyBookListThirdTabListener implements View.OnClickListener {

    final MyBookListActivity myBookListActivity;


    MyBookListThirdTabListener(MyBookListActivity myBookListActivity) {
        this.myBookListActivity = myBookListActivity;
    }


    @Override
    public void onClick(View view) {
        myBookListActivity.selectTab(myBookListActivity.favoritesTab);
        myBookListActivity.viewPager.setCurrentItem(2);
    }

}
