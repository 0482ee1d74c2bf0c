package ui;

/**
 * Deferred call that pops the catalog fragment.
 */
class PopCatalogTask implements Runnable {
    final IydReaderActivity activity;

    PopCatalogTask(IydReaderActivity paramIydReaderActivity) {
        this.activity = paramIydReaderActivity;
    }

    @Override
    public void run() {
        activity.popCatalogFragment();
    }
}
