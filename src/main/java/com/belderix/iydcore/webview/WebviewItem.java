/*
 * Plain holder for an id, a title and a category string; all three fields are public and can be
 * changed.
 */
package com.belderix.iydcore.webview;

public class WebviewItem {
    public String id;
    public String title;
    public String category;

    public WebviewItem(String id, String title, String category) {
        this.category = category;
        this.id = id;
        this.title = title;
    }
}
