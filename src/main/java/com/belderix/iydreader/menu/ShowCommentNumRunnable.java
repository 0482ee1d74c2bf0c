/*
 * Shows the comment count view on the UI thread and fills it from the count string that the
 * callback stored on the fragment.
 */
package com.belderix.iydreader.menu;

import android.view.View;

class ShowCommentNumRunnable implements Runnable {
    final CommentCountCallback callback;

    ShowCommentNumRunnable(CommentCountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The view is made visible before the text is chosen, so it shows even when the count is
        // empty.
        this.callback.fragment.commnet_num.setVisibility(View.VISIBLE);
        // An empty count shows "0"; otherwise the count must parse as an integer. Values above 99
        // show "99+", so 150 displays as "99+".
        if (this.callback.fragment.commentNum.isEmpty()) {
            this.callback.fragment.commnet_num.setText("0");
        } else if (Integer.valueOf(this.callback.fragment.commentNum).intValue() > 99) {
            this.callback.fragment.commnet_num.setText("99+");
        } else if (Integer.valueOf(this.callback.fragment.commentNum).intValue() == 0) {
            this.callback.fragment.commnet_num.setText("0");
        } else {
            // Counts from 1 to 99 are shown as received, so 42 displays as 42.
            this.callback.fragment.commnet_num.setText(this.callback.fragment.commentNum);
        }
    }
}
