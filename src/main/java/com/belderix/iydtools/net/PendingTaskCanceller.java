/*
 * Cancels with interrupt every future of a FileTaskManager that has not finished, holding the
 * map's lock while it iterates; it does not remove any entries itself.
 */
package com.belderix.iydtools.net;

import com.belderix.iydtools.utils.IydLog;

import java.util.concurrent.Future;

class PendingTaskCanceller implements Runnable {
	
	final FileTaskManager manager;
	
	PendingTaskCanceller(FileTaskManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void run() {
		synchronized (manager.pendingTasks) {
			boolean cancel = false;
			for (Future<Boolean> future : manager.pendingTasks.values()) {
				try {
					if (!future.isDone()) {
						cancel = true;
						future.cancel(cancel);
					}
				} catch (Throwable e) {
					IydLog.reportBookError("退出任务出错");
				}
			}
		}
	}
}
