/*
 * Opens the comment list when the view is clicked. The click is not tracked.
 */
package com.artifex.mupdfdemo;

import android.view.View;

class CommentsClickListener implements View.OnClickListener {
    final MuPDFActivity activity;

    CommentsClickListener(MuPDFActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.gotoCommentListActivity();
    }
}
