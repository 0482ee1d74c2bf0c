/*
 * Runnable that applies a downloaded font to the reader controller, using the id carried by the
 * download event.
 */
package ui;

import com.belderix.iydcore.event.reader.FileDownloadEvent;

class ReaderFontSelectTask implements Runnable {
    final IydReaderActivity activity;
    final FileDownloadEvent event;

    ReaderFontSelectTask(IydReaderActivity activity, FileDownloadEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        activity.readerController.setFontId(event.id);
    }
}
