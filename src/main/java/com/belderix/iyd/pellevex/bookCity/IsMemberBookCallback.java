/*
 * Fills the map handed in by the action with member flags and posts it back in an
 * IsMemberBookEvent. The event carries the request's tag, so the asker can pair each answer with
 * its request.
 */
package com.belderix.iyd.pellevex.bookCity;

import com.belderix.iydcore.event.bookcity.IsMemberBookEvent;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import java.util.Map;

import okhttp3.Headers;

/**
 * Answers the member-book check with the flags parsed from the reply; a failed request answers
 * with an empty map, as the action does when there is no network.
 */
class IsMemberBookCallback extends RequestCallback {

    final IsMemberBookAction memberAction;
    /**
     * Shared with the action and posted as the same object, so it is filled in place rather than
     * copied.
     */
    final Map<String, Boolean> isMemberMap;
    final IsMemberBookEvent memberEvent;

    IsMemberBookCallback(IsMemberBookAction action, Map<String, Boolean> isMemberMap, IsMemberBookEvent event) {
        this.memberAction = action;
        this.isMemberMap = isMemberMap;
        this.memberEvent = event;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable throwable) {
        IydLog.i("IsMemberBookAction", "onFailure statusCode=" + statusCode + " error=" + error);
        // Clearing drops any entries placed in the map before the request, so a failure never
        // reports leftover flags.
        isMemberMap.clear();
        memberAction.mEventBus.post(new IsMemberBookEvent(isMemberMap, memberEvent.tag));
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        // parseMemberBook writes straight into isMemberMap, and whatever it adds is what the event
        // carries.
        memberAction.parseMemberBook(s, isMemberMap);
        memberAction.mEventBus.post(new IsMemberBookEvent(isMemberMap, memberEvent.tag));
    }
}
