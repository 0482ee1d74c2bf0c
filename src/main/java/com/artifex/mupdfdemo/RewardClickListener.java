/*
 * Opens the reward page for the current book: adds the static book id to the reward URL as
 * resource_Id, posts a BookUrlOpenEvent tagged with the reward button's tag, and records the
 * click.
 */
package com.artifex.mupdfdemo;

import android.view.View;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydpdfreader.R2;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.EventTracker;

class RewardClickListener implements View.OnClickListener {

	final MuPDFActivity activity;

	RewardClickListener(MuPDFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String url = ApiUrls.rewardKnowledgeIndexUrl;
		// Uses & when the URL already has a query, so a URL ending in ?a=1 gets &resource_Id=
		// added after it instead of a second ?.
		if (url.contains("?")) {
			url += "&resource_Id=" + MuPDFActivity.bookid;
		} else {
			url += "?resource_Id=" + MuPDFActivity.bookid;
		}
		BookUrlOpenEvent event = new BookUrlOpenEvent(activity.getThisClass(), url, activity.getItemTag(R2.id.btn_reward));
		activity.mEvent.post(event);
		EventTracker.trackActivityClick(activity, activity.getItemTag(R2.id.btn_reward));
	}
}
