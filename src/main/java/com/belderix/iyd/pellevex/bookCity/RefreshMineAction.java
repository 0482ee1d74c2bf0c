/*
 * On a successful RefreshMineEvent, counts the books in the bookshelf database and appends that
 * count, plus show_kl_setting=false, to the page URL. It adds the common parameters and posts a
 * UrlFlagKeyEvent with both the decorated URL and the original one.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.event.bookcity.RefreshMineEvent;
import com.belderix.iydcore.event.d.UrlFlagKeyEvent;
import com.belderix.iydcore.event.web.page.PageLoadEvent;
import com.belderix.iydcore.webview.WebUrlBuilder;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;

public class RefreshMineAction extends BaseAction {

    public RefreshMineAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(RefreshMineEvent event){
        if (event.isSuccess()){
            long dataCount = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).queryAllDataCount();
            String url = PageLoadEvent.url;
            // The separator depends on whether the URL already has a query. With 12 books, "page"
            // becomes "page?local_file_num=12&show_kl_setting=false", while "page?a=1" becomes
            // "page?a=1&local_file_num=12&show_kl_setting=false".
            boolean queryIndex = url.contains("?");
            if (queryIndex) {
                url = url + "&local_file_num=" + dataCount + "&show_kl_setting=false";
            } else {
                url = url + "?local_file_num=" + dataCount + "&show_kl_setting=false";
            }
            String flagUrl = WebUrlBuilder.appendCommonParams(url, mIydApp);
            // The undecorated PageLoadEvent.url is passed alongside the built URL, so receivers
            // get both the original page address and the decorated one.
            UrlFlagKeyEvent mineEvent = new UrlFlagKeyEvent(true, flagUrl, PageLoadEvent.url);
            mEventBus.post(mineEvent);
        }
    }
}
