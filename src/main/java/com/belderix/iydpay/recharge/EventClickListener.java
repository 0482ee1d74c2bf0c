/*
 * Click handler that first runs an optional wrapped listener, then posts an event on the given
 * EventBus to open the member-application URL for the target class.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.net.ApiUrls;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;

import de.greenrobot.event.EventBus;

class EventClickListener implements View.OnClickListener {
    final MemberOpenButton host;
    final View.OnClickListener delegateListener;
    final EventBus eventBus;
    final Class targetClass;

    EventClickListener(MemberOpenButton host, View.OnClickListener listener, EventBus eventBus, Class targetClass) {
        this.host = host;
        this.delegateListener = listener;
        this.eventBus = eventBus;
        this.targetClass = targetClass;
    }

    @Override
    public void onClick(View v) {
        // The wrapped listener may be null; the event is posted either way, after the wrapped
        // listener returns.
        if (delegateListener != null) {
            delegateListener.onClick(v);
        }
        // The target class goes into the event twice, once as a class and once by its name.
        eventBus.post(new BookUrlOpenEvent(targetClass, ApiUrls.applyMemberUrl, targetClass.getName()));
    }
}
