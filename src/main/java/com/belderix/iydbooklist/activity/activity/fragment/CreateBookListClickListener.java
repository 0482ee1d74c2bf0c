/*
 * Create button of the published lists screen: records a click for the tag under "publishbooklist"
 * and the button's view id, then starts CreatBookListActivity with the current item count, a
 * string such as "3", as the "booklistnum" extra.
 */
package com.belderix.iydbooklist.activity.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.belderix.iydbooklist.activity.activity.activity.CreatBookListActivity;
import com.belderix.iydbooklist.res.R;
import com.belderix.iydtools.utils.EventTracker;

class CreateBookListClickListener implements View.OnClickListener {

    private final BookListPublishFragment fragment;

    CreateBookListClickListener(BookListPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag("publishbooklist",
                R.id.creat_booklist_text));
        Intent intent = new Intent(fragment.getActivity(), CreatBookListActivity.class);
        intent.putExtra("booklistnum", fragment.getBookListCount());
        fragment.startActivity(intent);
    }
}
