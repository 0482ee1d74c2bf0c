/*
 * Click handler that asks the loaded page to open its comment view by running the page's comment()
 * JavaScript function, then records the click for analytics.
 */
package cn.velvinor.knowledge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CommentClickListener implements View.OnClickListener {

    final KnowledgeDetailActivity activity;

    CommentClickListener(KnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.webViewLayout.getIydWebView().loadUrl("javascript:comment()");
        EventTracker.trackActivityClick(activity, activity.getItemTag(view.getId()));
    }
}
