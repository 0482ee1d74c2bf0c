/*
 * call runs deleteAll on each entry under the cache directory, keeps the directory itself, and
 * notifies the listener even when the walk throws.
 */
package com.belderix.iydtools.net.task;

import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.FileTaskManager;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Empties the application's cache directory (the HTTP data cache and whatever else lives there),
 * then reports its key to the listener. Answers true when everything could be deleted.
 */
public class CacheClearTask implements Callable<Boolean> {

	private final IydBaseApplication application;
	private final FileTaskManager.CompletionListener listener;

	public CacheClearTask(IydBaseApplication application, FileTaskManager.CompletionListener listener) {
		this.application = application;
		this.listener = listener;
	}

	public String getTaskKey() {
		return "CacheClearTask";
	}

	@Override
	public Boolean call() {
		boolean cleared = true;
		try {
			File[] children = application.getCacheDir().listFiles();
			if (children != null) {
				for (File child : children) {
					// &= does not short-circuit, so one failed entry still lets the rest go; with
					// three entries and one stuck, two are deleted and the result is false.
					cleared &= deleteAll(child);
				}
			}
		} finally {
			if (listener != null) {
				listener.onComplete(getTaskKey());
			}
		}
		return cleared;
	}

	private boolean deleteAll(File file) {
		boolean deleted = true;
		// listFiles gives null for a plain file, which ends the recursion; children go first
		// because a non-empty directory can't be deleted.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleted &= deleteAll(child);
			}
		}
		// delete runs before deleted is read, so the entry is still tried when a child failed.
		return file.delete() && deleted;
	}
}
