/*
 * Finishes CommentActivity; CommentFlagCallback posts it on mHandler 500 ms after a flag 1 reply.
 */
package cn.velvinor.comment;

class FinishCommentRunnable implements Runnable {
    final CommentFlagCallback callback;

    FinishCommentRunnable(CommentFlagCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.finish();
    }
}
