/*
 * Streams a successful response body into a target file and reports progress, failure and finish
 * as main-thread messages through ResponseHandler. Subclasses supply onSuccess and a failure
 * variant that also receives the file. Parent folders and the file are created first, and the
 * append flag, passed to FileOutputStream, keeps existing bytes when true or truncates the file
 * when false.
 */
package com.velvinor.net.handler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.Call;

public abstract class FileResponseHandler extends ResponseHandler {
    private final String tempSuffix = ".iydCache";
    protected final boolean append;
    protected final File file;

    public abstract void onSuccess(int statusCode, Headers headers, File file);

    public abstract void onFailure(int statusCode, Headers headers, Throwable throwable, File file);

    public FileResponseHandler(File file, boolean append) {
        this.file = file;
        this.append = append;
    }

    @Override
    protected void writeBody(Call call, Response response) throws IOException {
        int count = 0;
        InputStream inputStream = response.body().byteStream();
        Headers headers = response.headers();
        long contentLength = response.body().contentLength();
        // Runs before the length check, so folders and file are created even for an empty body.
        // Its FileNotFoundException leaves writeBody, and ResponseHandler.onResponse reports it as
        // a failure with the response code.
        File destinationFile = getTargetFile();
        // A zero length is treated as failure, and any created target file is deleted; an
        // unknown (-1) length is read until the stream ends.
        if (contentLength == 0) {
            if (destinationFile != null) {
                destinationFile.delete();
            }
            sendFailure(response.code(), headers, new IOException("contentLength <= 0"));
            sendStatus(3);
            return;
        }
        FileOutputStream fileOutputStream = new FileOutputStream(destinationFile, this.append);
        if (inputStream != null) {
            try {
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = inputStream.read(buffer);
                    // A read of -1 ends the stream, and an interrupt on the delivering thread also
                    // stops the copy early. In both cases the finally block still flushes and
                    // closes both streams.
                    if (read == -1 || Thread.currentThread().isInterrupted()) {
                        break;
                    }
                    count += read;
                    fileOutputStream.write(buffer, 0, read);
                    // Sends the running total against contentLength: 10000 bytes read in full
                    // 4096-byte chunks give 4096, 8192 and 10000 of 10000. An unknown length
                    // arrives as -1.
                    sendProgressMessage(count, contentLength);
                }
            } finally {
                closeQuietly(inputStream);
                fileOutputStream.flush();
                closeQuietly(fileOutputStream);
            }
            // Called directly on the thread delivering the response, not posted through the
            // main-thread handler as progress and failures are.
            onSuccess(response.code(), headers, this.file);
        } else {
            sendFailure(response.code(), headers, new IOException("InputStream is Null"));
            sendStatus(3);
        }
    }

    @Override
    public void onFailure(int statusCode, Headers headers, Throwable throwable) {
        // Routes the base failure callback to the file-aware variant so that subclasses also
        // receive the target file.
        onFailure(statusCode, headers, throwable, this.file);
    }

    public void closeQuietly(InputStream input) {
        if (input != null) {
            try {
                input.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    public void closeQuietly(OutputStream output) {
        if (output != null) {
            try {
                output.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    /**
     * Throws FileNotFoundException when the file or its parent is null; otherwise it returns the
     * same file object after creating whatever is missing.
     */
    private File getTargetFile() throws IOException {
        if (this.file == null) {
            throw new FileNotFoundException("file is Null");
        }
        File parent = this.file.getParentFile();
        if (parent == null) {
            throw new FileNotFoundException("ParentFile is Null");
        }
        if (!parent.exists()) {
            parent.mkdirs();
        }
        if (!this.file.exists()) {
            this.file.createNewFile();
        }
        return this.file;
    }
}
