/*
 * Closes the chapter order dialog by calling its finish method when run, so the close can be
 * posted as a task.
 */
package cn.velvinor.bookdownload.bookpayer;

class SubchapterOrderFinishRunnable implements Runnable {
    
    final SubchapterOrderDialog dialog;
    
    SubchapterOrderFinishRunnable(SubchapterOrderDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        dialog.finish();
    }
}
