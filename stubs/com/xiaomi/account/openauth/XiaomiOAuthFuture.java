// Stand-in for the Xiaomi account SDK's XiaomiOAuthFuture (not served by any registry): the result is always a cancellation by the user.
package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;

import java.io.IOException;

public class XiaomiOAuthFuture<V> {

    public V getResult() throws OperationCanceledException, IOException, XMAuthericationException {
        throw new OperationCanceledException("user cancelled");
    }
}
