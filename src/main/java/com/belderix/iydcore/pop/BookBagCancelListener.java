/*
 * Handles the cancel button of BookBagDialog by branching on the dialog's model string, reading
 * the package-private fields that the dialog's setters filled. For any other model, including
 * null, a click does nothing.
 */
package com.belderix.iydcore.pop;

import android.view.View;

import com.belderix.iydcore.event.download.BookDownloadEvent;
import com.belderix.iydcore.event.order.ChapterBuyEvent;
import com.belderix.iydcore.event.order.DownloadRequestEvent2;
import com.belderix.iydcore.event.reader.EmptyPayloadEvent;

class BookBagCancelListener implements View.OnClickListener {

    final BookBagDialog dialog;

    BookBagCancelListener(final BookBagDialog instance) {
        dialog = instance;
    }

    @Override
    public void onClick(View v) {
        // BAG_TIP finishes the whole activity and does not dismiss the dialog.
        if ("BAG_TIP".equals(dialog.model)) {
            dialog.activity.finish();
        } else if ("BAG_RENEW".equals(dialog.model)) {
            // The activity's class name tags the posted event in both branches below.
            String eventTag = dialog.activity.getThisClass().getName();

            // autoDownload chooses between two outcomes: a download request for the book, or
            // tracking the book and posting a chapter-buy event that carries extraInfo.
            if (dialog.autoDownload) {
                String payload = BookDownloadEvent.class.getName();
                DownloadRequestEvent2 downloadEvent = new DownloadRequestEvent2(dialog.bookId, "download", eventTag, payload);
                dialog.activity.getEventBus().post(downloadEvent);
            } else {
                String payload = EmptyPayloadEvent.class.getName();
                dialog.activity.getApp().getBookTracker().trackBook(dialog.bookId);
                ChapterBuyEvent event = new ChapterBuyEvent(dialog.bookId, dialog.extraInfo, eventTag, payload);
                // The position string records that this request came from the bag dialog's cancel
                // button.
                event.setPosition(BookBagDialog.class.getSimpleName() + "_bag_cancel");
                dialog.activity.getEventBus().post(event);
            }
            dialog.dismiss();
        } else if ("BAG_COPYRIGHT".equals(dialog.model)) {
            dialog.dismiss();
        }
    }

}
