// Stand-in for the Xinge push SDK's XGPushTextMessage (not served by any registry): a pass-through message and its content.
package com.tencent.android.tpush;

public class XGPushTextMessage {
    private String content;

    public String getContent() {
        return content;
    }
}
