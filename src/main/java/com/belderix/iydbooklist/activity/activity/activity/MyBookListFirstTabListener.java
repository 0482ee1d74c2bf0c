package com.belderix.iydbooklist.activity.activity.activity;

import android.view.View;

/**
 * Switches the my-booklists screen to its publish tab, highlighting publishTab and showing pager
 * page 0.
 */
class MyBookListFirstTabListener implements View.OnClickListener {

    final MyBookListActivity myBookListActivity;


    MyBookListFirstTabListener(MyBookListActivity myBookListActivity) {
        this.myBookListActivity = myBookListActivity;
    }


    @Override
    public void onClick(View view) {
        myBookListActivity.selectTab(myBookListActivity.publishTab);
        myBookListActivity.viewPager.setCurrentItem(0);
    }

}
