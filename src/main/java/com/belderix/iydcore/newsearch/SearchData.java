/*
 * Serializable entry for search suggestions and hot words that holds a book name, url and type,
 * plus an optional shelf Book.
 */
package com.belderix.iydcore.newsearch;

import com.belderix.iydcore.dao.bookshelf.Book;

import java.io.Serializable;

/**
 * 输入框搜索 自动完成的 实体类
 */
public class SearchData implements Serializable {
    public String bookname;
    public String url;

    public String type;
    public Book book = null;


    public SearchData() {
    }

    /**
     * True only when a shelf Book is attached. toString leaves the book out.
     */
    public boolean isShelfBook() {
        /**
         * 是否为书架上的书
         */
        return book != null;
    }

    @Override
    public String toString() {
        return "SearchData{" +
                "bookname='" + bookname + '\'' +
                ", url='" + url + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
