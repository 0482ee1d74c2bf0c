/*
 * Plain holder for one book's preview details, filled and serialized by BookPrereaderJson.
 * toString lists all eight fields for logging.
 */
package com.belderix.iydtools.book;

public class BookPrereaderInfo {
    public String bookId;
    public String bookName;
    public String bookAuthor;
    public String url;
    public String previewUrl;
    public String starLevel;
    public String summary;
    public String incipit;

    @Override
    public String toString() {
        return "BookPrereaderInfo{" +
                "bookId='" + bookId + '\'' +
                ", url='" + url + '\'' +
                ", bookName='" + bookName + '\'' +
                ", bookAuthor='" + bookAuthor + '\'' +
                ", previewUrl='" + previewUrl + '\'' +
                ", starLevel='" + starLevel + '\'' +
                ", summary='" + summary + '\'' +
                ", incipit='" + incipit + '\'' +
                '}';
    }
}
