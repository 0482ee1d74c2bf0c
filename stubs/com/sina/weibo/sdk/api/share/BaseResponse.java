// Stand-in for the Weibo SDK's BaseResponse (not served by any registry): the result the Weibo client returns for a share.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    /** 0 ok, 1 cancelled, 2 failed. */
    public int errCode;
    public String errMsg;
}
