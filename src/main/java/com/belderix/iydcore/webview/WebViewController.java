package com.belderix.iydcore.webview;

public interface WebViewController {

    public void reload();

    public boolean canGoBack();

    public void loadUrl(String urlStr);
}
