/*
 * Click handler for the header's immediate-comment button. It opens the same comment-writing flow
 * as the write-comment row and then records the click under its own tracking key.
 */
package cn.velvinor.bookbrief.view;

import android.view.View;

import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.EventTracker;

class ImmediateCommentClickListener implements View.OnClickListener {

    final CommentListView commentListView;
    final IydBaseActivity activity;

    ImmediateCommentClickListener(CommentListView commentListView, IydBaseActivity activity) {
        this.commentListView = commentListView;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The comment event is posted before the click is tracked.
        commentListView.handleAction("write");
        EventTracker.trackActivityClick(activity, "immediately_comment_btn");
    }
}
