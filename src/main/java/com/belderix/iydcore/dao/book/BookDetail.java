/*
 * Holds one book detail page's data in plain mutable fields: the main book as a BookInfo,
 * page-level counts and flags, and lists of comments, related, new and similar books, images and
 * praising users. Every getter returns the field exactly as last set and every setter assigns
 * without checks, so nothing here ties the counts to list sizes or the flags to each other. Unset
 * fields stay at Java defaults: null for the book, strings and lists, 0 for counts and false for
 * flags.
 */
package com.belderix.iydcore.dao.book;

import java.util.List;

/**
 * The book detail page as the server sends it: the book, its comments, related lists and
 * page flags. Filled by GetBookBriefAction.
 */
public class BookDetail {

    /**
     * Null until set; no constructor fills it, so callers reading the main book must check for
     * null.
     */
    private BookInfo bookInfo;
    private String authorName;
    private boolean recommended;
    private String bannerUrl;
    private String sourceId;
    /**
     * Stored separately from comments, so it can differ from comments.size(); for example a count
     * of 120 with a list of 10 entries is kept exactly as given.
     */
    private int commentCount;
    /**
     * Set independently of likeCount; changing liked does not adjust likeCount, so a caller
     * toggling a like must update both fields.
     */
    private boolean liked;
    private int likeCount;
    private String shareUrl;
    private String shareText;
    private int readerCount;
    private int collectCount;
    private String tagLine;
    private boolean shelved;
    /**
     * Independent of BookInfo.sortOrder and Comment.sortOrder; each class keeps its own value.
     */
    private int sortOrder;
    private boolean hasSample;
    private boolean subscribed;
    /**
     * List fields default to null, not to an empty list, so loops over them need a null check.
     */
    private List<Comment> comments;
    /**
     * relatedBooks, newBooks and similarBooks all reuse BookInfo, the type of the main book, so a
     * change to BookInfo's fields affects every one of these lists.
     */
    private List<BookInfo> relatedBooks;
    private List<BookInfo> newBooks;
    private List<BookInfo> similarBooks;
    private List<BookImage> images;
    private List<CommentUser> commentUsers;

    public BookInfo getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public int getReaderCount() {
        return readerCount;
    }

    public void setReaderCount(int readerCount) {
        this.readerCount = readerCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public String getTagLine() {
        return tagLine;
    }

    public void setTagLine(String tagLine) {
        this.tagLine = tagLine;
    }

    public boolean isShelved() {
        return shelved;
    }

    public void setShelved(boolean shelved) {
        this.shelved = shelved;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public boolean isHasSample() {
        return hasSample;
    }

    public void setHasSample(boolean hasSample) {
        this.hasSample = hasSample;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public List<Comment> getComments() {
        return comments;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through getComments, and the reverse.
     */
    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public List<BookInfo> getRelatedBooks() {
        return relatedBooks;
    }

    public void setRelatedBooks(List<BookInfo> relatedBooks) {
        this.relatedBooks = relatedBooks;
    }

    public List<BookInfo> getNewBooks() {
        return newBooks;
    }

    public void setNewBooks(List<BookInfo> newBooks) {
        this.newBooks = newBooks;
    }

    public List<BookInfo> getSimilarBooks() {
        return similarBooks;
    }

    public void setSimilarBooks(List<BookInfo> similarBooks) {
        this.similarBooks = similarBooks;
    }

    public List<BookImage> getImages() {
        return images;
    }

    public void setImages(List<BookImage> images) {
        this.images = images;
    }

    public List<CommentUser> getCommentUsers() {
        return commentUsers;
    }

    public void setCommentUsers(List<CommentUser> commentUsers) {
        this.commentUsers = commentUsers;
    }
}
