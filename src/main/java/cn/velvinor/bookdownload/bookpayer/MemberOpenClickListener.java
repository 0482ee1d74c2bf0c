/*
 * Click handler for the membership-open button. It first runs the caller's listener when one is
 * given. It then posts a BookUrlOpenEvent on the given EventBus carrying the target activity
 * class, ApiUrls.applyMemberUrl and this class's name.
 */
package cn.velvinor.bookdownload.bookpayer;

import android.view.View;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydtools.net.ApiUrls;

import de.greenrobot.event.EventBus;

class MemberOpenClickListener implements View.OnClickListener {
    
    final MemberOpenButtonBinder host;
    final View.OnClickListener listener;
    final EventBus eventBus;
    final Class targetClass;
    
    MemberOpenClickListener(MemberOpenButtonBinder host, View.OnClickListener listener, EventBus eventBus, Class targetClass) {
        this.host = host;
        this.listener = listener;
        this.eventBus = eventBus;
        this.targetClass = targetClass;
    }
    
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }

        // eventBus must be non-null here. Unlike listener, it has no null check.
        eventBus.post(new BookUrlOpenEvent(targetClass, ApiUrls.applyMemberUrl, this.getClass().getName()));
    }
}
