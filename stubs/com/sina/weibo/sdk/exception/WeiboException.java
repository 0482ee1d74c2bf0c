// Stand-in for the Weibo SDK's WeiboException (not served by any registry): the error of a Weibo request.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
