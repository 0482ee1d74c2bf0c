/*
 * Opens the book-city chapter list for one book. It posts an OpenActivityEvent whose intent
 * carries the book id, book name and a finish flag.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.velvinor.bookcity.BookcityChapterActivity;

import com.belderix.iydcore.event.bookcity.OpenBookCityChapterEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.utils.IydLog;

public class OpenBookCityChapterAction extends BaseAction {
    public OpenBookCityChapterAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(OpenBookCityChapterEvent event) {
        if (!event.isRequest()) {
            return;
        }

        IydLog.i("BookCityChapter", "OpenBookCityChapterAction 111111");

        boolean isFinish = false;
        // isFinish defaults to false when the event has no bundle, or when the bundle has no such
        // key, since Bundle.getBoolean falls back to false.
        if (event.bundle != null) {
            isFinish = event.bundle.getBoolean("isFinish");
        }
        Bundle bundle = new Bundle();
        bundle.putString("bookId", event.bookId);
        bundle.putBoolean("isFinish", isFinish);
        // Changes the event itself: a null or empty name becomes "", so the screen always gets a
        // non-null name.
        if (TextUtils.isEmpty(event.bookName)) {
            event.bookName = "";
        }
        bundle.putString("bookName", event.bookName);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(mIydApp, BookcityChapterActivity.class);
        OpenActivityEvent openEvent = new OpenActivityEvent(event.fromClass, intent);
        mEventBus.post(openEvent);
    }
}
