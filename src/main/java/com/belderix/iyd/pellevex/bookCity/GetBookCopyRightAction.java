/*
 * On a request, sends a GET to ApiUrls.URL with parameters built from the book id and uses the id
 * as the request tag. The book id, chapter id, auto flag and event name go to
 * GetBookCopyRightCallback, which handles the reply.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;

import com.belderix.iydcore.event.bookcity.GetBookCopyRightEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;

import cn.velvinor.bookdownload.RequestParams;

import java.util.Map;

/**
 * 获取书籍的版权信息
 *
 *
 */
public class GetBookCopyRightAction extends BaseAction {

    public GetBookCopyRightAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetBookCopyRightEvent event) {
        if (event.isRequest()) {
            String bookId = event.bookId;
            String chapterId = event.chapterId;
            String eventName = event.eventName;
            boolean auto = event.auto;
            Map<String, String> p = RequestParams.buildParams(bookId);
            mIydApp.getSettingsManager().get(ApiUrls.URL, getClass(), bookId, p, new GetBookCopyRightCallback(this, bookId, chapterId, auto, eventName));
        }
    }

}
