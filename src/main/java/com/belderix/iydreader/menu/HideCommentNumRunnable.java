/*
 * Hides the comment count view on the UI thread after the count request fails. GONE also frees the
 * view's layout space.
 */
package com.belderix.iydreader.menu;

import android.view.View;

class HideCommentNumRunnable implements Runnable {
    final CommentCountCallback callback;

    HideCommentNumRunnable(CommentCountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.fragment.commnet_num.setVisibility(View.GONE);
    }
}
