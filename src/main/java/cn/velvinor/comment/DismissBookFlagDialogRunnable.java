/*
 * Dismisses the BookCommentActivity loading dialog; BookCommentFlagCallback hands it to
 * runOnUiThread when a success reply arrives.
 */
package cn.velvinor.comment;

class DismissBookFlagDialogRunnable implements Runnable {
    final BookCommentFlagCallback callback;

    DismissBookFlagDialogRunnable(BookCommentFlagCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.dismissLoadingDialog();
    }
}
