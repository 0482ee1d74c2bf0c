/*
 * Dismisses the BookCommentActivity loading dialog; BookCommentStatusCallback hands it to
 * runOnUiThread when a success reply arrives.
 */
package cn.velvinor.comment;

class DismissBookStatusDialogRunnable implements Runnable {
    final BookCommentStatusCallback callback;

    DismissBookStatusDialogRunnable(BookCommentStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.dismissLoadingDialog();
    }
}
