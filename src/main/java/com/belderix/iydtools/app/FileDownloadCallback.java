/*
 * Connects a FileResponseHandler download of one file to a caller's FileDownloadCallback listener
 * and to NetClient's notifications and task table. Start, throttled progress, failure, cancel and
 * finish are forwarded to the listener. Progress adds startOffset, so a resumed download reports
 * totals for the whole file. On success the task entry is removed, and moving the temp file to its
 * final path is posted as a MainThreadEvent whose runnable then reports success or failure to the
 * listener.
 */
package com.belderix.iydtools.app;

import com.velvinor.net.handler.FileResponseHandler;
import com.belderix.iydtools.AppResources;
import com.belderix.iydtools.net.FileUtils;
import com.belderix.iydtools.utils.IydLog;

import java.io.File;

/**
 * 
 * 下载回调类
 * 
 */
class FileDownloadCallback extends FileResponseHandler {

	final NetClient task;

	final int index;

	final com.belderix.iydtools.net.FileDownloadCallback listener;

	final String url;

	final String taskKey;

	/**
	 * Added to both the completed and total counts given to the listener and the notification.
	 */
	final long startOffset;

	private long lastUpdateTime = 0;

	private long lastBytes = 0;

	FileDownloadCallback(NetClient task, File pFile, boolean append,
			com.belderix.iydtools.net.FileDownloadCallback listener, int index, String url, String taskKey,
			long startOffset) {
		super(pFile, append);
		this.task = task;
		this.listener = listener;
		this.index = index;
		this.url = url;
		this.taskKey = taskKey;
		this.startOffset = startOffset;
	}

	@Override
	public void onFailure(int statusCode, okhttp3.Headers response,
			Throwable throwable, File file) {
		// Codes below 100 are not HTTP statuses and get the down5 text, while real statuses get
		// down4; both append the code in parentheses.
		if (statusCode < 100) {
			listener.onFailure(statusCode, task.mApp.getString(AppResources.StringIds.down5)
					+ "(" + statusCode + ")", throwable);
		} else {
			listener.onFailure(statusCode, task.mApp.getString(AppResources.StringIds.down4)
					+ "(" + statusCode + ")", throwable);
		}
		// 416: requested range not satisfiable, the partial file is unusable
		if (statusCode == 416
				&& file != null)
			try {
				file.delete();
			} catch (Exception e) {
				e.fillInStackTrace();
			}
		// The notification is cancelled only when the listener asked for notifications.
		if (listener.isShowNotification()) {
			task.cancelNotification(index);
		}

		// In debug mode a line describing the failure is appended to task.logPath.
		if (IydLog.getDebug())
		    FileUtils.appendText(
				task.logPath,
				url + " --File statusCode:" + statusCode + "throwable:"
						+ throwable.getMessage() + "\r\n");
	}

	@Override
	public void onSuccess(int statusCode, okhttp3.Headers response, File file) {
		// The task entry is dropped here, and the rename is handed to the event bus instead of
		// being done in this callback.
		task.remove(taskKey);

		task.mApp.getEventBus().post(
				new MainThreadEvent(new RenameDownloadedFileRunnable(this,
						file, statusCode, response)));

		// The finish notification is shown at 100 unless the listener hides it.
		if (listener.isShowNotification() && !listener.isHideFinishNotification()) {
			task.showNotification(index, listener.getNotificationTitle()
					+ task.mApp.getString(AppResources.StringIds.down3), 100, null);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		listener.onStart();
		if (listener.isShowNotification()) {
			task.showProgressNotification(index, listener.getNotificationTitle()
					+ task.mApp.getString(AppResources.StringIds.down1), 0);
			task.notificationIds.add(index);
		}
	}

	@Override
	public void onProgress(long completed, long totalSize) {
		super.onProgress(completed, totalSize);

		long currentTime = System.currentTimeMillis();
		long deltaTime = currentTime - lastUpdateTime;

		// Reports at most once per 500 ms, and the first call always passes because lastUpdateTime
		// starts at 0; for example, 300,000 new bytes over 600 ms give a speed of 300000 / 0.6 =
		// 500,000 bytes/s.
		if (deltaTime > 500) {
			double deltaTimeInSeconds = deltaTime / 1000.0;
			long bytesDelta = completed - lastBytes;
			long speed = (long) (bytesDelta / deltaTimeInSeconds);

			listener.onProgress(startOffset + completed, startOffset + totalSize,
					speed);

			lastUpdateTime = currentTime;
			lastBytes = completed;
			if (listener.isShowNotification()) {
				// With startOffset 1000, completed 500 and totalSize 1000, progress is 1500 × 100
				// / 2000 = 75.
				int progress = (int) ((startOffset + completed) * 100.0 / (startOffset + totalSize));
				task.showProgressNotification(index, listener.getNotificationTitle()
						+ task.mApp.getString(AppResources.StringIds.down2), progress);
			}
		}
	}

	@Override
	public void onCancel() {
		super.onCancel();
		if (listener.isShowNotification()) {
			task.cancelNotification(index);
		}
		// Cancel and finish both remove the task entry.
		task.remove(taskKey);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		listener.onFinish();
		task.remove(taskKey);
	}

}
