/*
 * Builds a multipart POST: string params become form parts, then the file is added as the "file"
 * part under its own name. The url is used as given, with no params in its query. When a listener
 * is set, the file body is wrapped in ProgressBody, which counts bytes as okhttp writes them and
 * reports the running total and the length after each write.
 */
package com.velvinor.net.request;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Uploads one file as the "file" part of a multipart form, next to one form part per param.
 */
public class FileRequest extends BaseRequest {
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");
    private final File file;
    /**
     * Optional, and must be set before buildRequest, because the wrapping happens there.
     */
    private DownloadListener downloadListener;

    /**
     * Hears how far the file body has been written.
     */
    public interface DownloadListener {
        default void onProgress(long bytesWritten, long contentLength) {
        }
    }

    public FileRequest(File file) {
        this.file = file;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public Request buildRequest() {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Params with a null key or a null value are dropped rather than sent as empty
                // parts.
                if (param.getKey() != null && param.getValue() != null) {
                    body.addFormDataPart(param.getKey(), param.getValue());
                }
            }
        }
        // The body reads the file only when it is written, so the file must still exist when the
        // request is sent.
        RequestBody fileBody = RequestBody.create(STREAM, file);
        if (downloadListener != null) {
            fileBody = new ProgressBody(fileBody, downloadListener);
        }
        body.addFormDataPart("file", file.getName(), fileBody);
        return newBuilder(HttpUrl.get(url)).post(body.build()).build();
    }

    /**
     * Passes the wrapped body through, telling the listener the running total after each write.
     */
    static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final DownloadListener listener;

        ProgressBody(RequestBody body, DownloadListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The total is read once before writing; for a file body it is the file's length at
            // that moment.
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // Bytes are counted only after the delegate write returns, so a failed write
                    // is never reported.
                    super.write(source, byteCount);
                    written += byteCount;
                    listener.onProgress(written, total);
                }
            });
            body.writeTo(counting);
            // The flush pushes the bytes still buffered in the wrapper to the real sink, and that
            // triggers the final progress call.
            counting.flush();
        }
    }
}
