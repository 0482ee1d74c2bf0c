/*
 * Click handler that runs the page's share() JavaScript function, records the click, then logs a
 * knowledge.library.share event carrying the open item's title.
 */
package cn.velvinor.knowledge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ShareClickListener implements View.OnClickListener {

	final KnowledgeDetailActivity activity;

	ShareClickListener(KnowledgeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.webViewLayout.getIydWebView().loadUrl("javascript:share()");
		EventTracker.trackActivityClick(activity,
				activity.getItemTag(view.getId()));
		EventTracker.trackActivityEventShort(activity, "knowledge.library",
                "knowledge.library.share", activity.knowledgeItem.getTitle());
	}

}
