/*
 * Completion listener that only drops the finished task's id from its FileTaskManager's pending
 * map.
 */
package com.belderix.iydtools.net;

class TaskRemovalListener implements FileTaskManager.CompletionListener {

	final FileTaskManager manager;
	
	TaskRemovalListener(FileTaskManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onComplete(String id) {
		manager.remove(id);
	}

}
