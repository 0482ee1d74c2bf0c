/*
 * Base for sharers that hold one static listener shared by all; dispatch notifies it, or does
 * nothing while it is null.
 */
package com.belderix.iydtools.share.sharemgr;

public abstract class ShareResultNotifier {
    static ShareListener listener;

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public static void dispatch(int code, String message) {
        if (listener != null) {
            listener.onShareResult(code, message);
        }

    }
}
