/*
 * Holds one bookshelf entry together with a long sortKey, which stays 0 until a caller assigns it.
 */
package com.belderix.iydcore.model;

import com.belderix.iydcore.dao.bookshelf.Book;

/**
 * 书架条目<br>
 * 里面仅有一个分组 (BookSortItem)或者书本 (Book)
 */
public class BookshelfItem {

    public BookSortItem group;
    public Book book;
    public long sortKey;

    public BookshelfItem(BookSortItem group) {
        this.group = group;
    }

    public BookshelfItem(Book book) {
        this.book = book;
    }

    @Override
    public String toString() {
        // The group branch is checked first and dereferences group.folder; when books is non-null
        // it prints the list itself, not its size.
        if (group != null) {
            return group.folder.getName() + "--" + (group.books == null ? "0" : group.books);
        } else if (book != null) {
            return book.getBookName();
        } else {
            return "空";
        }
    }
}
