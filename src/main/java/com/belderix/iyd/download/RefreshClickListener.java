/*
 * Click handler for the left header image. It reloads the handler's current web view, then calls
 * openBookCity with the handler's app, its event bus and the featured book-index URL.
 */
package com.belderix.iyd.download;

import android.view.View;

import com.belderix.iydtools.net.ApiUrls;

class RefreshClickListener implements View.OnClickListener {
    final BookCityHeaderHandler header;

    RefreshClickListener(BookCityHeaderHandler handler) {
        this.header = handler;
    }

    public void onClick(View view) {
        this.header.webView.getUrl();
        this.header.webView.reload();
        BookCityHeaderHandler.openBookCity(this.header.mIydApp, this.header.mEvent, ApiUrls.bookIndexJingxuanUrl);
    }
}
