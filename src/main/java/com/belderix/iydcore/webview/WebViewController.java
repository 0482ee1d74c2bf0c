/*
 * Contract for driving a web view: reload, go back with a boolean outcome, and load a URL string.
 */
package com.belderix.iydcore.webview;

public interface WebViewController {

    public void reload();

    public boolean goBack();

    public void loadUrl(String urlStr);
}
