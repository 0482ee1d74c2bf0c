/*
 * The one-argument constructor builds the question and the two-argument one the answer, so a
 * receiver tells them apart by tag alone; userId names the account in both.
 */
package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks whether the user's account is bound; tag 1 answers bound, tag 2 not bound.
 */
public class AppStateEvent extends DialogClickEvent {

    public String userId;

    public AppStateEvent(String userId) {
        tag = 0;
        this.userId = userId;
    }

    public AppStateEvent(String userId, boolean bound) {
        tag = bound ? 1 : 2;
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
