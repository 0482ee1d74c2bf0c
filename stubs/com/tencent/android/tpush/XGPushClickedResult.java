// Stand-in for the Xinge push SDK's XGPushClickedResult (not served by any registry): a clicked notification and its custom content.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private String customContent;

    public String getCustomContent() {
        return customContent;
    }
}
