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

    public GetBookCopyRightAction(Context paramIydApp) {
        super(paramIydApp);
    }

    /**
     * The bookId is used both as the request tag and as the request parameters; the chapter, auto
     * flag and event name go only to the callback.
     */
    public void onEventBackgroundThread(GetBookCopyRightEvent paramGetBookCopyRightEvent) {
        if (paramGetBookCopyRightEvent.isRequest()) {
            String bookId = paramGetBookCopyRightEvent.bookId;
            String chapterId = paramGetBookCopyRightEvent.chapterId;
            String eventName = paramGetBookCopyRightEvent.eventName;
            boolean auto = paramGetBookCopyRightEvent.auto;
            Map<String, String> p = RequestParams.buildParams(bookId);
            mIydApp.getSettingsManager().get(ApiUrls.URL, getClass(), bookId, p, new GetBookCopyRightCallback(this, bookId, chapterId, auto, eventName));
        }
    }

}
