/*
 * Builds the reward page URL for the current book, posts it as a BookUrlOpenEvent, then records
 * the tap.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.EventTracker;

class RewardClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    RewardClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String rewardurl = ApiUrls.rewardKnowledgeIndexUrl;
        // The book id is appended with & when the base URL already has a query, and with ?
        // otherwise. For example, index?a=1 becomes index?a=1&resource_Id=42, and index becomes
        // index?resource_Id=42.
        if (rewardurl.contains("?")) {
            rewardurl = rewardurl + "&resource_Id=" + this.fragment.readerActivity.getBookId();
        } else {
            rewardurl = rewardurl + "?resource_Id=" + this.fragment.readerActivity.getBookId();
        }
        this.fragment.mEvent.post(new BookUrlOpenEvent(this.fragment.readerActivity.getThisClass(), rewardurl, this.fragment.getItemTag(Integer.valueOf(ResourceIds.Id.btn_reward))));
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(ResourceIds.Id.btn_reward)));
    }
}
