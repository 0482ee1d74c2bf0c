package com.belderix.iydcore.webview;

public interface ProgressListener {

    void onProgress(int tabPosition);
}
