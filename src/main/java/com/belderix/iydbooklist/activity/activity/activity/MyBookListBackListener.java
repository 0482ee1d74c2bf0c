/*
 * Logs the back-button click with EventTracker and then closes the my-booklists screen.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.view.View;

import com.app.booklist.res.ResourceIds;
import com.belderix.iydtools.utils.EventTracker;

class MyBookListBackListener implements View.OnClickListener {

    final MyBookListActivity myBookListActivity;


    MyBookListBackListener(MyBookListActivity myBookListActivity) {
        this.myBookListActivity = myBookListActivity;
    }


    @Override
    public void onClick(View view) {
        EventTracker.trackActivityClick(myBookListActivity, myBookListActivity.getItemTag("booklist", ResourceIds.IdRes.booklist_back));
        myBookListActivity.finish();
    }

}
