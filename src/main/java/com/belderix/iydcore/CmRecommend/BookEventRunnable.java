/*
 * Posts a BookSelectEvent with the recommended book's bookId on the fragment's mEvent, reached
 * through the ConfirmClickListener that scheduled it.
 */
package com.belderix.iydcore.CmRecommend;

import com.belderix.iydcore.event.d.BookSelectEvent;

class BookEventRunnable implements Runnable {
    final ConfirmClickListener confirmListener;

    BookEventRunnable(ConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void run() {
        confirmListener.fragment.mEvent.post(new BookSelectEvent(confirmListener.recommendBook.bookId));
    }
}
