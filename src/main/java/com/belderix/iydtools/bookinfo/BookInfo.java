/*
 * Plain data holder filled by BookInfoParser, each field taking the JSON value under the key of
 * the same name.
 */
package com.belderix.iydtools.bookinfo;

/**
 * A store book as the pre-download info describes it.
 */
public class BookInfo {

    public String bookId;

    public String bookName;

    public String author;

    public String summary;

    public String incipit;

    public String coverUri;

    public String stars;
}
