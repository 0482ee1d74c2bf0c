package com.belderix.iydtools.app;

import java.io.File;
import java.io.IOException;

/**
 * Moves the downloaded temp file to the listener's final path, deleting any file already there
 * first. It then reports success with the final file, not the temp one, or a failure when the
 * move fails.
 */
class RenameDownloadedFileRunnable implements Runnable {

	final FileDownloadCallback callback;

	final File tempFile;

	final int statusCode;

	final okhttp3.Headers response;

	RenameDownloadedFileRunnable(FileDownloadCallback callback, File tempFile,
			int statusCode, okhttp3.Headers response) {
		this.callback = callback;
		this.tempFile = tempFile;
		this.statusCode = statusCode;
		this.response = response;
	}

	@Override
	public void run() {
		final File file = new File(callback.listener.getFilePath());

		if (file.exists()) {
			file.delete();
		}
		if (!tempFile.renameTo(file)) {
			callback.onFailure(0, response, new IOException("rename failed: " + file), tempFile);
			return;
		}

		callback.listener.onSuccess(statusCode, response, file);
	}

}
