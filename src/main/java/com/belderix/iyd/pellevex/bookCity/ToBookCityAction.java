/*
 * Sends page-load request events, on the main thread, to a handler that is created on the first
 * request and reused for all later ones.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;

import com.belderix.iyd.download.BookCityHeaderHandler;
import com.belderix.iyd.download.ToBookCityParentHandler;
import com.belderix.iydcore.event.web.page.PageLoadEvent;
import com.belderix.iydtools.app.BaseAction;

public class ToBookCityAction extends BaseAction {

    private ToBookCityParentHandler mToBookCityHandler;

    public ToBookCityAction(Context iydApp) {
        super(iydApp);
    }

    public void onEventMainThread(PageLoadEvent event) {
        if (!event.isRequest()) {
            return;
        }

        // A BookCityHeaderHandler is built once and kept in the field, so every later event goes
        // to the same instance.
        if (this.mToBookCityHandler == null) {
            this.mToBookCityHandler = new BookCityHeaderHandler(mIydApp);
        }
        this.mToBookCityHandler.handleWebPageEvent(event);
    }

}
