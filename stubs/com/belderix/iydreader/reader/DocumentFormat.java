// Stand-in for the native reader engine's document formats (the engine can't be had): each format's stylesheet name.
package com.belderix.iydreader.reader;

public enum DocumentFormat {
    FB2("fb2.css"),
    TXT("txt.css"),
    EPUB("epub.css"),
    HTML("htm.css");

    private final String cssName;

    DocumentFormat(String cssName) {
        this.cssName = cssName;
    }

    public String getCssName() {
        return cssName;
    }

    /**
     * The plain layout has no stylesheets of its own among the app's resources.
     */
    public int getCSSResourceId() {
        return 0;
    }
}
