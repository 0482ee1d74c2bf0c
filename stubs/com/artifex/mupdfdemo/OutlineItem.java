// Stand-in for MuPDF's OutlineItem (the native PDF core is not served by any registry): one entry of a document's outline.
package com.artifex.mupdfdemo;

public class OutlineItem {

    public final int level;
    public final String title;
    public final int page;

    OutlineItem(int level, String title, int page) {
        this.level = level;
        this.title = title;
        this.page = page;
    }
}
