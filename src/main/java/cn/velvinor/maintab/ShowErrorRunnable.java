/*
 * Shows the error view of the callback's fragment; it is posted to the UI thread.
 */
package cn.velvinor.maintab;

class ShowErrorRunnable implements Runnable {
    final MineInfoCallback callback;

    ShowErrorRunnable(MineInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.mineFragment.showErrorView();
    }
}
