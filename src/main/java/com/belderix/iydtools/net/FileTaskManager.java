/*
 * Runs file jobs, copies and cache clearing, one at a time on a single worker thread in submission
 * order. Each job's Future is kept in pendingTasks under a string id, and the completion listener
 * given to the job removes that id through remove. stop hands the cancelling of every unfinished
 * future to PendingTaskCanceller on a new thread.
 */
package com.belderix.iydtools.net;

import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.task.CacheClearTask;
import com.belderix.iydtools.net.task.FileCopyTask;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class FileTaskManager {

	/**
	 * Shared with PendingTaskCanceller; a synchronizedMap locks on itself, so the synchronized
	 * (pendingTasks) blocks take the same lock as single map calls.
	 */
	final Map<String, Future<Boolean>> pendingTasks;
	private ExecutorService executor;
	private IydBaseApplication application;
	
	public FileTaskManager(IydBaseApplication application) {
		this.application = application;
		executor = Executors.newSingleThreadExecutor(new UploadThreadFactory());
		pendingTasks = Collections.synchronizedMap(new HashMap<String, Future<Boolean>>());
	}
	
	public interface CompletionListener {
		public void onComplete(String id);
	}
	
	public synchronized void copyFile(File src, File dst, CompletionListener listener) {
		// A null src or dst returns without submitting anything, so the listener is never called.
		if (src == null || dst == null) {
			return;
		}
		
		Future<Boolean> future = executor.submit(new FileCopyTask(src, dst, new ChainedCompletionListener(this, listener)));
		// Keyed by the source's absolute path; a second copy from the same source replaces the
		// first one's future in the map.
		registerTask(src.getAbsolutePath(), future);
	}
	
	public synchronized void cancel(String one, String two) {
		
	}
	
	public synchronized void startCacheTask(){
		CacheClearTask task = new CacheClearTask(application, new TaskRemovalListener(this));
		Future<Boolean> future = executor.submit(task);
		registerTask(task.getTaskKey(), future);
	}
	
	private void registerTask(String id, Future<Boolean> future) {
		synchronized (pendingTasks) {
			pendingTasks.put(id, future);
		}
	}
	
	final void remove(String id) {
		synchronized (pendingTasks) {
			pendingTasks.remove(id);
		}
	}
	
	public void stop() {
		/**
		 * 异步结束
		 */
		new Thread(new PendingTaskCanceller(this)).start();
	}
	
	/**
	 * Makes non-daemon, minimum-priority threads named upload_pool-N-thread-M, where N counts
	 * factories and M counts threads within one factory.
	 */
	static class UploadThreadFactory implements ThreadFactory {
        private final AtomicInteger threadCounter = new AtomicInteger(1);
        private static final AtomicInteger poolCounter = new AtomicInteger(1);
        private final String namePrefix;
        private final ThreadGroup threadGroup;
        
        UploadThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            threadGroup = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = "upload_pool" + "-" + poolCounter.getAndIncrement() + "-" + "thread" + "-";
        }
        
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(threadGroup, r, namePrefix + threadCounter.getAndIncrement(), 0);
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            t.setPriority(Thread.MIN_PRIORITY);
            return t;
        }
    }	
}
