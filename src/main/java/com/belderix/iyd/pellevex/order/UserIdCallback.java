/*
 * Resolves the user id for an order task. An id stored in preferences wins; otherwise the id is
 * parsed from the response and announced with a LoginEvent. A non-empty id moves the task on to
 * requestMemberBookInfo, and an empty one fails it.
 */
package com.belderix.iyd.pellevex.order;

import android.text.TextUtils;

import com.belderix.iydcore.event.user.LoginEvent;
import com.belderix.iyduser.UserIdParser;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StatisticsHelper;

import okhttp3.Headers;

class UserIdCallback extends RequestCallback {

    final BookOrderAction.OrderOperate task;

    UserIdCallback(BookOrderAction.OrderOperate task) {
        this.task = task;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable e) {
        task.postFailEvent(error);
        IydLog.logWarning("联网失败获取用户1：" + statusCode);
        StatisticsHelper.trackEventWithMessage(task.bookOrderAction.mIydApp, "Exit_BookOrderUserId", "onFailure" + statusCode);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String rawResult) {
        String userId = Prefs.getString(SPKey.USER_ID, null);
        // The response is parsed only when no id is stored, and the LoginEvent is posted even if
        // parsing yields an empty id.
        if (TextUtils.isEmpty(userId)) {
            userId = UserIdParser.parseUserId(rawResult);
            task.bookOrderAction.mEventBus.post(new LoginEvent(userId));
        }
        // An empty id fails the task with a null message and a statistics exit.
        if (TextUtils.isEmpty(userId)) {
            task.postFailEvent(null);
            StatisticsHelper.trackEventWithMessage(task.bookOrderAction.mIydApp, "Exit_BookOrderUserId", "onSuccess userId NuLL");
        } else {
            // Supplementary registration is reported unless the tag prefix is ClosePush or
            // LiuLiang.
            if (!"ClosePush".equals(IydLog.getTagPrefix()) && !"LiuLiang".equals(IydLog.getTagPrefix())) {
                IydLog.reportSupplementRegister();
            }
            task.requestMemberBookInfo();
        }
    }

}
