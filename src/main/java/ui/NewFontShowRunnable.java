/*
 * Runnable that applies the event's fontId to the reader controller, or does nothing when the
 * activity has no controller.
 */
package ui;

import com.belderix.iydcore.event.reader.NewFontDownloadEvent;

/**
 * With no font panel open, a newly downloaded font is applied to the reader at once.
 */
class NewFontShowRunnable implements Runnable {
    final IydReaderActivity activity;
    final NewFontDownloadEvent event;

    NewFontShowRunnable(IydReaderActivity activity, NewFontDownloadEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        // With a null controller the font is not applied, and nothing else happens.
        if (activity.readerController != null) {
            activity.readerController.setFontId(event.fontId);
        }
    }
}
