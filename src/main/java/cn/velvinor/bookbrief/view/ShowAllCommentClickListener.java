/*
 * Click handler for the footer's "show all" row. It asks the comment list to open the full comment
 * page, then records the click under its own tracking key.
 */
package cn.velvinor.bookbrief.view;

import android.view.View;

import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.EventTracker;

class ShowAllCommentClickListener implements View.OnClickListener {

    final CommentListView commentListView;
    final IydBaseActivity activity;

    ShowAllCommentClickListener(CommentListView commentListView, IydBaseActivity activity) {
        this.commentListView = commentListView;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The open-list event is posted before the click is tracked.
        commentListView.handleAction("showAll");
        EventTracker.trackActivityClick(activity, "show_all_comment_btn");
    }
}
