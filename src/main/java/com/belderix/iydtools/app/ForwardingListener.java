/*
 * Wraps a caller's ResponseListener so that each success or failure first removes the request's
 * tag from HttpRequestManager's pending map and then forwards the result. The forward is skipped
 * when no listener was given.
 */
package com.belderix.iydtools.app;

class ForwardingListener implements HttpRequestManager.ResponseListener {

   final HttpRequestManager owner;
   final String key;
   final HttpRequestManager.ResponseListener listener;

   ForwardingListener(HttpRequestManager owner,String key,HttpRequestManager.ResponseListener listener) {
      this.owner = owner;
      this.key = key;
      this.listener = listener;
   }

   @Override
   public void onSuccess(byte[] bitmap) {
      owner.remove(key);
      if(listener != null)
         listener.onSuccess(bitmap);
   }

   @Override
   public void onFailure(int statusCode) {
      owner.remove(key);
      if(listener != null)
         listener.onFailure(statusCode);
   }

}
