/*
 * Finishes BookCommentActivity; BookCommentStatusCallback posts it on mHandler 500 ms after an
 * "ok" reply.
 */
package cn.velvinor.comment;

class FinishBookStatusRunnable implements Runnable {
    final BookCommentStatusCallback callback;

    FinishBookStatusRunnable(BookCommentStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.finish();
    }
}
