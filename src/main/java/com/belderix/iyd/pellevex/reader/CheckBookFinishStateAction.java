/*
 * On an import-file request, schedules the reader activity's garbage collection on the main thread
 * one second later.
 */
package com.belderix.iyd.pellevex.reader;

import android.content.Context;

import com.belderix.iydcore.event.reader.ImportFileEvent;
import com.belderix.iydtools.app.BaseAction;
import ui.IydReaderActivity;

public class CheckBookFinishStateAction extends BaseAction {

    public CheckBookFinishStateAction(Context context) {
        super(context);
    }

    public void onEventAsync(ImportFileEvent event) {
        if (event.isRequest()) {
            try {
                if (!event.overwrite) {
                }
                ReaderStateRunnable readerStateRunnable = new ReaderStateRunnable();
                // postDelayed on the main handler runs the collection on the UI thread after 1000
                // ms; the surrounding catch only logs failures to schedule it.
                mIydApp.getMainHandler().postDelayed(readerStateRunnable, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static, so it holds no reference to the enclosing action.
     */
    private static class ReaderStateRunnable implements Runnable {

        public ReaderStateRunnable() {

        }

        @Override
        public void run() {
            IydReaderActivity.runGarbageCollection();
        }
    }
}
