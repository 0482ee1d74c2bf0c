/*
 * Service base that creates a handler, takes the application and its event bus in onCreate and
 * registers itself on the bus. It unregisters in onDestroy before the platform teardown.
 */
package com.belderix.iydtools.app;

import android.app.Service;
import android.os.Handler;

public abstract class IydBaseService extends Service {
    public IydBaseApplication mApp;
    public de.greenrobot.event.EventBus mEvent;
    public Handler mHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Bound to the looper of the thread running onCreate, which for a service is the main
        // thread.
        mHandler = new Handler();

        mApp = (IydBaseApplication) getApplicationContext();
        mEvent = mApp.getEventBus();
        if (!mEvent.isRegistered(this)) {
            mEvent.register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (mEvent.isRegistered(this)) {
            mEvent.unregister(this);
        }
        super.onDestroy();
    }

    /**
     * An empty onEvent method, so that EventBus registration accepts subclasses that declare no
     * handlers of their own.
     */
    public void onEventMainThread(ServiceEvent t) {

    }

    private class ServiceEvent {

    }
}
