/*
 * Outcome of push registration, which PushRegisterCallback forwards to the caller.
 */
package com.belderix.xingepush;

public interface PushCallback {

    void onSuccess();

    void onFail(int i, String s);

}
