/*
 * Carries one book comment or share request in public fields, which callers may read directly or
 * assign through the setters. isBookCity is the only getter. isValid is the only check and looks
 * at id alone. toString prints every field, refreshUrls element by element.
 */
package com.belderix.iydcore.dao.comment;

import java.util.Arrays;

public class BookCommentData {

    public String msg;
    public String icon;
    public String subject;
    public String id;
    public String spreadUrl;
    public String bookName;
    public String chapterId;
    public String flag;
    public String title;
    public String[] refreshUrls;
    /**
     * Starts true. It changes only through setBookCity or a direct assignment.
     */
    public boolean bookCity = true;

    public String from;

    /**
     * A comment can be shared only when it names the book or chapter it belongs to.
     */
    public boolean isValid() {
        // Examples: null and "" give false, while " " gives true, because only the length is
        // tested and whitespace is not trimmed. chapterId plays no part.
        return id != null && id.length() > 0;
    }

    public boolean isBookCity() {
        return bookCity;
    }

    public void setBookCity(boolean bookCity) {
        this.bookCity = bookCity;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSpreadUrl(String spreadUrl) {
        this.spreadUrl = spreadUrl;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setRefreshUrls(String[] refreshUrls) {
        this.refreshUrls = refreshUrls;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each element of refreshUrls and gives "null" when the array
        // itself is null.
        return "BookCommentData{" +
                "msg='" + msg + '\'' +
                ", icon='" + icon + '\'' +
                ", subject='" + subject + '\'' +
                ", id='" + id + '\'' +
                ", spreadUrl='" + spreadUrl + '\'' +
                ", bookName='" + bookName + '\'' +
                ", chapterId='" + chapterId + '\'' +
                ", flag='" + flag + '\'' +
                ", title='" + title + '\'' +
                ", refreshUrls=" + Arrays.toString(refreshUrls) +
                ", isBookCity=" + bookCity +
                ", from='" + from + "'" +
                '}';
    }
}
