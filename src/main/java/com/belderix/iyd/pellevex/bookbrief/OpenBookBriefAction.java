/*
 * Opens the book brief screen for a launch event: with a book id it builds an explicit intent for
 * BookBriefActivity carrying the id as the bookId extra and posts it, with the calling activity
 * class, as an OpenActivityEvent; with a null or empty id it shows a short toast instead.
 */
package com.belderix.iyd.pellevex.bookbrief;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.velvinor.bookbrief.BookBriefActivity;

import com.belderix.iydcore.event.f.BookLaunchEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

public class OpenBookBriefAction extends BaseAction {

    public OpenBookBriefAction(Context context) {
        super(context);
    }

    public void onEventMainThread(BookLaunchEvent event) {
        if (TextUtils.isEmpty(event.bookId)) {
            ToastUtil.showShortToast(mIydApp, "bookId==null");
        } else {
            Intent briefIntent = new Intent();
            briefIntent.setClass(mIydApp, BookBriefActivity.class);
            briefIntent.putExtra("bookId", event.bookId);
            mEventBus.post(new OpenActivityEvent(event.activityClass, briefIntent));
        }
    }

}
