/*
 * Runnable that asks the reader activity to pop its catalog fragment when it runs.
 */
package ui;

class PopCatalogTask implements Runnable {
    final IydReaderActivity activity;

    PopCatalogTask(IydReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.popCatalogFragment();
    }
}
