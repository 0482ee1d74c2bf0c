/*
 * Opens the reward page for the current book. It posts a BookUrlOpenEvent whose URL is the reward
 * base URL with the book id appended as resource_Id.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.R;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.EventTracker;

class CartoonMenuRewardClickListener implements View.OnClickListener {

    final CartoonMenuFragment fragment;

    CartoonMenuRewardClickListener(CartoonMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String url = ApiUrls.rewardKnowledgeIndexUrl;
        // The separator depends on whether the URL already has a query. A base of host/index?x=1
        // gets &resource_Id=7, while a bare host/index gets ?resource_Id=7.
        if (url.contains("?")) {
            url += ("&resource_Id=" + fragment.readerActivity.getBookId());
        } else {
            url += ("?resource_Id=" + fragment.readerActivity.getBookId());
        }
        BookUrlOpenEvent event = new BookUrlOpenEvent(fragment.readerActivity.getThisClass(), url, getClass().getName());
        fragment.mEvent.post(event);
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(R.id.btn_reward)));
    }
}
