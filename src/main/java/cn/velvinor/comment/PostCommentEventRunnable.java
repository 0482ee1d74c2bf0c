/*
 * Posts a ShelfCheckEvent on the CommentActivity mEvent bus when run, holding the activity itself
 * rather than a callback.
 */
package cn.velvinor.comment;

import com.belderix.iydcore.event.g.ShelfCheckEvent;

class PostCommentEventRunnable implements Runnable {
    final CommentActivity activity;

    PostCommentEventRunnable(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void run() {
        this.activity.mEvent.post(new ShelfCheckEvent());
    }
}
