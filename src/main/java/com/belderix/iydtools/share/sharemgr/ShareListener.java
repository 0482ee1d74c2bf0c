/*
 * Receives a share outcome as a numeric code with its message text.
 */
package com.belderix.iydtools.share.sharemgr;

public interface ShareListener {
    public abstract void onShareResult(int code, String message);
}
