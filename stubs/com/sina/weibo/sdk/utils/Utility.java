// Stand-in for the Weibo SDK's Utility (not served by any registry): helpers for building Weibo messages.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    /**
     * A new random identifier for each call, used to tell message objects apart.
     */
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
