/*
 * Click handler for the right header image. It posts to the handler's event bus a non-animated
 * BookUrlOpenEvent built from the web view context's class, the bookstore entry URL and this
 * listener's class name.
 */
package com.belderix.iyd.download;

import android.view.View;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydtools.net.ApiUrls;

class HeaderActionClickListener implements View.OnClickListener {
    final BookCityHeaderHandler header;

    HeaderActionClickListener(BookCityHeaderHandler handler) {
        this.header = handler;
    }

    public void onClick(View view) {
        BookUrlOpenEvent openEvent = new BookUrlOpenEvent(this.header.webView.getContext().getClass(), ApiUrls.bookstoreEntryUrl,
                HeaderActionClickListener.class.getName());
        openEvent.setAnimated(false);
        this.header.mEvent.post(openEvent);
    }
}
