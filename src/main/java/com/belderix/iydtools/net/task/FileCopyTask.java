/*
 * call opens both streams, copies in 8 KB chunks, closes them, and only then notifies the
 * listener, always with src's path whether or not the copy worked.
 */
package com.belderix.iydtools.net.task;

import com.belderix.iydtools.net.FileTaskManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import org.zeroturnaround.zip.commons.IOUtils;

/**
 * Copies src over dst, creating dst's folders, then reports src's absolute path (the key it was
 * queued under) to the listener. Answers true when the copy is complete.
 */
public class FileCopyTask implements Callable<Boolean> {

	private final File src;
	private final File dst;
	private final FileTaskManager.CompletionListener listener;

	public FileCopyTask(File src, File dst, FileTaskManager.CompletionListener listener) {
		this.src = src;
		this.dst = dst;
		this.listener = listener;
	}

	@Override
	public Boolean call() {
		boolean copied = false;
		InputStream in = null;
		OutputStream out = null;
		try {
			File parent = dst.getParentFile();
			if (parent != null && !parent.exists()) {
				// The mkdirs result is not checked; if the folder can't be made, opening dst
				// throws and the task answers false.
				parent.mkdirs();
			}
			in = new FileInputStream(src);
			out = new FileOutputStream(dst);
			byte[] buffer = new byte[8192];
			int read;
			// read returns -1 only at end of file; a 20000-byte file is written as 8192, 8192 and
			// 3616 bytes.
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			out.flush();
			copied = true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(in);
			IOUtils.closeQuietly(out);
			// Runs after closing, so the listener sees a finished file; an unchecked exception
			// still passes through here before it propagates.
			if (listener != null) {
				listener.onComplete(src.getAbsolutePath());
			}
		}
		return copied;
	}
}
