/*
 * Completion listener that first drops the finished task's id from its FileTaskManager's pending
 * map, then forwards the id to the caller's listener if one was given.
 */
package com.belderix.iydtools.net;

class ChainedCompletionListener implements FileTaskManager.CompletionListener {

	final FileTaskManager manager;
	final FileTaskManager.CompletionListener listener;
	
	ChainedCompletionListener(FileTaskManager manager, FileTaskManager.CompletionListener listener) {
		this.manager = manager;
		this.listener = listener;
	}
	
	@Override
	public void onComplete(String id) {
		manager.remove(id);
		if (listener != null) {
			listener.onComplete(id);
		}
	}
}
