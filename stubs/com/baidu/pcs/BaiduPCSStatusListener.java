// Stand-in for the Baidu PCS SDK's transfer progress listener (not served by any registry).
package com.baidu.pcs;

public abstract class BaiduPCSStatusListener {

    /** Called with the bytes moved so far and the total size. */
    public abstract void onProgress(long bytes, long total);

    /** Milliseconds between two progress calls. */
    public long progressInterval() {
        return 1000;
    }
}
