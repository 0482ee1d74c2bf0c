/*
 * Acts as a string response handler that discards both success and failure. Its start, progress,
 * cancel and finish behavior is whatever StringResponseHandler provides.
 */
package com.belderix.iydtools.app;

import com.velvinor.net.handler.StringResponseHandler;

import okhttp3.Headers;

class NoOpDownloadHandler extends StringResponseHandler {

   final NetClient manager;

   NoOpDownloadHandler(NetClient manager) {
      this.manager = manager;
   }

   @Override
   public void onSuccess(int statusCode, Headers message, String responseBody) {
   }

   @Override
   public void onFailure(int statusCode, Headers message, Throwable error) {
   }

}
