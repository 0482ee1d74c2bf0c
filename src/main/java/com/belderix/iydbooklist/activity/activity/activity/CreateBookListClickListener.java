/*
 * Opens the create-booklist screen from the my-booklists page. It logs the click with
 * EventTracker, then passes the ref "CreatBookList" and the number of booklists the publish
 * fragment currently holds.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.content.Intent;
import android.view.View;

import com.app.booklist.res.ResourceIds;
import com.belderix.iydbooklist.activity.activity.fragment.BookListPublishFragment;
import com.belderix.iydtools.utils.EventTracker;

class CreateBookListClickListener implements View.OnClickListener {

    final MyBookListActivity myBookListActivity;


    CreateBookListClickListener(MyBookListActivity myBookListActivity) {
        this.myBookListActivity = myBookListActivity;
    }


    @Override
    public void onClick(View view) {
        EventTracker.trackActivityClick(myBookListActivity, myBookListActivity.getItemTag("booklist", ResourceIds.IdRes.creat_list_layout));
        Intent intent = new Intent(myBookListActivity, CreatBookListActivity.class);
        intent.putExtra("ref", "CreatBookList");
        // The cast requires fragments[0] to be a BookListPublishFragment, or a ClassCastException
        // is thrown.
        intent.putExtra("booklistnum", ((BookListPublishFragment) myBookListActivity.fragments[0]).getBookListCount());
        myBookListActivity.startActivity(intent);
    }

}
