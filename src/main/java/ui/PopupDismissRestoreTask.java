/*
 * Delayed step after a popup closes: it sets the activity's background alpha to 0 and hides its
 * buttons again, as happens on resume.
 */
package ui;

class PopupDismissRestoreTask implements Runnable {
    final PopupDismissListener dismissListener;

    PopupDismissRestoreTask(PopupDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void run() {
        dismissListener.activity.backgroundAlpha(0);
        dismissListener.activity.onResumeHideButton();
    }
}
