/*
 * Plain holder with a single constructor taking every field and public fields that can be changed.
 * FontManager writes these fields to its stored JSON and reads them back, with id stored as
 * "resourceId" and image as "picture".
 */
package com.belderix.iydcore.font;

/**
 * One reader font: its id, its name, where it is downloaded from, its preview picture (a url, or
 * a drawable in imageResId; 0 shows the name instead) and its property JSON, which names the
 * languages it supports under "language".
 */
public class FontData {

    public String id;

    public String name;

    public String downUrl;

    public String image;

    public int imageResId;

    public String property;

    public FontData(String id, String name, String downUrl, String image, int imageResId, String property) {
        this.id = id;
        this.name = name;
        this.downUrl = downUrl;
        this.image = image;
        this.imageResId = imageResId;
        this.property = property;
    }
}
