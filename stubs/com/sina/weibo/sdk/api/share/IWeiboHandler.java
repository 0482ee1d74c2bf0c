// Stand-in for the Weibo SDK's IWeiboHandler (not served by any registry): receives share results from the Weibo client.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse baseResponse);
    }
}
