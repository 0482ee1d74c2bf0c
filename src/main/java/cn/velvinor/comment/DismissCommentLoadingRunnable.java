/*
 * Dismisses the CommentActivity loading dialog; CommentFlagCallback runs it through runOnUiThread
 * on each success reply.
 */
package cn.velvinor.comment;

class DismissCommentLoadingRunnable implements Runnable {
    final CommentFlagCallback callback;

    DismissCommentLoadingRunnable(CommentFlagCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.dismissLoadingDialog();
    }
}
