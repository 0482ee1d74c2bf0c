/*
 * Extends FavoriteKnowledge2, which KnowledgeDaoSession registers as the entity class of
 * FavoriteKnowledgeDao, and adds four long counters and four strings that callers set
 * individually. Getters exist here for the strings.
 */
package com.belderix.iydcore.dao.bookcity.knowledge;

public class FavoriteKnowledge extends FavoriteKnowledge2 {

    public void setCollectionCount(long collectionCount) {
        this.collectionCount = collectionCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public void setRecommentCount(long recommentCount) {
        this.recommentCount = recommentCount;
    }

    /**
     * Declared private in this subclass, so `this.collectionCount` and its siblings above always
     * mean these fields and never one of the same name in the superclass. Counters start at 0 and
     * strings at null.
     */
    private long collectionCount;
    private long commentCount;
    private long shareCount;
    private long recommentCount;
    private String collectionStr;
    private String commentStr;
    private String shareStr;
    private String recommentStr;

    public String getCollectionStr() {
        return collectionStr;
    }

    public void setCollectionStr(String collectionStr) {
        this.collectionStr = collectionStr;
    }

    public String getCommentStr() {
        return commentStr;
    }

    public void setCommentStr(String commentStr) {
        this.commentStr = commentStr;
    }

    public String getShareStr() {
        return shareStr;
    }

    public void setShareStr(String shareStr) {
        this.shareStr = shareStr;
    }

    public String getRecommentStr() {
        return recommentStr;
    }

    public void setRecommentStr(String recommentStr) {
        this.recommentStr = recommentStr;
    }
}
