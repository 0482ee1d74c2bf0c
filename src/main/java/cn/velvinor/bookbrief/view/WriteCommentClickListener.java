/*
 * Click handler for the header's write-comment row. It opens the comment-writing flow through the
 * comment list, then records the click under its own tracking key.
 */
package cn.velvinor.bookbrief.view;

import android.view.View;

import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.EventTracker;

class WriteCommentClickListener implements View.OnClickListener {

    final CommentListView commentListView;
    final IydBaseActivity activity;

    WriteCommentClickListener(CommentListView commentListView, IydBaseActivity activity) {
        this.commentListView = commentListView;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shares the "write" action with the immediate-comment button; only the tracking key
        // differs.
        commentListView.handleAction("write");
        EventTracker.trackActivityClick(activity, "write_comment_btn");
    }
}
