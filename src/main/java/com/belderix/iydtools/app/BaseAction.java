/*
 * Base for actions built from the application: takes its event bus and main handler and registers
 * itself on the bus once; with any other Context all three fields stay null.
 */
package com.belderix.iydtools.app;

import android.content.Context;
import android.os.Handler;

import de.greenrobot.event.EventBus;

public abstract class BaseAction {

    public Handler mMainHandler;
	
	public IydBaseApplication mIydApp;

	public EventBus mEventBus;
	
	public BaseAction(Context context) {
		if (context instanceof IydBaseApplication) {
			mIydApp = (IydBaseApplication) context;
			mEventBus = mIydApp.getEventBus();
			if (!mEventBus.isRegistered(this)) {
				mEventBus.register(this);
			}
			mMainHandler = mIydApp.getMainHandler();
		}
	}
	
}
