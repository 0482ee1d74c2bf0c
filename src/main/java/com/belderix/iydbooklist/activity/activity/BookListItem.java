package com.belderix.iydbooklist.activity.activity;

/**
 * Plain holder for one book list row; counts are kept as strings and are concatenated into labels
 * as received.
 */
public class BookListItem {

    public String title;//标题

    public String author;//作者

    public String summary;//简介

    public String collectionCount;//被收藏数

    public String coverUrl;//封面图片

    public String bookCount;//包含书籍数目

    /**
     * Passed to the row's menu listeners as the value they report to BookListActionListener.
     */
    public int bookListId;//书单id

    public String shareUrl;

}
