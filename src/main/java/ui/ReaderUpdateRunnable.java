/*
 * Asks the reader activity to refresh its bookmark labels when run.
 */
package ui;

class ReaderUpdateRunnable implements Runnable{
        final IydReaderActivity activity;

        ReaderUpdateRunnable(IydReaderActivity activity){
        this.activity = activity;
        }

@Override
public void run() {
        activity.refreshBookmarkLabels();
        }
        }
