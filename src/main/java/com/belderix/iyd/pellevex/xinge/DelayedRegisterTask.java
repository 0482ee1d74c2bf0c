/*
 * Runs one retry of push registration off the calling thread. It waits five seconds, then
 * registers the same user again with a callback that reports the result and may schedule the next
 * retry.
 */
package com.belderix.iyd.pellevex.xinge;

import com.belderix.iydtools.utils.IydLog;
import com.belderix.xingepush.PushRegistrar;

class DelayedRegisterTask implements Runnable {

	final XinGeInitAction action;

	final String userId;

	final int retryCount;

	DelayedRegisterTask(XinGeInitAction action, String userId, int retryCount) {
		this.action = action;
		this.userId = userId;
		this.retryCount = retryCount;
	}

	@Override
	public void run() {
		IydLog.i("XGIA", "66666666666666");
		try {
			// The fixed pause comes before every retry. An interruption is only printed, and
			// registration still goes ahead.
			Thread.sleep(5000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		PushRegistrar.registerIfEnabled(action.mIydApp.getApplicationContext(), userId, new RetryRegisterCallback(this));
	}
}
