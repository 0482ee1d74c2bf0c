/*
 * requestTag is one field behind five accessors. setRequestTag, setCallerTag and setTag all write
 * it, and getCallerTag and getSource both read it. Whichever name a caller uses, the last write
 * wins.
 */
package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks for the user information; the answer carries it as JSON text in data with tag 1, or
 * tag 2 on failure. A caller tag set on the request (as tag, caller tag or request tag) comes
 * back on the answer, so a screen can tell its own request apart.
 */
public class UserInfoEvent extends DialogClickEvent {

    public String requestTag;
    private String data;

    public UserInfoEvent() {
        tag = 0;
    }

    public UserInfoEvent(boolean success) {
        tag = success ? 1 : 2;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    public void setCallerTag(String callerTag) {
        this.requestTag = callerTag;
    }

    /**
     * This String overload sits beside the inherited numeric tag. It writes requestTag and leaves
     * the numeric tag unchanged.
     */
    public void setTag(String callerTag) {
        this.requestTag = callerTag;
    }

    public String getCallerTag() {
        return requestTag;
    }

    public String getSource() {
        return requestTag;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
