/*
 * Ties an upload's file request to the client and the caller's handler; it stores both and defines
 * no behaviour of its own.
 */
package com.velvinor.net;

import com.velvinor.net.handler.ResponseHandler;
import com.velvinor.net.request.FileRequest;

class FileDownloadListener implements FileRequest.DownloadListener {
    final NetworkClient client;
    final ResponseHandler callback;

    FileDownloadListener(NetworkClient client, ResponseHandler responseHandler) {
        this.client = client;
        this.callback = responseHandler;
    }
}
